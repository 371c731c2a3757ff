/*
 * Holds an order and its cost as JSON objects, along with loading, throttle, drawer and QR-code
 * flags, the QR code URL and an order id. __v_create hands this instance to
 * BillingSubmitStateReactiveObject, so a reactive view reads and writes these same fields.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject

open class BillingSubmitState : UTSReactiveObject {
    @JsonNotNull
    open var isNormalBack: Boolean = false
    /**
     * order, cost, qrCodeUrl and orderId have no initializers. The constructor must assign them.
     */
    @JsonNotNull
    open var order: UTSJSONObject
    @JsonNotNull
    open var cost: UTSJSONObject
    @JsonNotNull
    open var loading: Boolean = false
    @JsonNotNull
    open var throttle: Boolean = false
    @JsonNotNull
    open var drawerVisible: Boolean = false
    @JsonNotNull
    open var qrDrawerVisible: Boolean = false
    @JsonNotNull
    open var qrCodeUrl: String
    @JsonNotNull
    open var qrLoading: Boolean = false
    @JsonNotNull
    open var orderId: String
    /**
     * Only the Boolean parameters have defaults. order, cost, qrCodeUrl and orderId must be
     * supplied on every call.
     */
    constructor(isNormalBack: Boolean = false, order: UTSJSONObject, cost: UTSJSONObject, loading: Boolean = false, throttle: Boolean = false, drawerVisible: Boolean = false, qrDrawerVisible: Boolean = false, qrCodeUrl: String, qrLoading: Boolean = false, orderId: String) : super() {
        this.isNormalBack = isNormalBack
        this.order = order
        this.cost = cost
        this.loading = loading
        this.throttle = throttle
        this.drawerVisible = drawerVisible
        this.qrDrawerVisible = qrDrawerVisible
        this.qrCodeUrl = qrCodeUrl
        this.qrLoading = qrLoading
        this.orderId = orderId
    }
    /**
     * Each call wraps this instance as the raw object, so changes made through any wrapper land on
     * this same BillingSubmitState.
     */
    override fun __v_create(__v_isReadonly:Boolean, __v_isShallow:Boolean, __v_skip:Boolean):UTSReactiveObject {
        return BillingSubmitStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
