/*
 * Describes a swiper view by type, name and preload flag; __v_create wraps this same instance in
 * SwiperViewItemReactiveObject.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class SwiperViewItem: UTSReactiveObject {
    @JsonNotNull
    open var type: String
    @JsonNotNull
    open var name: String
    @JsonNotNull
    open var preload: Boolean
    /**
     * preload defaults to false when the caller passes only type and name.
     */
    constructor(type: String, name: String, preload: Boolean = false) : super() {
        this.type = type
        this.name = name
        this.preload = preload
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return SwiperViewItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
