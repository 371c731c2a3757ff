// Leftover of the third-party lime-loading uni_module, which this app does not use: its plainest
// compiling form, so that the first commit's UseLoadingReturnReactiveObject compiles.
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject

open class UseLoadingReturn(open var ratio: Number, open var type: String, open var mode: String, open var color: String, open var play: () -> Unit, open var failed: () -> Unit, open var clear: () -> Unit, open var destroy: () -> Unit, open var pause: () -> Unit) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return UseLoadingReturnReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
