// Leftover of a third-party swiper uni_module, which this app does not use: its plainest
// compiling form, so that the first commit's SwiperViewItem compiles.
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive

class SwiperViewItemReactiveObject(override var __v_raw: SwiperViewItem, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : SwiperViewItem(__v_raw.type, __v_raw.name, __v_raw.preload), IUTSReactive<SwiperViewItem> {
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): SwiperViewItemReactiveObject {
        return SwiperViewItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
