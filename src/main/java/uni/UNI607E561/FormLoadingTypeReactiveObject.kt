/*
 * Reactive proxy over a FormLoadingType: reads of form and code pass through _tRG with this
 * proxy's flags, and writes update the wrapped __v_raw and then report the old and new values to
 * _tRS.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class FormLoadingTypeReactiveObject(__v_raw: FormLoadingType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FormLoadingType(__v_raw.form, __v_raw.code), IUTSReactive<FormLoadingType> {
    override var __v_raw: FormLoadingType = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FormLoadingTypeReactiveObject {
        // Clones share __v_raw, so only the readonly, shallow and skip flags differ between them.
        return FormLoadingTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var form: Boolean
        get() {
            return _tRG(__v_raw, "form", __v_raw.form, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("form")) {
                return
            }
            // The old flag is captured before the assignment; reading it afterwards would give
            // _tRS the new value for both arguments.
            val oldValue = __v_raw.form
            __v_raw.form = value
            _tRS(__v_raw, "form", oldValue, value)
        }
    override var code: Boolean
        get() {
            return _tRG(__v_raw, "code", __v_raw.code, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("code")) {
                return
            }
            val oldValue = __v_raw.code
            __v_raw.code = value
            _tRS(__v_raw, "code", oldValue, value)
        }
}
