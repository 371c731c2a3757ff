/*
 * Lets the reactive system track the ten fields of a BillingSubmitState. Each getter passes the
 * raw field value and the readonly and shallow flags to _tRG and returns its result. Each setter
 * checks __v_canSet, writes into the raw object, and then reports the old and new values to _tRS.
 * Wrappers made by __v_clone share one raw object, so a write through any of them is seen when
 * reading through the others.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSJSONObject

/**
 * Reactive wrapper over a BillingSubmitState held in __v_raw; every property read and write is routed to
 * that raw object, so the copies passed to super hold only the values at construction time and are
 * never read again.
 */
internal class BillingSubmitStateReactiveObject: BillingSubmitState, IUTSReactive<BillingSubmitState> {
    /**
     * Assigned only in the constructor within this class, and every accessor below reads and
     * writes through it.
     */
    override var __v_raw: BillingSubmitState
    /**
     * The readonly and shallow flags go to _tRG on each read; a wrapper with different flags comes
     * from __v_clone rather than from changing these fields.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The arguments are passed by position, so their order must match the base constructor's
     * parameters; swapping two Boolean values such as loading and throttle would still compile.
     */
    constructor(__v_raw: BillingSubmitState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.isNormalBack, __v_raw.order, __v_raw.cost, __v_raw.loading, __v_raw.throttle, __v_raw.drawerVisible, __v_raw.qrDrawerVisible, __v_raw.qrCodeUrl, __v_raw.qrLoading, __v_raw.orderId) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone reuses the same __v_raw instance and copies nothing. For example, a clone made
     * with __v_isReadonly = true still points at the same object, so a write through this wrapper
     * shows up when reading through the clone.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BillingSubmitStateReactiveObject {
        return BillingSubmitStateReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var isNormalBack: Boolean
        get() {
            return _tRG(__v_raw, "isNormalBack", __v_raw.isNormalBack, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet returns false, the setter returns silently: the raw field keeps its
            // value, _tRS is not called, and no exception is thrown.
            if (!__v_canSet("isNormalBack")) {
                return
            }
            // The old value is read before the write so that _tRS receives both values; with these
            // lines swapped, changing loading from false to true would be reported as true to
            // true.
            val isNormalBack = __v_raw.isNormalBack
            __v_raw.isNormalBack = value
            _tRS(__v_raw, "isNormalBack", isNormalBack, value)
        }
    override var order: UTSJSONObject
        get() {
            return _tRG(__v_raw, "order", __v_raw.order, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("order")) {
                return
            }
            val order = __v_raw.order
            __v_raw.order = value
            _tRS(__v_raw, "order", order, value)
        }
    override var cost: UTSJSONObject
        get() {
            return _tRG(__v_raw, "cost", __v_raw.cost, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("cost")) {
                return
            }
            val cost = __v_raw.cost
            __v_raw.cost = value
            _tRS(__v_raw, "cost", cost, value)
        }
    override var loading: Boolean
        get() {
            return _tRG(__v_raw, "loading", __v_raw.loading, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("loading")) {
                return
            }
            val loading = __v_raw.loading
            __v_raw.loading = value
            _tRS(__v_raw, "loading", loading, value)
        }
    override var throttle: Boolean
        get() {
            return _tRG(__v_raw, "throttle", __v_raw.throttle, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("throttle")) {
                return
            }
            val throttle = __v_raw.throttle
            __v_raw.throttle = value
            _tRS(__v_raw, "throttle", throttle, value)
        }
    override var drawerVisible: Boolean
        get() {
            return _tRG(__v_raw, "drawerVisible", __v_raw.drawerVisible, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("drawerVisible")) {
                return
            }
            val drawerVisible = __v_raw.drawerVisible
            __v_raw.drawerVisible = value
            _tRS(__v_raw, "drawerVisible", drawerVisible, value)
        }
    override var qrDrawerVisible: Boolean
        get() {
            return _tRG(__v_raw, "qrDrawerVisible", __v_raw.qrDrawerVisible, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("qrDrawerVisible")) {
                return
            }
            val qrDrawerVisible = __v_raw.qrDrawerVisible
            __v_raw.qrDrawerVisible = value
            _tRS(__v_raw, "qrDrawerVisible", qrDrawerVisible, value)
        }
    override var qrCodeUrl: String
        get() {
            return _tRG(__v_raw, "qrCodeUrl", __v_raw.qrCodeUrl, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("qrCodeUrl")) {
                return
            }
            val qrCodeUrl = __v_raw.qrCodeUrl
            __v_raw.qrCodeUrl = value
            _tRS(__v_raw, "qrCodeUrl", qrCodeUrl, value)
        }
    override var qrLoading: Boolean
        get() {
            return _tRG(__v_raw, "qrLoading", __v_raw.qrLoading, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("qrLoading")) {
                return
            }
            val qrLoading = __v_raw.qrLoading
            __v_raw.qrLoading = value
            _tRS(__v_raw, "qrLoading", qrLoading, value)
        }
    override var orderId: String
        get() {
            return _tRG(__v_raw, "orderId", __v_raw.orderId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("orderId")) {
                return
            }
            val orderId = __v_raw.orderId
            // The key string is written out separately in the _tRG and _tRS calls of every
            // property, so renaming a property also means editing both literals to match.
            __v_raw.orderId = value
            _tRS(__v_raw, "orderId", orderId, value)
        }
}
