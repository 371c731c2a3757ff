/*
 * Forwards each of DestinationState's seven properties to a held raw instance. Reads return what
 * _tRG gives for the raw value and the flags. Writes, once __v_canSet allows them, go into the raw
 * object, and the old and new values are then passed to _tRS. Wrappers come from
 * DestinationState.__v_create, and __v_clone makes siblings that share the same raw instance under
 * other flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * Reactive wrapper over a DestinationState; reads go through _tRG and writes through _tRS, always against
 * __v_raw and never against the fields copied in by super.
 */
internal class DestinationStateReactiveObject: DestinationState, IUTSReactive<DestinationState> {
    override var __v_raw: DestinationState
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * DestinationState has only this constructor, and order and operationList lack defaults, so
     * raw values must be supplied to super; the nullable fields are passed through as they are,
     * null included.
     */
    constructor(__v_raw: DestinationState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.order, __v_raw.supplementBill, __v_raw.vehicle, __v_raw.combo, __v_raw.operationList, __v_raw.customerInfo, __v_raw.isSmallScreen) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * No raw copy is made, so this wrapper and a clone with different readonly or shallow flags
     * both change the one DestinationState.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DestinationStateReactiveObject {
        return DestinationStateReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var order: UTSJSONObject
        get() {
            return _tRG(__v_raw, "order", __v_raw.order, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write leaves the raw order untouched and skips _tRS entirely.
            if (!__v_canSet("order")) {
                return
            }
            // Reading the previous value before assigning lets _tRS receive it; with the lines
            // swapped, replacing order A with B would pass B twice.
            val order = __v_raw.order
            __v_raw.order = value
            _tRS(__v_raw, "order", order, value)
        }
    override var supplementBill: UTSJSONObject?
        get() {
            return _tRG(__v_raw, "supplementBill", __v_raw.supplementBill, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("supplementBill")) {
                return
            }
            // null is a valid old or new value here, so clearing the bill sends the previous
            // object and null to _tRS.
            val supplementBill = __v_raw.supplementBill
            __v_raw.supplementBill = value
            _tRS(__v_raw, "supplementBill", supplementBill, value)
        }
    override var vehicle: UTSJSONObject?
        get() {
            return _tRG(__v_raw, "vehicle", __v_raw.vehicle, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("vehicle")) {
                return
            }
            val vehicle = __v_raw.vehicle
            __v_raw.vehicle = value
            _tRS(__v_raw, "vehicle", vehicle, value)
        }
    override var combo: UTSJSONObject?
        get() {
            return _tRG(__v_raw, "combo", __v_raw.combo, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("combo")) {
                return
            }
            val combo = __v_raw.combo
            __v_raw.combo = value
            _tRS(__v_raw, "combo", combo, value)
        }
    override var operationList: UTSArray<UTSJSONObject>
        get() {
            return _tRG(__v_raw, "operationList", __v_raw.operationList, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("operationList")) {
                return
            }
            val operationList = __v_raw.operationList
            __v_raw.operationList = value
            _tRS(__v_raw, "operationList", operationList, value)
        }
    override var customerInfo: UTSJSONObject?
        get() {
            return _tRG(__v_raw, "customerInfo", __v_raw.customerInfo, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("customerInfo")) {
                return
            }
            val customerInfo = __v_raw.customerInfo
            __v_raw.customerInfo = value
            _tRS(__v_raw, "customerInfo", customerInfo, value)
        }
    override var isSmallScreen: Boolean
        get() {
            return _tRG(__v_raw, "isSmallScreen", __v_raw.isSmallScreen, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isSmallScreen")) {
                return
            }
            // isSmallScreen follows the same guard, capture, write and report order; keep that
            // order for any added property so every field reports its changes the same way.
            val isSmallScreen = __v_raw.isSmallScreen
            __v_raw.isSmallScreen = value
            _tRS(__v_raw, "isSmallScreen", isSmallScreen, value)
        }
}
