/*
 * Wraps a StateType so that its six numeric properties are served from the raw object. Reads are
 * routed through _tRG, and writes are checked by __v_canSet and reported to _tRS. The values
 * passed to the StateType constructor are only a snapshot, because every accessor goes to __v_raw
 * instead. Clones share the raw object, so wrappers with different flags over one StateType see
 * the same numbers.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_ANONYMOUS_PARAMETER")
internal class StateTypeReactiveObject(__v_raw: StateType, __v_isReadonly: kotlin.Boolean, __v_isShallow: kotlin.Boolean, __v_skip: kotlin.Boolean): StateType(__v_raw.startX, __v_raw.currentX, __v_raw.thumbLeft, __v_raw.trackWidth, __v_raw.maxSlide, __v_raw.thumbWidth), io.dcloud.uniapp.vue.IUTSReactive<StateType> {
    override var __v_raw: StateType = __v_raw
    override var __v_isReadonly: kotlin.Boolean = __v_isReadonly
    override var __v_isShallow: kotlin.Boolean = __v_isShallow
    override var __v_skip: kotlin.Boolean = __v_skip
    override fun toJSON(): Any? = super<IUTSReactive>.toJSON()
    override fun toLog(): Any? = super<IUTSReactive>.toLog()
    override fun toLogV2Simple(): Any? = super<IUTSReactive>.toLogV2Simple()
    /**
     * Only the flags differ in a clone, and a write through either wrapper lands on the same raw
     * StateType.
     */
    override fun __v_clone(__v_isReadonly: kotlin.Boolean, __v_isShallow: kotlin.Boolean, __v_skip: kotlin.Boolean): StateTypeReactiveObject {
        return StateTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var startX: Number
        get() {
            return _tRG(__v_raw, "startX", __v_raw.startX, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write is dropped quietly, leaving both the raw value and _tRS untouched.
            if (!__v_canSet("startX")) {
                return
            }
            // Example: with currentX at 10, assigning 25 sets the raw field to 25 and calls _tRS
            // with oldValue 10. Capturing oldValue after the store would report 25 twice.
            val oldValue = __v_raw.startX
            __v_raw.startX = value
            _tRS(__v_raw, "startX", oldValue, value)
        }
    override var currentX: Number
        get() {
            return _tRG(__v_raw, "currentX", __v_raw.currentX, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("currentX")) {
                return
            }
            val oldValue = __v_raw.currentX
            __v_raw.currentX = value
            _tRS(__v_raw, "currentX", oldValue, value)
        }
    override var thumbLeft: Number
        get() {
            return _tRG(__v_raw, "thumbLeft", __v_raw.thumbLeft, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("thumbLeft")) {
                return
            }
            val oldValue = __v_raw.thumbLeft
            __v_raw.thumbLeft = value
            _tRS(__v_raw, "thumbLeft", oldValue, value)
        }
    override var trackWidth: Number
        get() {
            return _tRG(__v_raw, "trackWidth", __v_raw.trackWidth, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("trackWidth")) {
                return
            }
            val oldValue = __v_raw.trackWidth
            __v_raw.trackWidth = value
            _tRS(__v_raw, "trackWidth", oldValue, value)
        }
    override var maxSlide: Number
        get() {
            return _tRG(__v_raw, "maxSlide", __v_raw.maxSlide, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("maxSlide")) {
                return
            }
            val oldValue = __v_raw.maxSlide
            __v_raw.maxSlide = value
            _tRS(__v_raw, "maxSlide", oldValue, value)
        }
    /**
     * Each property repeats this getter and setter pattern. A field added to StateType needs a
     * matching override here and a matching constructor argument in the class header; otherwise
     * the wrapper would serve the inherited snapshot field rather than the raw value.
     */
    override var thumbWidth: Number
        get() {
            return _tRG(__v_raw, "thumbWidth", __v_raw.thumbWidth, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("thumbWidth")) {
                return
            }
            val oldValue = __v_raw.thumbWidth
            __v_raw.thumbWidth = value
            _tRS(__v_raw, "thumbWidth", oldValue, value)
        }
}
