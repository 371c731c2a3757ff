/*
 * Describes a picker entry with a required label and value, an optional id, a disabled flag and
 * nested children, and it can be wrapped reactively.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class PickerColumnItem(open var id: Any? = null, @JsonNotNull
open var label: String, open var disabled: Boolean? = null, @JsonNotNull
open var value: String, open var children: UTSArray<PickerColumnItem>? = null) : UTSReactiveObject() {
    /**
     * Overrides the UTSReactiveObject factory to wrap this instance in a
     * PickerColumnItemReactiveObject with the given readonly, shallow and skip flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return PickerColumnItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
