// Stand-in for lime's l-date-time-picker uni_module component, written from this app's calls
// (props modelValue, start, end, confirm-btn, cancel-btn; events update:modelValue, confirm,
// cancel). There are no picker columns: the value is typed into its input, and the confirm
// button emits update:modelValue and confirm with it.
package uni.UNI607E561

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenUniModulesLimeDateTimePickerComponentsLDateTimePickerLDateTimePicker : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open var modelValue: String by `$props`
    open var confirmBtn: String by `$props`
    open var cancelBtn: String by `$props`
    companion object {
        var setup = fun(__props: GenUniModulesLimeDateTimePickerComponentsLDateTimePickerLDateTimePicker): Any? {
            val __ins = getCurrentInstance()!!
            // Starts from the bound value, else today (yyyy-MM-dd).
            val value = ref(if (__props.modelValue != "") __props.modelValue else java.time.LocalDate.now().toString())
            return fun(): Any? {
                return _cE("view", _uM("class" to "l-date-time-picker"), _uA(
                    _cE("text", _uM("class" to "l-date-time-picker-cancel", "onClick" to fun() {
                        __ins.emit("cancel")
                    }), __props.cancelBtn),
                    _cE("input", _uM("class" to "l-date-time-picker-value", "modelValue" to value.value, "onInput" to fun(e: UniInputEvent) {
                        value.value = e.detail.value
                    })),
                    _cE("text", _uM("class" to "l-date-time-picker-confirm", "onClick" to fun() {
                        // The typed text is emitted unchecked; nothing here holds it to a date or
                        // to start and end.
                        __ins.emit("update:modelValue", value.value)
                        __ins.emit("confirm", value.value)
                    }), __props.confirmBtn)
                ))
            }
        }
        var props = _nP(_uM("modelValue" to _uM("type" to "String", "default" to ""), "start" to _uM("type" to "String", "default" to ""), "end" to _uM("type" to "String", "default" to ""), "confirmBtn" to _uM("type" to "String", "default" to "确定"), "cancelBtn" to _uM("type" to "String", "default" to "取消")))
    }
}

val GenUniModulesLimeDateTimePickerComponentsLDateTimePickerLDateTimePickerClass = CreateVueComponent({ GenUniModulesLimeDateTimePickerComponentsLDateTimePickerLDateTimePicker(it) }, { p, _ -> GenUniModulesLimeDateTimePickerComponentsLDateTimePickerLDateTimePicker.setup(p as GenUniModulesLimeDateTimePickerComponentsLDateTimePickerLDateTimePicker) }, GenUniModulesLimeDateTimePickerComponentsLDateTimePickerLDateTimePicker.props)
