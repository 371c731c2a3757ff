/*
 * Draws a slide-to-verify control: a thumb image over a track, placed by a reactive left offset,
 * with the text prop centred on the track. After mount, the track and thumb widths are measured to
 * get maxSlide, the farthest the thumb may travel. Touch start records the finger's x. Touch move
 * clamps the drag into the allowed range. Touch end either emits verify with true or snaps the
 * thumb back. That snap-back is also exposed so a parent can trigger it.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.getElementById
import io.dcloud.uniapp.extapi.rpx2px
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.setRefValue
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.times

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class GenComponentsSliderButton : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open var text: String by `$props`
    /**
     * Reads or replaces the function that setup exposes under this key, which is resetThumb, so a
     * parent can snap the thumb back.
     */
    open var resetSlider: () -> Unit
        get() {
            return unref(this.`$exposed`["resetSlider"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "resetSlider", value)
        }
    companion object {
        @Suppress("USELESS_CAST")
        var setup = fun(__props: GenComponentsSliderButton, __setupCtx: SetupContext): Any? {
            val __expose = __setupCtx.expose
            val __ins = getCurrentInstance()!!
            val __props = (__ins.proxy as GenComponentsSliderButton)
            val `$props` = __props
            __ins.renderCache
            // 滑块宽度
            val BUTTON_WIDTH = rpx2px(10)
            // 按钮左侧偏移
            val state = reactive(StateType(0, 0, BUTTON_WIDTH, 0, 0, 40))

            // 初始化尺寸
            fun initSizes() {
                // Measures after the next render so both elements exist; a missing element counts
                // as width 0.
                nextTick(fun() {
                    val query = getElementById("slider")
                    val thumbQuery = getElementById("button")
                    state.trackWidth = if (query != null) {
                        query.offsetWidth
                    } else {
                        0
                    }
                    state.thumbWidth = if (thumbQuery != null) {
                        thumbQuery.offsetWidth
                    } else {
                        0
                    }
                    // For a 300px track, a 60px thumb and a 5px gap, maxSlide is 235, which leaves
                    // the gap on the right.
                    state.maxSlide = state.trackWidth - state.thumbWidth - BUTTON_WIDTH
                   
                }
                )
            }
            
            onMounted(fun() {
                initSizes()
            }
            )
            fun onTouchStart(e: UniTouchEvent) {
                // Only the first touch point counts, and startX stays fixed as the drag origin for
                // every later move.
                state.startX = e.touches[0].clientX
                state.currentX = state.startX
            }
            
            fun onTouchMove(e: UniTouchEvent) {
                val deltaX = e.touches[0].clientX - state.startX
                // Clamps the drag distance into [BUTTON_WIDTH, maxSlide]. With maxSlide 235 and a
                // 5px gap, a drag of -20 gives 5 and a drag of 400 gives 235.
                state.thumbLeft = Math.min(
                    Math.max(BUTTON_WIDTH, deltaX),
                    state.maxSlide
                )
            }
            
            fun onVerify() {
                __ins.emit("verify", true)
            }
            
            fun resetThumb() {
                state.thumbLeft = BUTTON_WIDTH
            }
            
            fun onTouchEnd() {
                // Release counts as verified once the thumb reaches 90% of maxSlide, for example
                // 211.5px when maxSlide is 235; otherwise the thumb snaps back.
                if (state.thumbLeft >= state.maxSlide * 0.9) {
                    onVerify()
                } else {
                    resetThumb()
                }
            }
            // Exposes the snap-back so the resetSlider accessor above can call it from outside.
            __expose(_uM("resetSlider" to ::resetThumb))
            return fun(): Any? {
                // The thumb's inline left style follows state.thumbLeft in px, so each change made
                // in the touch handlers moves it.
                return _cE("view", _uM("id" to "slider", "class" to "position-relative flex-ai-center flex-jc-center slider-button radius-10 bg-color-primary height-100"), _uA(
                    _cE("image", _uM("id" to "button", "class" to "position-absolute button", "onTouchstart" to ::onTouchStart, "onTouchmove" to ::onTouchMove, "onTouchend" to ::onTouchEnd, "style" to _nS(_uM("left" to unref(state).thumbLeft + "px")), "src" to "/static/images/slider-button.png"), null, 36 /* STYLE, NEED_HYDRATION */),
                    _cE("text", _uM("class" to "font-size-28 font-bold font-color-white"), _tD(`$props`.text), 1 /* TEXT */)
                ))
            }
        }
        ;
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("verify" to null)
        var props = _nP(_uM("text" to _uM("type" to "String", "default" to "")))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "text"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0)
            )
        }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("button" to _uM(".slider-button " to _uM("width" to "120rpx", "height" to "58rpx", "zIndex" to 9)))
            }
    }
}
