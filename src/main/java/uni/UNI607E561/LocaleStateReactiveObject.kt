/*
 * Proxies a LocaleState so each read and write of lang and locales goes to the wrapped raw object.
 * Reads pass through _tRG with the read-only and shallow flags, and writes are reported to _tRS
 * with the old value. The values handed to the superclass constructor are never read back by these
 * overridden accessors.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.Map

class LocaleStateReactiveObject(__v_raw: LocaleState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : LocaleState(__v_raw.lang, __v_raw.locales), IUTSReactive<LocaleState> {
    override var __v_raw: LocaleState = __v_raw
        get() = field
        set(value) {
            field = value
        }
    override var __v_isReadonly: Boolean = __v_isReadonly
        get() = field
        set(value) {
            field = value
        }
    override var __v_isShallow: Boolean = __v_isShallow
        get() = field
        set(value) {
            field = value
        }
    override var __v_skip: Boolean = __v_skip
        get() = field
        set(value) {
            field = value
        }

    /**
     * The clone shares the same raw object, so writes through either proxy change one underlying
     * state.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): LocaleStateReactiveObject {
        return LocaleStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }

    override var lang: String
        get() = _tRG(__v_raw, "lang", __v_raw.lang, __v_isReadonly, __v_isShallow)
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped silently and the raw
            // value stays unchanged.
            if (!__v_canSet("lang")) {
                return
            }
            val oldValue = __v_raw.lang
            __v_raw.lang = value
            _tRS(__v_raw, "lang", oldValue, value)
        }
    override var locales: Map<String, DayutsLocale>
        get() = _tRG(__v_raw, "locales", __v_raw.locales, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("locales")) {
                return
            }
            val oldValue = __v_raw.locales
            __v_raw.locales = value
            _tRS(__v_raw, "locales", oldValue, value)
        }
}
