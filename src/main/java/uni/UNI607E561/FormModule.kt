/*
 * Holds the loading flags, the FormType fields, a showCount flag defaulting to false and a
 * countTime Number; __v_create wraps this instance in FormModuleReactiveObject with the given
 * flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class FormModule (
    @JsonNotNull
    open var loading: FormLoadingType,
    @JsonNotNull
    open var form: FormType,
    @JsonNotNull
    open var showCount: Boolean = false,
    @JsonNotNull
    open var countTime: Number,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FormModuleReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
