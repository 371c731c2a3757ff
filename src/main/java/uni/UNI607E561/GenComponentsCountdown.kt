/*
 * Shows a countdown as text ending in "s". It starts from the second prop, which is 60 when none
 * is given, and counts down once per 1000 ms interval. Setup runs a start function once, and that
 * function begins the interval. Each tick lowers the countdown ref, which the render function
 * reads, and when the value is 1 or less the tick stops the interval and emits end. The timer id
 * is shared by the start function, the tick and the unmount hook.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setInterval

open class GenComponentsCountdown : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open var second: Number by `$props`
    companion object {
        var setup = fun(__props: GenComponentsCountdown): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsCountdown
            val _cache = __ins.renderCache
            fun emits(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // -1 means no interval is running. The tick sets it back to -1 when the count ends.
            var timer: Number = (-1)
            // 计时器 防止重复初始化
            val countdown = ref(__props.second)
            (fun() {
                // A negative start never begins the interval, so end never fires and the text
                // keeps showing that value.
                if (countdown.value < 0) {
                    return
                }
                // On this single setup call timer is still -1, so the else branch runs and starts
                // the interval.
                if (!numberEquals(timer, -1)) {
                    clearInterval(timer)
                } else {
                    timer = setInterval(fun(){
                        // The count stops at 1 rather than 0: with second = 3 the text shows 3s,
                        // 2s, 1s, then "end" fires and 1s stays displayed. A start of 0 ends at the
                        // first tick.
                        if (countdown.value <= 1) {
                            clearInterval(timer)
                            timer = -1
                            emits("end")
                            return
                        }
                        // With the default 60, the value reaches 1 after 59 ticks and the 60th
                        // tick ends the count, about 60 seconds after mount.
                        --countdown.value
                    }
                    , 1000)
                }
            }
            )()
            // Leaving mid-count stops the interval with the component.
            onUnmounted(fun(){
                clearInterval(timer)
            })
            return fun(): Any? {
                return _cE("text", _uM("class" to "font-size-26 font-color-brown"), _tD(unref(countdown)) + "s", 1)
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("end" to null)
        var props = _nP(_uM("second" to _uM("type" to "Number", "default" to 60)))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "second"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(UTSArray())
        }
    }
}
