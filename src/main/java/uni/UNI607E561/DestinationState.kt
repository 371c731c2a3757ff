/*
 * Holds an order object, optional supplement bill, vehicle, combo and customer objects, an
 * operation list and a small-screen flag as open properties. __v_create wraps this instance in a
 * DestinationStateReactiveObject, whose overrides send every access back to it.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

@Suppress("invalid_override_of_non_open_member", "NOTHING_TO_OVERRIDE")
open class DestinationState: UTSReactiveObject {
    /**
     * order and operationList have no default and must be given, while the four nullable objects
     * default to null and isSmallScreen to false; the body overwrites each property initializer
     * below.
     */
    constructor(@JsonNotNull order: UTSJSONObject, supplementBill: UTSJSONObject? = null, vehicle: UTSJSONObject? = null, combo: UTSJSONObject? = null, @JsonNotNull operationList: UTSArray<UTSJSONObject>, customerInfo: UTSJSONObject? = null, @JsonNotNull isSmallScreen: Boolean = false)  {
        this.order = order
        this.supplementBill = supplementBill
        this.vehicle = vehicle
        this.combo = combo
        this.operationList = operationList
        this.customerInfo = customerInfo
        this.isSmallScreen = isSmallScreen
    }
    @JsonNotNull
    open var order: UTSJSONObject
    open var supplementBill: UTSJSONObject? = null
    open var vehicle: UTSJSONObject? = null
    open var combo: UTSJSONObject? = null
    @JsonNotNull
    open var operationList: UTSArray<UTSJSONObject>
    open var customerInfo: UTSJSONObject? = null
    @JsonNotNull
    open var isSmallScreen: Boolean = false
    override fun __v_create(
        __v_isReadonly: Boolean,
        __v_isShallow: Boolean,
        __v_skip: Boolean
    ): UTSReactiveObject {
        return DestinationStateReactiveObject(
            this,
            __v_isReadonly,
            __v_isShallow,
            __v_skip
        )
    }
}
