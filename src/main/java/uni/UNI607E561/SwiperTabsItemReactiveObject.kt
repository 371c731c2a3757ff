/*
 * Reactive wrapper for SwiperTabsItem that follows the car list wrapper's pattern. x and w are
 * read from the wrapped instance through _tRG, and they are written to it only after __v_canSet
 * allows, followed by _tRS with the old and new values.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class SwiperTabsItemReactiveObject : SwiperTabsItem, IUTSReactive<SwiperTabsItem> {
    override var __v_raw: SwiperTabsItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    constructor(__v_raw: SwiperTabsItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.x, __v_raw.w) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Clones share __v_raw, so changing x through one wrapper is visible through every other
     * wrapper of the same item.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): SwiperTabsItemReactiveObject {
        return SwiperTabsItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var x: Number
        get() = _tRG(this.__v_raw, "x", this.__v_raw.x, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("x")) {
                return
            }
            val oldValue = this.__v_raw.x
            this.__v_raw.x = value
            _tRS(this.__v_raw, "x", oldValue, value)
        }
    override var w: Number
        get() = _tRG(this.__v_raw, "w", this.__v_raw.w, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!__v_canSet("w")) {
                return
            }
            // Captured before the write so that _tRS sees the previous width; for example, w going
            // from 80 to 120 reports 80, then 120.
            val oldValue = this.__v_raw.w
            this.__v_raw.w = value
            _tRS(this.__v_raw, "w", oldValue, value)
        }
}
