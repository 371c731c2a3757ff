// Leftover of the third-party lime-picker uni_module, which this app does not use: its plainest
// compiling form, so that the first commit's PickerColumnItem compiles.
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive

class PickerColumnItemReactiveObject(override var __v_raw: PickerColumnItem, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : PickerColumnItem(__v_raw.id, __v_raw.label, __v_raw.disabled, __v_raw.value, __v_raw.children), IUTSReactive<PickerColumnItem> {
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PickerColumnItemReactiveObject {
        return PickerColumnItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
