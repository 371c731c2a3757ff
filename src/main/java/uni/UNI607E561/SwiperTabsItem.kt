/*
 * Holds a numeric x and w pair; __v_create wraps this same instance in
 * SwiperTabsItemReactiveObject with the requested flags instead of copying it.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class SwiperTabsItem: UTSReactiveObject {
    @JsonNotNull
    open var x: Number
    @JsonNotNull
    open var w: Number
    constructor(x: Number, w: Number) : super() {
        this.x = x
        this.w = w
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return SwiperTabsItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
