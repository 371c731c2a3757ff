package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass is seeded from __v_raw only to satisfy its constructor. Every overridden property
 * below reads and writes __v_raw, so the inherited fields go stale.
 */
class VehicleFormTypeReactiveObject(__v_raw: VehicleFormType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): VehicleFormType(__v_raw.carLicense, __v_raw.carColor, __v_raw.carBrandDesc, __v_raw.carRegDate, __v_raw.commonBrandName, __v_raw.commonSeriesName), IUTSReactive<VehicleFormType> {
    /**
     * These initializers run after the super constructor, so __v_raw is unset while
     * VehicleFormType's constructor runs.
     */
    override var __v_raw: VehicleFormType = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    /**
     * The clone wraps the same __v_raw, so only the readonly, shallow and skip flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): VehicleFormTypeReactiveObject {
        return VehicleFormTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var carLicense: String
        get() {
            // Reads go through _tRG with this view's readonly and shallow flags.
            return _tRG(__v_raw, "carLicense", __v_raw.carLicense, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write returns silently; the raw field keeps its old value and nothing is
            // notified.
            if (!__v_canSet("carLicense")) {
                return
            }
            // The old value is captured before the overwrite so _tRS receives both values.
            val oldValue = __v_raw.carLicense
            __v_raw.carLicense = value
            _tRS(__v_raw, "carLicense", oldValue, value)
        }
    override var carColor: String
        get() {
            return _tRG(__v_raw, "carColor", __v_raw.carColor, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("carColor")) {
                return
            }
            val oldValue = __v_raw.carColor
            __v_raw.carColor = value
            _tRS(__v_raw, "carColor", oldValue, value)
        }
    override var carBrandDesc: String
        get() {
            return _tRG(__v_raw, "carBrandDesc", __v_raw.carBrandDesc, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("carBrandDesc")) {
                return
            }
            val oldValue = __v_raw.carBrandDesc
            __v_raw.carBrandDesc = value
            _tRS(__v_raw, "carBrandDesc", oldValue, value)
        }
    override var carRegDate: String
        get() {
            return _tRG(__v_raw, "carRegDate", __v_raw.carRegDate, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("carRegDate")) {
                return
            }
            val oldValue = __v_raw.carRegDate
            __v_raw.carRegDate = value
            _tRS(__v_raw, "carRegDate", oldValue, value)
        }
    override var commonBrandName: String
        get() {
            return _tRG(__v_raw, "commonBrandName", __v_raw.commonBrandName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("commonBrandName")) {
                return
            }
            val oldValue = __v_raw.commonBrandName
            __v_raw.commonBrandName = value
            _tRS(__v_raw, "commonBrandName", oldValue, value)
        }
    override var commonSeriesName: String
        get() {
            return _tRG(__v_raw, "commonSeriesName", __v_raw.commonSeriesName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("commonSeriesName")) {
                return
            }
            val oldValue = __v_raw.commonSeriesName
            __v_raw.commonSeriesName = value
            _tRS(__v_raw, "commonSeriesName", oldValue, value)
        }
}
