package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * Wraps a RevenuesState so reads and writes go through the reactive layer; the superclass is seeded
 * from the raw object's fields, but every property below reads and writes __v_raw instead.
 */
internal class RevenuesStateReactiveObject(override var __v_raw: RevenuesState, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean):RevenuesState(__v_raw.detailList, __v_raw.order, __v_raw.otherFeeList), IUTSReactive<RevenuesState> {
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RevenuesStateReactiveObject {
        // The clone shares the same raw object, so changing flags never copies state; writes
        // through any clone reach the same RevenuesState.
        return RevenuesStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var detailList: UTSArray<UTSJSONObject>
        get() {
            // Reads go through _tRG with this wrapper's readonly and shallow flags, so nested
            // values can come back wrapped in turn.
            return _tRG(__v_raw, "detailList", __v_raw.detailList, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A rejected write returns silently; the raw field keeps its old value and nothing is
            // notified.
            if (!__v_canSet("detailList")) {
                return
            }
            // The old value is captured before the raw field is overwritten so _tRS receives both
            // old and new values.
            val oldValue = __v_raw.detailList
            __v_raw.detailList = value
            _tRS(__v_raw, "detailList", oldValue, value)
        }
    /**
     * order is one JSON object. Assigning a new object notifies dependents, but edits to its keys
     * rely on what _tRG returns for a non-shallow view.
     */
    override var order: UTSJSONObject
        get() {
            return _tRG(__v_raw, "order", __v_raw.order, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write is dropped with no notification, as with detailList.
            if (!__v_canSet("order")) {
                return
            }
            // The replaced object is read first so _tRS gets both the old and new values.
            val oldValue = __v_raw.order
            __v_raw.order = value
            _tRS(__v_raw, "order", oldValue, value)
        }
    /**
     * otherFeeList follows the same read and write pattern. Only assigning a whole new array
     * passes through the setter below.
     */
    override var otherFeeList: UTSArray<UTSJSONObject>
        get() {
            return _tRG(__v_raw, "otherFeeList", __v_raw.otherFeeList, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("otherFeeList")) {
                return
            }
            val oldValue = __v_raw.otherFeeList
            __v_raw.otherFeeList = value
            _tRS(__v_raw, "otherFeeList", oldValue, value)
        }
}
