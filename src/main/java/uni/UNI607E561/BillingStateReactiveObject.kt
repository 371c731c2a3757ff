/*
 * Wraps a BillingState so that every read and write of its fifteen fields goes through the uni-app
 * reactive helpers. Each getter hands _tRG the raw value together with this wrapper's readonly and
 * shallow flags. Each setter first asks __v_canSet, then writes the raw field, then reports the
 * key with its old and new values to _tRS. The wrapper keeps no field values of its own, so every
 * wrapper cloned from one raw object reads and changes that same object.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * Reactive proxy over a BillingState instance. Every field is read from and written to __v_raw, so the
 * superclass copies taken in the constructor are only initial values and are never consulted
 * afterwards. Adding a field to BillingState needs a matching constructor argument here and a matching
 * override below, or that field bypasses change tracking.
 */
internal class BillingStateReactiveObject (__v_raw:BillingState, __v_isReadonly:Boolean, __v_isShallow:Boolean, __v_skip:Boolean):BillingState(__v_raw.serverImage, __v_raw.serviceImage, __v_raw.form, __v_raw.cost, __v_raw.throttle, __v_raw.drawerVisible, __v_raw.source, __v_raw.loading, __v_raw.isUpdateMode, __v_raw.uploadLoading, __v_raw.serviceUploadLoading, __v_raw.combo, __v_raw.orderDetail, __v_raw.validatingDistance, __v_raw.validatingTime), IUTSReactive<BillingState> {
    /**
     * Declared as var, so assigning another BillingState here sends every later read and write to
     * that object instead.
     */
    override var __v_raw:BillingState = __v_raw
    /**
     * Both flags are only forwarded to _tRG in this class. No setter reads them directly, so
     * whether a write is refused rests on __v_canSet.
     */
    override var __v_isReadonly:Boolean = __v_isReadonly
    override var __v_isShallow:Boolean = __v_isShallow
    override var __v_skip:Boolean = __v_skip
    /**
     * The clone shares the same raw object and only swaps the flags. A readonly clone of a mutable
     * wrapper therefore sees that wrapper's later writes.
     */
    open override fun __v_clone(__v_isReadonly:Boolean, __v_isShallow:Boolean, __v_skip:Boolean):BillingStateReactiveObject {
        return BillingStateReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    open override var serverImage:UTSArray<String>
        get() {
            // Reads go through _tRG with the readonly and shallow flags, so a caller may get a
            // wrapped view of the array rather than the raw one.
            return _tRG(this.__v_raw, "serverImage", this.__v_raw.serverImage, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet returns false, the write is dropped silently: no exception is
            // thrown, the raw field keeps its value and _tRS is not called.
            if (!this.__v_canSet("serverImage")) {
                return
            }
            // The old value must be captured before the raw write on the next line. Reading it
            // afterwards would hand _tRS the new value twice.
            val oldValue = this.__v_raw.serverImage
            this.__v_raw.serverImage = value
            // _tRS is called only after the raw field holds the new value, so anything it triggers
            // already reads the updated state.
            _tRS(this.__v_raw, "serverImage", oldValue, value)
        }
    /**
     * Follows the same read, check, write, report sequence as serverImage, under its own key.
     */
    open override var serviceImage:UTSArray<String>
        get() {
            return _tRG(this.__v_raw, "serviceImage", this.__v_raw.serviceImage, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("serviceImage")) {
                return
            }
            val oldValue = this.__v_raw.serviceImage
            this.__v_raw.serviceImage = value
            _tRS(this.__v_raw, "serviceImage", oldValue, value)
        }
    /**
     * Only assigning a whole new object runs this setter. Changing keys inside the object the
     * getter returned bypasses it, and _tRS is not called from here.
     */
    open override var form:UTSJSONObject
        get() {
            return _tRG(this.__v_raw, "form", this.__v_raw.form, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("form")) {
                return
            }
            val oldValue = this.__v_raw.form
            this.__v_raw.form = value
            _tRS(this.__v_raw, "form", oldValue, value)
        }
    /**
     * cost follows the same rule as form: replacing the object is reported, while edits inside it
     * do not pass through this setter.
     */
    open override var cost:UTSJSONObject
        get() {
            return _tRG(this.__v_raw, "cost", this.__v_raw.cost, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("cost")) {
                return
            }
            val oldValue = this.__v_raw.cost
            this.__v_raw.cost = value
            _tRS(this.__v_raw, "cost", oldValue, value)
        }
    /**
     * No setter compares old and new values. For example, writing true over true still updates the
     * raw field and still reaches _tRS.
     */
    open override var throttle:Boolean
        get() {
            return _tRG(this.__v_raw, "throttle", this.__v_raw.throttle, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("throttle")) {
                return
            }
            val oldValue = this.__v_raw.throttle
            this.__v_raw.throttle = value
            _tRS(this.__v_raw, "throttle", oldValue, value)
        }
    open override var drawerVisible:Boolean
        get() {
            return _tRG(this.__v_raw, "drawerVisible", this.__v_raw.drawerVisible, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("drawerVisible")) {
                return
            }
            val oldValue = this.__v_raw.drawerVisible
            this.__v_raw.drawerVisible = value
            _tRS(this.__v_raw, "drawerVisible", oldValue, value)
        }
    /**
     * The key string passed to both helpers must match the property name exactly, or the read and
     * the change are recorded under another key.
     */
    open override var source:String
        get() {
            return _tRG(this.__v_raw, "source", this.__v_raw.source, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("source")) {
                return
            }
            val oldValue = this.__v_raw.source
            this.__v_raw.source = value
            _tRS(this.__v_raw, "source", oldValue, value)
        }
    open override var loading:Boolean
        get() {
            return _tRG(this.__v_raw, "loading", this.__v_raw.loading, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("loading")) {
                return
            }
            val oldValue = this.__v_raw.loading
            this.__v_raw.loading = value
            _tRS(this.__v_raw, "loading", oldValue, value)
        }
    open override var isUpdateMode:Boolean
        get() {
            return _tRG(this.__v_raw, "isUpdateMode", this.__v_raw.isUpdateMode, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("isUpdateMode")) {
                return
            }
            val oldValue = this.__v_raw.isUpdateMode
            this.__v_raw.isUpdateMode = value
            _tRS(this.__v_raw, "isUpdateMode", oldValue, value)
        }
    open override var uploadLoading:Boolean
        get() {
            return _tRG(this.__v_raw, "uploadLoading", this.__v_raw.uploadLoading, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("uploadLoading")) {
                return
            }
            val oldValue = this.__v_raw.uploadLoading
            this.__v_raw.uploadLoading = value
            _tRS(this.__v_raw, "uploadLoading", oldValue, value)
        }
    /**
     * serviceUploadLoading is tracked separately from uploadLoading, so setting one never reports
     * a change on the other.
     */
    open override var serviceUploadLoading:Boolean
        get() {
            return _tRG(this.__v_raw, "serviceUploadLoading", this.__v_raw.serviceUploadLoading, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("serviceUploadLoading")) {
                return
            }
            val oldValue = this.__v_raw.serviceUploadLoading
            this.__v_raw.serviceUploadLoading = value
            _tRS(this.__v_raw, "serviceUploadLoading", oldValue, value)
        }
    /**
     * combo is nullable. Clearing it passes the previous object as oldValue and null as the new
     * value to _tRS.
     */
    open override var combo:UTSJSONObject?
        get() {
            return _tRG(this.__v_raw, "combo", this.__v_raw.combo, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("combo")) {
                return
            }
            val oldValue = this.__v_raw.combo
            this.__v_raw.combo = value
            _tRS(this.__v_raw, "combo", oldValue, value)
        }
    /**
     * orderDetail may be null on both sides of a write, and the setter passes null through
     * unchanged.
     */
    open override var orderDetail:UTSJSONObject?
        get() {
            return _tRG(this.__v_raw, "orderDetail", this.__v_raw.orderDetail, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("orderDetail")) {
                return
            }
            val oldValue = this.__v_raw.orderDetail
            this.__v_raw.orderDetail = value
            _tRS(this.__v_raw, "orderDetail", oldValue, value)
        }
    open override var validatingDistance:Boolean
        get() {
            return _tRG(this.__v_raw, "validatingDistance", this.__v_raw.validatingDistance, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("validatingDistance")) {
                return
            }
            val oldValue = this.__v_raw.validatingDistance
            this.__v_raw.validatingDistance = value
            _tRS(this.__v_raw, "validatingDistance", oldValue, value)
        }
    /**
     * validatingTime is the last field copied in the constructor. A field added to BillingState
     * after it needs both a constructor argument and an override like this one.
     */
    open override var validatingTime:Boolean
        get() {
            return _tRG(this.__v_raw, "validatingTime", this.__v_raw.validatingTime, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("validatingTime")) {
                return
            }
            val oldValue = this.__v_raw.validatingTime
            this.__v_raw.validatingTime = value
            _tRS(this.__v_raw, "validatingTime", oldValue, value)
        }
}
