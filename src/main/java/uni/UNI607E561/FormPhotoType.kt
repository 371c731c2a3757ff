/*
 * Carries five required String fields, steer, driver, car, idCardFront and idCardBack, with no
 * defaults; __v_create wraps this instance in FormPhotoTypeReactiveObject using the given
 * readonly, shallow and skip flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class FormPhotoType (
    @JsonNotNull
    open var steer: String,
    @JsonNotNull
    open var driver: String,
    @JsonNotNull
    open var car: String,
    @JsonNotNull
    open var idCardFront: String,
    @JsonNotNull
    open var idCardBack: String,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FormPhotoTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
