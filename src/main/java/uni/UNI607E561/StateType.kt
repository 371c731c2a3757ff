/*
 * Holds six non-null numeric fields, and __v_create wraps this same instance as the raw object of
 * a StateTypeReactiveObject that carries the three requested flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

internal open class StateType(@JsonNotNull open var startX: Number, @JsonNotNull open var currentX: Number, @JsonNotNull open var thumbLeft: Number, @JsonNotNull open var trackWidth: Number, @JsonNotNull open var maxSlide: Number, @JsonNotNull open var thumbWidth: Number): UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: kotlin.Boolean, __v_isShallow: kotlin.Boolean, __v_skip: kotlin.Boolean): UTSReactiveObject {
        return StateTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
