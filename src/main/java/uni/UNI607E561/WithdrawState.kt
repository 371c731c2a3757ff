/*
 * Holds the state of a withdrawal screen as a reactive object: a balance, a form object, loading
 * and throttle flags, and a paged record list with end marker and page number.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * The Boolean flags default to false, while balance, form, recordList and currentPage have no
 * default and must be passed by every caller.
 */
open class WithdrawState(@JsonNotNull open var balance: Number, @JsonNotNull open var form: UTSJSONObject, @JsonNotNull open var loading: Boolean = false, @JsonNotNull open var throttle: Boolean = false, @JsonNotNull open var recordList: UTSArray<UTSJSONObject>, @JsonNotNull open var isEnded: Boolean = false, @JsonNotNull open var currentPage: Number): UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return WithdrawStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
