/*
 * Wraps an OrderDetailState so that every property read goes through _tRG and every write goes
 * through a guarded call to _tRS. Each getter hands _tRG the raw object, the property name, its
 * current raw value and this wrapper's readonly and shallow flags. Each setter follows the same
 * order: ask __v_canSet, keep the old raw value, store the new one on __v_raw, then report the
 * name, old value and new value to _tRS. __v_clone builds a sibling wrapper over the same raw
 * state with other flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * Reactive wrapper over a OrderDetailState. The superclass constructor copies the raw fields once, but
 * every overridden property below reads and writes __v_raw, so those inherited copies are never
 * consulted through this wrapper.
 */
internal class OrderDetailStateReactiveObject(__v_raw: OrderDetailState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : OrderDetailState(__v_raw.order, __v_raw.supplementBill, __v_raw.vehicle, __v_raw.combo, __v_raw.serviceImageList, __v_raw.serviceOrderImageList, __v_raw.operationList, __v_raw.isNormalBack, __v_raw.isSmallScreen, __v_raw.phone), IUTSReactive<OrderDetailState> {
    /**
     * The wrapped state. All ten overridden properties read and write this object, so changes made
     * through the wrapper land on it directly.
     */
    override var __v_raw: OrderDetailState
    /**
     * Passed to _tRG on every read alongside __v_isShallow. The setters here consult neither flag
     * and rely on __v_canSet instead.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Assigns the interface fields from the constructor parameters of the same names. The
     * parameters shadow the properties, which is why the explicit this is needed.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Reuses the same __v_raw. For example, a readonly clone and a writable wrapper of one state
     * see each other's changes, because both read and write the same object.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderDetailStateReactiveObject {
        return OrderDetailStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var order: UTSJSONObject
        get() {
            return _tRG(__v_raw, "order", __v_raw.order, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the setter returns without changing __v_raw and without
            // calling _tRS, so the write is dropped with no error.
            if (!__v_canSet("order")) {
                return
            }
            // Captured before the assignment so that _tRS receives the previous value. Reading it
            // afterwards would pass the new value as both the old and the new value.
            val oldValue = __v_raw.order
            __v_raw.order = value
            _tRS(__v_raw, "order", oldValue, value)
        }
    /**
     * Nullable, like vehicle, combo and phone. A null is stored on __v_raw and reported to _tRS
     * the same way as any other value.
     */
    override var supplementBill: UTSJSONObject?
        get() {
            return _tRG(__v_raw, "supplementBill", __v_raw.supplementBill, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("supplementBill")) {
                return
            }
            val oldValue = __v_raw.supplementBill
            __v_raw.supplementBill = value
            _tRS(__v_raw, "supplementBill", oldValue, value)
        }
    override var vehicle: UTSJSONObject?
        get() {
            return _tRG(__v_raw, "vehicle", __v_raw.vehicle, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("vehicle")) {
                return
            }
            val oldValue = __v_raw.vehicle
            __v_raw.vehicle = value
            _tRS(__v_raw, "vehicle", oldValue, value)
        }
    override var combo: UTSJSONObject?
        get() {
            return _tRG(__v_raw, "combo", __v_raw.combo, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("combo")) {
                return
            }
            val oldValue = __v_raw.combo
            __v_raw.combo = value
            _tRS(__v_raw, "combo", oldValue, value)
        }
    /**
     * A write replaces the whole array reference. The array that was there before is what goes to
     * _tRS as oldValue.
     */
    override var serviceImageList: UTSArray<String>
        get() {
            return _tRG(__v_raw, "serviceImageList", __v_raw.serviceImageList, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("serviceImageList")) {
                return
            }
            val oldValue = __v_raw.serviceImageList
            __v_raw.serviceImageList = value
            _tRS(__v_raw, "serviceImageList", oldValue, value)
        }
    override var serviceOrderImageList: UTSArray<String>
        get() {
            return _tRG(__v_raw, "serviceOrderImageList", __v_raw.serviceOrderImageList, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("serviceOrderImageList")) {
                return
            }
            val oldValue = __v_raw.serviceOrderImageList
            __v_raw.serviceOrderImageList = value
            _tRS(__v_raw, "serviceOrderImageList", oldValue, value)
        }
    override var operationList: UTSArray<UTSJSONObject>
        get() {
            return _tRG(__v_raw, "operationList", __v_raw.operationList, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("operationList")) {
                return
            }
            val oldValue = __v_raw.operationList
            __v_raw.operationList = value
            _tRS(__v_raw, "operationList", oldValue, value)
        }
    /**
     * Boolean properties take the same _tRG and _tRS path as the object-valued ones, with the same
     * flags and the same __v_canSet guard.
     */
    override var isNormalBack: Boolean
        get() {
            return _tRG(__v_raw, "isNormalBack", __v_raw.isNormalBack, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isNormalBack")) {
                return
            }
            val oldValue = __v_raw.isNormalBack
            __v_raw.isNormalBack = value
            _tRS(__v_raw, "isNormalBack", oldValue, value)
        }
    override var isSmallScreen: Boolean
        get() {
            return _tRG(__v_raw, "isSmallScreen", __v_raw.isSmallScreen, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isSmallScreen")) {
                return
            }
            val oldValue = __v_raw.isSmallScreen
            __v_raw.isSmallScreen = value
            _tRS(__v_raw, "isSmallScreen", oldValue, value)
        }
    override var phone: String?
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
}
