/*
 * Reactive proxy over a FormType's phone and code strings: reads go through _tRG with the proxy's
 * readonly and shallow flags, and writes land in the wrapped __v_raw before being reported to
 * _tRS.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class FormTypeReactiveObject(__v_raw: FormType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FormType(__v_raw.phone, __v_raw.code), IUTSReactive<FormType> {
    override var __v_raw: FormType = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FormTypeReactiveObject {
        // A clone with different flags still edits the same __v_raw, so a change made through one
        // proxy shows in every other proxy over that object.
        return FormTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var phone: String
        get() {
            return _tRG(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("phone")) {
                return
            }
            val oldValue = __v_raw.phone
            __v_raw.phone = value
            _tRS(__v_raw, "phone", oldValue, value)
        }
    override var code: String
        get() {
            return _tRG(__v_raw, "code", __v_raw.code, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused key returns early: __v_raw.code stays as it was and _tRS is not called.
            if (!__v_canSet("code")) {
                return
            }
            val oldValue = __v_raw.code
            __v_raw.code = value
            _tRS(__v_raw, "code", oldValue, value)
        }
}
