/*
 * Holds the state of a billing form: two lists of image strings, the form and cost JSON objects, a
 * source string, two optional JSON objects and several busy or mode flags. Through __v_create it
 * hands out a BillingStateReactiveObject over itself.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

// Fields are set through initializers so the constructor stores them directly instead of calling overridable setters.
internal open class BillingState(serverImage: UTSArray<String>, serviceImage: UTSArray<String>, form: UTSJSONObject, cost: UTSJSONObject, throttle: Boolean = false, drawerVisible: Boolean = false, source: String, loading: Boolean = false, isUpdateMode: Boolean = false, uploadLoading: Boolean = false, serviceUploadLoading: Boolean = false, combo: UTSJSONObject? = null, orderDetail: UTSJSONObject? = null, validatingDistance: Boolean = false, validatingTime: Boolean = false): UTSReactiveObject() {
    /**
     * Only the two image lists, form, cost and source have no default, so a caller must supply
     * them; every flag defaults to false.
     */
    @JsonNotNull
    open var serverImage: UTSArray<String> = serverImage
    @JsonNotNull
    open var serviceImage: UTSArray<String> = serviceImage
    @JsonNotNull
    open var form: UTSJSONObject = form
    @JsonNotNull
    open var cost: UTSJSONObject = cost
    @JsonNotNull
    open var throttle: Boolean = throttle
    @JsonNotNull
    open var drawerVisible: Boolean = drawerVisible
    @JsonNotNull
    open var source: String = source
    @JsonNotNull
    open var loading: Boolean = loading
    @JsonNotNull
    open var isUpdateMode: Boolean = isUpdateMode
    @JsonNotNull
    open var uploadLoading: Boolean = uploadLoading
    @JsonNotNull
    open var serviceUploadLoading: Boolean = serviceUploadLoading
    open var combo: UTSJSONObject? = combo
    open var orderDetail: UTSJSONObject? = orderDetail
    @JsonNotNull
    open var validatingDistance: Boolean = validatingDistance
    @JsonNotNull
    open var validatingTime: Boolean = validatingTime
    /**
     * Each call builds a new BillingStateReactiveObject around this same instance, so separate views
     * still share one set of fields.
     */
    override fun `__v_create`(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return BillingStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
