/*
 * Holds the state of a paged order list (a loading flag, fetched rows, end and error markers, page
 * and total counts, and emptiness and screen-size flags) as a reactive object that builds its own
 * proxy on demand.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * The four Boolean flags default to false, while dataList, loadingError, currentPage and total
 * have no default and must be supplied by every caller.
 */
open class OrderListState(@JsonNotNull open var loading: Boolean = false, @JsonNotNull open var dataList: UTSArray<UTSJSONObject>, @JsonNotNull open var isEnded: Boolean = false, @JsonNotNull open var loadingError: String, @JsonNotNull open var currentPage: Number, @JsonNotNull open var total: Number, @JsonNotNull open var isNotEmpty: Boolean = false, @JsonNotNull open var isSmallScreen: Boolean = false): UTSReactiveObject() {
    /**
     * The returned wrapper keeps this instance as its raw target, so writes through the proxy land
     * on these fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return OrderListStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
