/*
 * Reactive state holding the current language and a map of locales keyed by string; making it
 * reactive builds a LocaleStateReactiveObject around this instance.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.Map

open class LocaleState (
    @JsonNotNull
    open var lang: String,

    @JsonNotNull
    open var locales: Map<String, DayutsLocale>,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return LocaleStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
