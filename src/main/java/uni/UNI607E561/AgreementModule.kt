package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * Whether the login agreement is ticked.
 */
open class AgreementModule(@JsonNotNull open var active: Boolean) : UTSReactiveObject() {
    /**
     * The wrapper keeps this instance as its raw object, so writes through it change active here.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AgreementModuleReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
