/*
 * Wraps one CarListState instance and serves each of the seventeen properties it overrides from
 * that wrapped instance. Each getter hands the key, the raw value and the readonly and shallow
 * flags to _tRG and returns its result. Each setter first asks __v_canSet, then writes the raw
 * field and reports the key, old value and new value to _tRS. Clones made through __v_clone share
 * the same raw object, so a write through any of them is seen through all of them.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

// Reactive proxy: reads are tracked and writes are forwarded to the raw state and then notified.
class CarListStateReactiveObject : CarListState, IUTSReactive<CarListState> {
    /**
     * The instance that actually stores the state; every getter below reads from it and every
     * setter writes into it, never into inherited fields.
     */
    override var __v_raw: CarListState
    /**
     * Passed to _tRG on every read; the setters in this class do not look at it directly and rely
     * on __v_canSet instead.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    /**
     * Only stored and handed on by __v_clone; nothing else in this class reads it.
     */
    override var __v_skip: Boolean
    /**
     * Hands the raw object's current values to the CarListState constructor in that constructor's
     * parameter order, so this list must track it; later reads still go to __v_raw, not to these
     * initial values.
     */
    constructor(__v_raw: CarListState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.carCover, __v_raw.carName, __v_raw.loading, __v_raw.dataList, __v_raw.isEnded, __v_raw.loadingError, __v_raw.currentPage, __v_raw.total, __v_raw.isNotEmpty, __v_raw.showLocationPermission, __v_raw.locationPermissionGranted, __v_raw.locationLoading, __v_raw.isSmallScreen, __v_raw.showBatteryOptimizationPermission, __v_raw.batteryOptimizationPermissionGranted, __v_raw.hasRequestedBatteryOptimization, __v_raw.iosPermissionMonitorTimer) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Returns a new wrapper around the same __v_raw, not a copy of the state, so only the three
     * flags differ between the original and the clone.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CarListStateReactiveObject {
        return CarListStateReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * The getter returns whatever _tRG gives back for this key and raw value under the current
     * flags, rather than the raw field directly.
     */
    override var carCover: String
        get() = _tRG(this.__v_raw, "carCover", this.__v_raw.carCover, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped silently: no exception,
            // no write to __v_raw and no call to _tRS.
            if (!__v_canSet("carCover")) {
                return
            }
            // The old value must be read before the write below; read afterwards, it would equal
            // value and _tRS would get the new value twice.
            val oldValue = this.__v_raw.carCover
            this.__v_raw.carCover = value
            // There is no equality check here, so assigning an unchanged value still reaches _tRS
            // with identical old and new values.
            _tRS(this.__v_raw, "carCover", oldValue, value)
        }
    /**
     * Same guard, write and notify order as carCover; the key string must match the property name,
     * or __v_canSet and _tRS would see the wrong key.
     */
    override var carName: String
        get() = _tRG(this.__v_raw, "carName", this.__v_raw.carName, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("carName")) {
                return
            }
            val oldValue = this.__v_raw.carName
            this.__v_raw.carName = value
            _tRS(this.__v_raw, "carName", oldValue, value)
        }
    /**
     * Example: setting loading from false to true calls _tRS with "loading", false, true; setting
     * true again calls it with true, true.
     */
    override var loading: Boolean
        get() = _tRG(this.__v_raw, "loading", this.__v_raw.loading, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("loading")) {
                return
            }
            val oldValue = this.__v_raw.loading
            this.__v_raw.loading = value
            _tRS(this.__v_raw, "loading", oldValue, value)
        }
    /**
     * Only assigning a whole new array passes through this setter; pushing into or editing the
     * array returned by the getter does not reach _tRS here.
     */
    override var dataList: UTSArray<UTSJSONObject>
        get() = _tRG(this.__v_raw, "dataList", this.__v_raw.dataList, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("dataList")) {
                return
            }
            // oldValue is the previous array reference, so _tRS receives both the replaced array
            // and the new one.
            val oldValue = this.__v_raw.dataList
            this.__v_raw.dataList = value
            _tRS(this.__v_raw, "dataList", oldValue, value)
        }
    override var isEnded: Boolean
        get() = _tRG(this.__v_raw, "isEnded", this.__v_raw.isEnded, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("isEnded")) {
                return
            }
            val oldValue = this.__v_raw.isEnded
            this.__v_raw.isEnded = value
            _tRS(this.__v_raw, "isEnded", oldValue, value)
        }
    override var loadingError: String
        get() = _tRG(this.__v_raw, "loadingError", this.__v_raw.loadingError, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("loadingError")) {
                return
            }
            val oldValue = this.__v_raw.loadingError
            this.__v_raw.loadingError = value
            _tRS(this.__v_raw, "loadingError", oldValue, value)
        }
    /**
     * Typed as Number, so any Number subtype is accepted; moving from page 1 to page 2 calls _tRS
     * with "currentPage", 1, 2.
     */
    override var currentPage: Number
        get() = _tRG(this.__v_raw, "currentPage", this.__v_raw.currentPage, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("currentPage")) {
                return
            }
            val oldValue = this.__v_raw.currentPage
            this.__v_raw.currentPage = value
            _tRS(this.__v_raw, "currentPage", oldValue, value)
        }
    /**
     * No range check, and no relation to currentPage or dataList, is enforced in this class.
     */
    override var total: Number
        get() = _tRG(this.__v_raw, "total", this.__v_raw.total, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("total")) {
                return
            }
            val oldValue = this.__v_raw.total
            this.__v_raw.total = value
            _tRS(this.__v_raw, "total", oldValue, value)
        }
    /**
     * Stored on its own; this class does not derive it from dataList, so it changes only when
     * assigned.
     */
    override var isNotEmpty: Boolean
        get() = _tRG(this.__v_raw, "isNotEmpty", this.__v_raw.isNotEmpty, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("isNotEmpty")) {
                return
            }
            val oldValue = this.__v_raw.isNotEmpty
            this.__v_raw.isNotEmpty = value
            _tRS(this.__v_raw, "isNotEmpty", oldValue, value)
        }
    /**
     * The permission flags from here on are plain stored booleans; nothing in this class links a
     * show flag to its granted flag.
     */
    override var showLocationPermission: Boolean
        get() = _tRG(this.__v_raw, "showLocationPermission", this.__v_raw.showLocationPermission, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("showLocationPermission")) {
                return
            }
            val oldValue = this.__v_raw.showLocationPermission
            this.__v_raw.showLocationPermission = value
            _tRS(this.__v_raw, "showLocationPermission", oldValue, value)
        }
    override var locationPermissionGranted: Boolean
        get() = _tRG(this.__v_raw, "locationPermissionGranted", this.__v_raw.locationPermissionGranted, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("locationPermissionGranted")) {
                return
            }
            val oldValue = this.__v_raw.locationPermissionGranted
            this.__v_raw.locationPermissionGranted = value
            _tRS(this.__v_raw, "locationPermissionGranted", oldValue, value)
        }
    override var locationLoading: Boolean
        get() = _tRG(this.__v_raw, "locationLoading", this.__v_raw.locationLoading, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("locationLoading")) {
                return
            }
            val oldValue = this.__v_raw.locationLoading
            this.__v_raw.locationLoading = value
            _tRS(this.__v_raw, "locationLoading", oldValue, value)
        }
    override var isSmallScreen: Boolean
        get() = _tRG(this.__v_raw, "isSmallScreen", this.__v_raw.isSmallScreen, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("isSmallScreen")) {
                return
            }
            val oldValue = this.__v_raw.isSmallScreen
            this.__v_raw.isSmallScreen = value
            _tRS(this.__v_raw, "isSmallScreen", oldValue, value)
        }
    override var showBatteryOptimizationPermission: Boolean
        get() = _tRG(this.__v_raw, "showBatteryOptimizationPermission", this.__v_raw.showBatteryOptimizationPermission, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("showBatteryOptimizationPermission")) {
                return
            }
            val oldValue = this.__v_raw.showBatteryOptimizationPermission
            this.__v_raw.showBatteryOptimizationPermission = value
            _tRS(this.__v_raw, "showBatteryOptimizationPermission", oldValue, value)
        }
    override var batteryOptimizationPermissionGranted: Boolean
        get() = _tRG(this.__v_raw, "batteryOptimizationPermissionGranted", this.__v_raw.batteryOptimizationPermissionGranted, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("batteryOptimizationPermissionGranted")) {
                return
            }
            val oldValue = this.__v_raw.batteryOptimizationPermissionGranted
            this.__v_raw.batteryOptimizationPermissionGranted = value
            _tRS(this.__v_raw, "batteryOptimizationPermissionGranted", oldValue, value)
        }
    override var hasRequestedBatteryOptimization: Boolean
        get() = _tRG(this.__v_raw, "hasRequestedBatteryOptimization", this.__v_raw.hasRequestedBatteryOptimization, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("hasRequestedBatteryOptimization")) {
                return
            }
            val oldValue = this.__v_raw.hasRequestedBatteryOptimization
            this.__v_raw.hasRequestedBatteryOptimization = value
            _tRS(this.__v_raw, "hasRequestedBatteryOptimization", oldValue, value)
        }
    /**
     * Nullable: null passes the guard like any other value and is written and reported, and
     * oldValue may be null as well.
     */
    override var iosPermissionMonitorTimer: Number?
        get() = _tRG(this.__v_raw, "iosPermissionMonitorTimer", this.__v_raw.iosPermissionMonitorTimer, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("iosPermissionMonitorTimer")) {
                return
            }
            val oldValue = this.__v_raw.iosPermissionMonitorTimer
            this.__v_raw.iosPermissionMonitorTimer = value
            _tRS(this.__v_raw, "iosPermissionMonitorTimer", oldValue, value)
        }
}
