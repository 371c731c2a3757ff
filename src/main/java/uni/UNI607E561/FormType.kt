package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * Login form: phone and SMS code.
 */
open class FormType(@JsonNotNull open var phone: String, @JsonNotNull open var code: String) : UTSReactiveObject() {
    /**
     * Passes this instance itself, not a copy, to the wrapper together with the three flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FormTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
