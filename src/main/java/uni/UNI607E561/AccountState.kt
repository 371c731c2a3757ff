/*
 * Holds the state of a paged list of JSON rows: a loading flag, the rows, an end-of-list flag,
 * error text, current page, total and a non-empty flag. As a UTSReactiveObject it supplies its
 * reactive wrapper through __v_create.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

// Fields are set through initializers so the constructor stores them directly instead of calling overridable setters.
internal open class AccountState(loading: Boolean = false, dataList: UTSArray<UTSJSONObject>, isEnded: Boolean = false, loadingError: String, currentPage: Number, total: Number, isNotEmpty: Boolean = false): UTSReactiveObject() {
    @JsonNotNull
    open var loading: Boolean = loading
    @JsonNotNull
    open var dataList: UTSArray<UTSJSONObject> = dataList
    @JsonNotNull
    open var isEnded: Boolean = isEnded
    @JsonNotNull
    open var loadingError: String = loadingError
    @JsonNotNull
    open var currentPage: Number = currentPage
    @JsonNotNull
    open var total: Number = total
    @JsonNotNull
    open var isNotEmpty: Boolean = isNotEmpty
    /**
     * Returns a new AccountStateReactiveObject wrapping this instance, so reads and writes made
     * through that wrapper land on these fields.
     */
    override fun `__v_create`(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AccountStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
