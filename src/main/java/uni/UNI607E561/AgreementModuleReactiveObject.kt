package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The active value passed to the superclass is only a startup copy; the override below always goes
 * through __v_raw.
 */
class AgreementModuleReactiveObject(__v_raw: AgreementModule, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AgreementModule(__v_raw.active), IUTSReactive<AgreementModule> {
    override var __v_raw: AgreementModule = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AgreementModuleReactiveObject {
        return AgreementModuleReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var active: Boolean
        get() {
            return _tRG(__v_raw, "active", __v_raw.active, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("active")) {
                return
            }
            // Captured before the overwrite, since _tRS needs both the old and the new value.
            val oldValue = __v_raw.active
            __v_raw.active = value
            _tRS(__v_raw, "active", oldValue, value)
        }
}
