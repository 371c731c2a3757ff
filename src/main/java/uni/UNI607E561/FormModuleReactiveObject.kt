/*
 * Reactive proxy over a FormModule's four fields. Getters hand each raw value to _tRG together
 * with the readonly and shallow flags. Setters write into __v_raw and then call _tRS with the
 * previous and new value.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Construction passes the raw object's current values to the FormModule constructor; the
 * overridden accessors then read and write only __v_raw.
 */
class FormModuleReactiveObject(__v_raw: FormModule, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FormModule(__v_raw.loading, __v_raw.form, __v_raw.showCount, __v_raw.countTime), IUTSReactive<FormModule> {
    override var __v_raw: FormModule = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FormModuleReactiveObject {
        return FormModuleReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var loading: FormLoadingType
        get() {
            // loading holds a FormLoadingType, itself a UTSReactiveObject, and is handed to _tRG
            // with the same shallow flag as the Boolean and Number fields.
            return _tRG(__v_raw, "loading", __v_raw.loading, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("loading")) {
                return
            }
            val oldValue = __v_raw.loading
            __v_raw.loading = value
            _tRS(__v_raw, "loading", oldValue, value)
        }
    override var form: FormType
        get() {
            return _tRG(__v_raw, "form", __v_raw.form, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If __v_canSet rejects the key, the new form is discarded without any _tRS call, and
            // __v_raw keeps the old FormType.
            if (!__v_canSet("form")) {
                return
            }
            val oldValue = __v_raw.form
            __v_raw.form = value
            _tRS(__v_raw, "form", oldValue, value)
        }
    override var showCount: Boolean
        get() {
            return _tRG(__v_raw, "showCount", __v_raw.showCount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("showCount")) {
                return
            }
            val oldValue = __v_raw.showCount
            __v_raw.showCount = value
            _tRS(__v_raw, "showCount", oldValue, value)
        }
    override var countTime: Number
        get() {
            return _tRG(__v_raw, "countTime", __v_raw.countTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("countTime")) {
                return
            }
            val oldValue = __v_raw.countTime
            __v_raw.countTime = value
            _tRS(__v_raw, "countTime", oldValue, value)
        }
}
