/*
 * Holds six numeric safe-area measures (top, right, bottom, left, width and height) as a reactive
 * object whose reactive form is a SafeAreaReactiveObject.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class SafeArea(
    top: Number,
    right: Number,
    bottom: Number,
    left: Number,
    width: Number,
    height: Number
) : UTSReactiveObject() {
    @JsonNotNull
    open var top: Number = top
    @JsonNotNull
    open var right: Number = right
    @JsonNotNull
    open var bottom: Number = bottom
    @JsonNotNull
    open var left: Number = left
    @JsonNotNull
    open var width: Number = width
    @JsonNotNull
    open var height: Number = height
    init {
        this.top = top
        this.right = right
        this.bottom = bottom
        this.left = left
        this.width = width
        this.height = height
    }
    /**
     * The returned wrapper reads and writes these same six fields on this instance, which it keeps
     * as its raw object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return SafeAreaReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
