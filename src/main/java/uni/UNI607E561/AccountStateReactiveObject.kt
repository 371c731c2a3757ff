/*
 * Wraps an AccountState so that each of its seven properties is read and written on the wrapped
 * instance, while the reactivity helpers are told about each access. Getters hand the raw value
 * plus the readonly and shallow flags to _tRG. Setters first ask __v_canSet, then swap the value
 * on __v_raw and pass the old and new values to _tRS. The four __v_ fields are set per view, and
 * __v_clone makes another view over the same raw state with other flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * Reactive view over a AccountState instance; the same pattern as WithdrawStateReactiveObject, with every
 * access routed to __v_raw.
 */
internal class AccountStateReactiveObject: AccountState, IUTSReactive<AccountState> {
    /**
     * The instance that actually stores the values; every accessor below reads and writes here
     * rather than the fields inherited from AccountState.
     */
    override var __v_raw: AccountState;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The values passed to super only fill the inherited fields. Every property is overridden, so
     * later reads still go to __v_raw, and changes made directly on the raw state show through
     * this view.
     */
    constructor(__v_raw: AccountState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.loading, __v_raw.dataList, __v_raw.isEnded, __v_raw.loadingError, __v_raw.currentPage, __v_raw.total, __v_raw.isNotEmpty) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * The clone shares __v_raw with this view, so a write through either one is seen by both; only
     * the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AccountStateReactiveObject {
        return AccountStateReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var loading: Boolean
        get() {
            return _tRG<Boolean>(this.__v_raw, "loading", this.__v_raw.loading, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // A refused write returns early, leaving __v_raw unchanged and _tRS uncalled, so the
            // caller gets no error.
            if (!this.__v_canSet("loading")) {
                return;
            }
            // The old value is captured before the write; reading it afterwards would give _tRS
            // the new value twice.
            var loading = this.__v_raw.loading;
            this.__v_raw.loading = value;
            _tRS<Boolean>(this.__v_raw, "loading", loading, value);
        }
    override var dataList: UTSArray<UTSJSONObject>
        get() {
            // The list goes to _tRG along with the view's readonly and shallow flags, and whatever
            // _tRG returns is what callers receive.
            return _tRG<UTSArray<UTSJSONObject>>(this.__v_raw, "dataList", this.__v_raw.dataList, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("dataList")) {
                return;
            }
            var dataList = this.__v_raw.dataList;
            this.__v_raw.dataList = value;
            _tRS<UTSArray<UTSJSONObject>>(this.__v_raw, "dataList", dataList, value);
        }
    override var isEnded: Boolean
        get() {
            return _tRG<Boolean>(this.__v_raw, "isEnded", this.__v_raw.isEnded, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("isEnded")) {
                return;
            }
            var ended = this.__v_raw.isEnded;
            this.__v_raw.isEnded = value;
            _tRS<Boolean>(this.__v_raw, "isEnded", ended, value);
        }
    override var loadingError: String
        get() {
            return _tRG<String>(this.__v_raw, "loadingError", this.__v_raw.loadingError, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("loadingError")) {
                return;
            }
            var loadingError = this.__v_raw.loadingError;
            this.__v_raw.loadingError = value;
            _tRS<String>(this.__v_raw, "loadingError", loadingError, value);
        }
    override var currentPage: Number
        get() {
            return _tRG<Number>(this.__v_raw, "currentPage", this.__v_raw.currentPage, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("currentPage")) {
                return;
            }
            var currentPage = this.__v_raw.currentPage;
            this.__v_raw.currentPage = value;
            _tRS<Number>(this.__v_raw, "currentPage", currentPage, value);
        }
    override var total: Number
        get() {
            return _tRG<Number>(this.__v_raw, "total", this.__v_raw.total, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("total")) {
                return;
            }
            var total = this.__v_raw.total;
            this.__v_raw.total = value;
            _tRS<Number>(this.__v_raw, "total", total, value);
        }
    override var isNotEmpty: Boolean
        get() {
            return _tRG<Boolean>(this.__v_raw, "isNotEmpty", this.__v_raw.isNotEmpty, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("isNotEmpty")) {
                return;
            }
            var notEmpty = this.__v_raw.isNotEmpty;
            this.__v_raw.isNotEmpty = value;
            _tRS<Boolean>(this.__v_raw, "isNotEmpty", notEmpty, value);
        }
}
