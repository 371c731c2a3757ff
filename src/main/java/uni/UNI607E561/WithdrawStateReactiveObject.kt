/*
 * Wraps a WithdrawState so that balance, form, loading, throttle, recordList, isEnded and
 * currentPage are all kept on the wrapped instance. Each getter returns what _tRG gives back for
 * the raw value under this view's readonly and shallow flags. Each setter checks __v_canSet,
 * writes __v_raw, then passes the key, the old value and the new value to _tRS. __v_clone gives a
 * new view over the same raw state with other flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * Reactive view over a WithdrawState instance; every property reads and writes go through __v_raw, so
 * several views with different flags can share one underlying state.
 */
internal class WithdrawStateReactiveObject: WithdrawState, IUTSReactive<WithdrawState> {
    override var __v_raw: WithdrawState;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The raw values passed to super only initialize the inherited fields. The overriding
     * accessors never read those fields, so they can fall out of date without effect.
     */
    constructor(__v_raw: WithdrawState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.balance, __v_raw.form, __v_raw.loading, __v_raw.throttle, __v_raw.recordList, __v_raw.isEnded, __v_raw.currentPage) {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * Returns a fresh view rather than changing this one's flags; both views keep writing to the
     * same __v_raw.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): WithdrawStateReactiveObject {
        return WithdrawStateReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var balance: Number
        get() {
            return _tRG<Number>(this.__v_raw, "balance", this.__v_raw.balance, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // A write refused by __v_canSet is dropped without notice: the raw balance keeps its
            // value and _tRS is not called.
            if (!this.__v_canSet("balance")) {
                return;
            }
            // This value is read before the assignment so that _tRS gets the previous value. For
            // example, changing 10 to 25 passes 10 then 25, instead of 25 twice.
            var balance = this.__v_raw.balance;
            this.__v_raw.balance = value;
            _tRS<Number>(this.__v_raw, "balance", balance, value);
        }
    override var form: UTSJSONObject
        get() {
            // Replacing form swaps the whole UTSJSONObject on __v_raw; editing keys inside the
            // returned object does not go through this setter.
            return _tRG<UTSJSONObject>(this.__v_raw, "form", this.__v_raw.form, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("form")) {
                return;
            }
            var form = this.__v_raw.form;
            this.__v_raw.form = value;
            _tRS<UTSJSONObject>(this.__v_raw, "form", form, value);
        }
    override var loading: Boolean
        get() {
            return _tRG<Boolean>(this.__v_raw, "loading", this.__v_raw.loading, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("loading")) {
                return;
            }
            var loading = this.__v_raw.loading;
            this.__v_raw.loading = value;
            _tRS<Boolean>(this.__v_raw, "loading", loading, value);
        }
    override var throttle: Boolean
        get() {
            return _tRG<Boolean>(this.__v_raw, "throttle", this.__v_raw.throttle, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("throttle")) {
                return;
            }
            var throttle = this.__v_raw.throttle;
            this.__v_raw.throttle = value;
            _tRS<Boolean>(this.__v_raw, "throttle", throttle, value);
        }
    override var recordList: UTSArray<UTSJSONObject>
        get() {
            // recordList is returned via _tRG like the other properties; the isShallow flag passed
            // here is the view's own, set when it was built or cloned.
            return _tRG<UTSArray<UTSJSONObject>>(this.__v_raw, "recordList", this.__v_raw.recordList, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("recordList")) {
                return;
            }
            var recordList = this.__v_raw.recordList;
            this.__v_raw.recordList = value;
            _tRS<UTSArray<UTSJSONObject>>(this.__v_raw, "recordList", recordList, value);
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
}
