/*
 * Wraps a DriverFormType in a reactive proxy. Each of the three string fields is read through _tRG
 * with this proxy's readonly and shallow flags. Each write goes straight into the wrapped __v_raw
 * object and is followed by a _tRS call carrying the old and new value. Because all reads and
 * writes go to __v_raw, several proxies over one raw object share the same data.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor copies the raw object's current values, but the overridden accessors
 * below read and write only __v_raw, never those inherited fields.
 */
class DriverFormTypeReactiveObject(__v_raw: DriverFormType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DriverFormType(__v_raw.driverName, __v_raw.idCardNumber, __v_raw.initialLicenseDate), IUTSReactive<DriverFormType> {
    override var __v_raw: DriverFormType = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DriverFormTypeReactiveObject {
        // The clone keeps the same __v_raw and changes only the flags, so a readonly clone still
        // sees edits made through this proxy.
        return DriverFormTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var driverName: String
        get() {
            return _tRG(__v_raw, "driverName", __v_raw.driverName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped silently and _tRS is not
            // called.
            if (!__v_canSet("driverName")) {
                return
            }
            val oldValue = __v_raw.driverName
            __v_raw.driverName = value
            _tRS(__v_raw, "driverName", oldValue, value)
        }
    override var idCardNumber: String
        get() {
            return _tRG(__v_raw, "idCardNumber", __v_raw.idCardNumber, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("idCardNumber")) {
                return
            }
            val oldValue = __v_raw.idCardNumber
            __v_raw.idCardNumber = value
            _tRS(__v_raw, "idCardNumber", oldValue, value)
        }
    override var initialLicenseDate: String
        get() {
            return _tRG(__v_raw, "initialLicenseDate", __v_raw.initialLicenseDate, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("initialLicenseDate")) {
                return
            }
            val oldValue = __v_raw.initialLicenseDate
            __v_raw.initialLicenseDate = value
            _tRS(__v_raw, "initialLicenseDate", oldValue, value)
        }
}
