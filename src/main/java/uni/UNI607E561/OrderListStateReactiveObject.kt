/*
 * Routes every read and write of an OrderListState's eight properties through the reactive layer
 * while storing values on one shared raw instance. Getters pass the current raw value to _tRG
 * together with the readonly and shallow flags. Setters first ask __v_canSet, then read the old
 * value, then store on the raw object, and finally hand the old and new values to _tRS. __v_clone
 * builds another wrapper over the same raw object with different flags, so all wrappers of one
 * state stay in step.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * Reactive wrapper for OrderListState; the superclass fields are only a snapshot taken at construction,
 * and all eight properties are overridden to use __v_raw.
 */
class OrderListStateReactiveObject(override var __v_raw: OrderListState, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean):OrderListState(__v_raw.loading, __v_raw.dataList, __v_raw.isEnded, __v_raw.loadingError, __v_raw.currentPage, __v_raw.total, __v_raw.isNotEmpty, __v_raw.isSmallScreen), IUTSReactive<OrderListState> {
    /**
     * Only the flags differ; __v_raw is passed through unchanged, so this wrapper and its clone
     * read and write the same state.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderListStateReactiveObject {
        return OrderListStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var loading: Boolean
        get() {
            // The raw field is read on every access, so the copy the superclass took at
            // construction is never what callers get back.
            return _tRG(__v_raw, "loading", __v_raw.loading, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the write is dropped silently: the raw field keeps its
            // value and _tRS is not called.
            if (!__v_canSet("loading")) {
                return
            }
            // Captured before the store, because afterwards __v_raw.loading already holds the new
            // value and _tRS would receive it twice.
            val oldValue = __v_raw.loading
            __v_raw.loading = value
            // This setter does no equality check of its own, so _tRS is called even when value
            // equals oldValue.
            _tRS(__v_raw, "loading", oldValue, value)
        }
    override var dataList: UTSArray<UTSJSONObject>
        get() {
            // Callers receive the return value of _tRG, not a direct read of the array field.
            return _tRG(__v_raw, "dataList", __v_raw.dataList, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("dataList")) {
                return
            }
            val oldValue = __v_raw.dataList
            // Only replacing the whole array goes through this setter; changing its elements in
            // place does not.
            __v_raw.dataList = value
            _tRS(__v_raw, "dataList", oldValue, value)
        }
    override var isEnded: Boolean
        get() {
            return _tRG(__v_raw, "isEnded", __v_raw.isEnded, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isEnded")) {
                return
            }
            val oldValue = __v_raw.isEnded
            __v_raw.isEnded = value
            _tRS(__v_raw, "isEnded", oldValue, value)
        }
    override var loadingError: String
        get() {
            return _tRG(__v_raw, "loadingError", __v_raw.loadingError, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("loadingError")) {
                return
            }
            val oldValue = __v_raw.loadingError
            __v_raw.loadingError = value
            _tRS(__v_raw, "loadingError", oldValue, value)
        }
    override var currentPage: Number
        get() {
            return _tRG(__v_raw, "currentPage", __v_raw.currentPage, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("currentPage")) {
                return
            }
            val oldValue = __v_raw.currentPage
            // The Number is stored exactly as given, with no rounding or range check, so a
            // fractional or negative page can be stored.
            __v_raw.currentPage = value
            _tRS(__v_raw, "currentPage", oldValue, value)
        }
    override var total: Number
        get() {
            return _tRG(__v_raw, "total", __v_raw.total, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("total")) {
                return
            }
            val oldValue = __v_raw.total
            __v_raw.total = value
            _tRS(__v_raw, "total", oldValue, value)
        }
    override var isNotEmpty: Boolean
        get() {
            return _tRG(__v_raw, "isNotEmpty", __v_raw.isNotEmpty, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isNotEmpty")) {
                return
            }
            val oldValue = __v_raw.isNotEmpty
            __v_raw.isNotEmpty = value
            _tRS(__v_raw, "isNotEmpty", oldValue, value)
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
            // isSmallScreen follows the same guard, capture, store and notify sequence as the
            // other seven properties.
            _tRS(__v_raw, "isSmallScreen", oldValue, value)
        }
}
