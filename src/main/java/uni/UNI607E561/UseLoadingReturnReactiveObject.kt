/*
 * Wraps a UseLoadingReturn so that reads and writes of ratio, type, mode and color go through the
 * reactive runtime. Getters pass the raw value to _tRG with this wrapper's readonly and shallow
 * flags. Setters first ask __v_canSet, then write to the raw object and report the old and new
 * value to _tRS. The other constructor arguments, such as play, pause and destroy, are not
 * overridden here; they are read from the raw object once, when the wrapper is built.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class UseLoadingReturnReactiveObject : UseLoadingReturn, IUTSReactive<UseLoadingReturn> {
    override var __v_raw: UseLoadingReturn
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    constructor(__v_raw: UseLoadingReturn, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.ratio, __v_raw.type, __v_raw.mode, __v_raw.color, __v_raw.play, __v_raw.failed, __v_raw.clear, __v_raw.destroy, __v_raw.pause) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone keeps the same raw object and changes only the flags, so a write through either
     * wrapper lands on the shared raw instance.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UseLoadingReturnReactiveObject {
        return UseLoadingReturnReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var ratio: Number
        get() {
            return _tRG(this.__v_raw, "ratio", this.__v_raw.ratio, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the setter returns without writing or notifying, so
            // the assignment is silently dropped.
            if (!this.__v_canSet("ratio")) {
                return
            }
            // The old value is read before the write so that _tRS receives both the previous and
            // the new value; reading it afterwards would report them as equal.
            val old = this.__v_raw.ratio
            this.__v_raw.ratio = value
            _tRS(this.__v_raw, "ratio", old, value)
        }
    override var type: String
        get() {
            return _tRG(this.__v_raw, "type", this.__v_raw.type, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("type")) {
                return
            }
            val old = this.__v_raw.type
            this.__v_raw.type = value
            _tRS(this.__v_raw, "type", old, value)
        }
    override var mode: String
        get() {
            return _tRG(this.__v_raw, "mode", this.__v_raw.mode, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("mode")) {
                return
            }
            val old = this.__v_raw.mode
            this.__v_raw.mode = value
            _tRS(this.__v_raw, "mode", old, value)
        }
    override var color: String
        get() {
            return _tRG(this.__v_raw, "color", this.__v_raw.color, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("color")) {
                return
            }
            val old = this.__v_raw.color
            this.__v_raw.color = value
            _tRS(this.__v_raw, "color", old, value)
        }
}
