/*
 * Holds order detail data as open properties: an order object, optional bill, vehicle and combo
 * objects, two string image lists, an operation list, two flags and an optional phone. __v_create
 * hands this instance and the three flags to OrderDetailStateReactiveObject to get a reactive
 * view.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

@Suppress("invalid_override_of_non_open_member", "NOTHING_TO_OVERRIDE")
open class OrderDetailState: UTSReactiveObject {
    /**
     * order and the three lists have no default and must be passed, while both flags default to
     * false and the nullable fields to null; the body then overwrites each property initializer.
     */
    constructor(@JsonNotNull order: UTSJSONObject, supplementBill: UTSJSONObject? = null, vehicle: UTSJSONObject? = null, combo: UTSJSONObject? = null, @JsonNotNull serviceImageList: UTSArray<String>, @JsonNotNull serviceOrderImageList: UTSArray<String>, @JsonNotNull operationList: UTSArray<UTSJSONObject>, @JsonNotNull isNormalBack: Boolean = false, @JsonNotNull isSmallScreen: Boolean = false, phone: String? = null)  {
        this.order = order
        this.supplementBill = supplementBill
        this.vehicle = vehicle
        this.combo = combo
        this.serviceImageList = serviceImageList
        this.serviceOrderImageList = serviceOrderImageList
        this.operationList = operationList
        this.isNormalBack = isNormalBack
        this.isSmallScreen = isSmallScreen
        this.phone = phone
    }
    @JsonNotNull
    open var order: UTSJSONObject
    open var supplementBill: UTSJSONObject? = null
    open var vehicle: UTSJSONObject? = null
    open var combo: UTSJSONObject? = null
    @JsonNotNull
    open var serviceImageList: UTSArray<String>
    @JsonNotNull
    open var serviceOrderImageList: UTSArray<String>
    @JsonNotNull
    open var operationList: UTSArray<UTSJSONObject>
    @JsonNotNull
    open var isNormalBack: Boolean = false
    @JsonNotNull
    open var isSmallScreen: Boolean = false
    open var phone: String? = null
    override fun __v_create(
        __v_isReadonly: Boolean,
        __v_isShallow: Boolean,
        __v_skip: Boolean
    ): UTSReactiveObject {
        return OrderDetailStateReactiveObject(
            this,
            __v_isReadonly,
            __v_isShallow,
            __v_skip
        )
    }
}
