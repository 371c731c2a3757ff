package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * Reactive wrapper over a CarMdodule. Reads go through _tRG and writes through _tRS, always
 * against __v_raw. The values passed to super only satisfy the base constructor and are never
 * read.
 */
class CarMdoduleReactiveObject(__v_raw: CarMdodule, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CarMdodule(__v_raw.list, __v_raw.active, __v_raw.loading, __v_raw.form), IUTSReactive<CarMdodule> {
    override var __v_raw: CarMdodule = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CarMdoduleReactiveObject {
        // The clone keeps the same __v_raw, so wrappers with different flags share one state.
        return CarMdoduleReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var list: UTSArray<CarListItem>
        get() {
            return _tRG(__v_raw, "list", __v_raw.list, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write is dropped silently, with no error and no notification.
            if (!__v_canSet("list")) {
                return
            }
            // The old value is captured before assignment so _tRS receives both the old and the
            // new value.
            val oldValue = __v_raw.list
            __v_raw.list = value
            _tRS(__v_raw, "list", oldValue, value)
        }
    override var active: String
        get() {
            return _tRG(__v_raw, "active", __v_raw.active, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("active")) {
                return
            }
            val oldValue = __v_raw.active
            __v_raw.active = value
            _tRS(__v_raw, "active", oldValue, value)
        }
    override var loading: Boolean
        get() {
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
    override var form: FormPhotoType
        get() {
            return _tRG(__v_raw, "form", __v_raw.form, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("form")) {
                return
            }
            // Replacing form notifies once under the key form. Writes to fields of the current
            // FormPhotoType do not pass through this setter.
            val oldValue = __v_raw.form
            __v_raw.form = value
            _tRS(__v_raw, "form", oldValue, value)
        }
}
