/*
 * Proxies a raw SafeArea for the reactivity system. Each field read returns what _tRG yields for
 * the raw value, with the readonly and shallow flags passed along. Each write first asks
 * __v_canSet, then updates the raw SafeArea and passes the key with its old and new value to _tRS.
 * The accessors touch only __v_raw, so several wrappers over one raw object see the same numbers.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class SafeAreaReactiveObject (__v_raw: SafeArea, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): SafeArea(__v_raw.top, __v_raw.right, __v_raw.bottom, __v_raw.left, __v_raw.width, __v_raw.height), IUTSReactive<SafeArea> {
    override var __v_raw: SafeArea
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    init
    {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Makes a new wrapper over the same raw SafeArea with other flags; it does not copy the data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): SafeAreaReactiveObject {
        return SafeAreaReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * The five other getters follow this same pattern, each with its own key name.
     */
    override var top: Number
        get() {
            return _tRG(__v_raw, "top", __v_raw.top, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A write refused by __v_canSet is dropped silently, and the raw value stays as it
            // was.
            if (!__v_canSet("top")) {
                return
            }
            // The old value is read before the write so that _tRS receives both values; the
            // remaining setters keep this same order.
            val old = __v_raw.top
            __v_raw.top = value
            _tRS(__v_raw, "top", old, value)
        }
    override var right: Number
        get() {
            return _tRG(__v_raw, "right", __v_raw.right, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("right")) {
                return
            }
            val old = __v_raw.right
            __v_raw.right = value
            _tRS(__v_raw, "right", old, value)
        }
    override var bottom: Number
        get() {
            return _tRG(__v_raw, "bottom", __v_raw.bottom, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("bottom")) {
                return
            }
            val old = __v_raw.bottom
            __v_raw.bottom = value
            _tRS(__v_raw, "bottom", old, value)
        }
    override var left: Number
        get() {
            return _tRG(__v_raw, "left", __v_raw.left, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("left")) {
                return
            }
            val old = __v_raw.left
            __v_raw.left = value
            _tRS(__v_raw, "left", old, value)
        }
    override var width: Number
        get() {
            return _tRG(__v_raw, "width", __v_raw.width, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("width")) {
                return
            }
            val old = __v_raw.width
            __v_raw.width = value
            _tRS(__v_raw, "width", old, value)
        }
    override var height: Number
        get() {
            return _tRG(__v_raw, "height", __v_raw.height, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("height")) {
                return
            }
            val old = __v_raw.height
            __v_raw.height = value
            _tRS(__v_raw, "height", old, value)
        }
}
