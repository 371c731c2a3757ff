/*
 * Holds two loading flags, form and code, both false by default; __v_create wraps this instance in
 * FormLoadingTypeReactiveObject with the requested readonly, shallow and skip flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class FormLoadingType (
    @JsonNotNull
    open var form: Boolean = false,
    @JsonNotNull
    open var code: Boolean = false,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FormLoadingTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
