/*
 * Builds the application root: the constructor registers lifecycle callbacks on the given
 * component instance, and the companion object supplies the app-wide style table. Launch runs
 * Main.init, hide writes a log line, and exit stops location reporting before logging. Back
 * presses on the last page run a double-press-to-exit check. Its only state is the top-level
 * firstBackTime, which the press handler writes and a timer it schedules clears. The style table
 * is two literal maps, styles0 and styles1, passed together to _nCS once, on the first read of
 * styles.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.exit as uni_exit
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.framework.onAppHide
import io.dcloud.uniapp.framework.onAppShow
import io.dcloud.uniapp.framework.onExit
import io.dcloud.uniapp.framework.onLastPageBackPress
import io.dcloud.uniapp.framework.onLaunch
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.GenericComponentInstance
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Time of the first back press on the last page, or 0 when no exit is pending.
 */
var firstBackTime: Number = 0

/**
 * All behaviour is set up in the constructor, so no callback is registered until an instance is
 * built with its component instance.
 */
open class GenApp : BaseApp {
    /**
     * Each registration below passes __ins, so every callback is tied to this instance; the
     * callback bodies run on the matching app events, not while the constructor runs.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        // The cast here also smart-casts __ins to GenericComponentInstance for the rest of the
        // constructor, which is why the later registrations pass __ins without a cast; moving this
        // call below them would leave those calls without the narrowed type. If __ins is not a
        // GenericComponentInstance, the cast throws during construction.
        onLaunch(fun(_: OnLaunchOptions){
            // The launch options are ignored; only Main.init is called.
            Main.init()
        }, __ins as GenericComponentInstance)
        onAppShow(fun(options: OnShowOptions){
        }, __ins)
        // Only logs, and changes no state, so a firstBackTime armed before a hide is still set
        // afterwards.
        onAppHide(fun(){
            console.log("App Hide")
        }, __ins)
        // Exit only when the back button is pressed twice within 2 seconds
        onLastPageBackPress(fun(){
            // A firstBackTime of 0 means no exit is armed, so this press only arms one. Example: a
            // press at t=10000 ms shows the toast, stores 10000 and schedules a reset for about
            // t=12000.
            if (numberEquals(firstBackTime, 0)) {
                // The prompt appears at the bottom of the screen; this branch never exits.
                uni_showToast(ShowToastOptions(
                    title = "再按一次退出应用",
                    position = "bottom"
                ))
                // The stored time is what the next press is measured against.
                firstBackTime = Date.now()
                // Clears the armed state after 2000 ms, so a later press starts over with a new
                // toast. The second press does not cancel this timer, and every arming schedules a
                // new one.
                setTimeout(fun(){
                    firstBackTime = 0
                }, 2000)
            } else if (Date.now() - firstBackTime < 2000) {
                // Reached only while firstBackTime is non-zero, that is, before the reset timer
                // has fired. With the example above, a second press at t=11500 gives 11500 - 10000
                // = 1500, which is below 2000, so the app exits. If 2000 ms or more have passed
                // but the timer has not yet run, neither branch acts and the press does nothing.
                firstBackTime = Date.now()
                // Called with no options; this is the only place in this class that requests an
                // exit.
                uni_exit(null)
            }
        }, __ins)
        onExit(fun(){
            // Location reporting (KEEP_ALIVE and the GPS service) is stopped before the exit is
            // logged, on every exit route handled by onExit, not only the double-press one.
            stopLocationReport()
            console.log("App Exit")
        }, __ins)
    }
    /**
     * Shared by every instance; it holds only the style table, not per-instance state.
     */
    companion object {
        /**
         * Built once, on first access, by handing styles0 and styles1 in that order to _nCS.
         * Kotlin's default lazy synchronizes that first computation, and later reads return the
         * same object.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(
                    styles0,
                    styles1
                )
            )
        }
        /**
         * A getter with no backing field, so each direct read builds a fresh map; through styles
         * it is read only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are class names mapped to declarations in rpx or percent. The spacing
                // classes follow one scale: m or p, then t, l, r or b, then a suffix n that gives
                // n times 10rpx. So mt-3 is marginTop 30rpx and pr-9 is paddingRight 90rpx, and
                // this map covers n from 1 to 9. The radius-n classes set all four corners to n
                // rpx, and avatar-102 is a 102rpx square with 102rpx corners. Some colour entries
                // use keys with a leading exclamation mark, such as !backgroundColor.
                return _uM("height-88rpx" to _pS(_uM("height" to "88rpx")), "height-100" to _pS(_uM("height" to "100%")), "radius-10" to _pS(_uM("borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx")), "radius-15" to _pS(_uM("borderTopLeftRadius" to "15rpx", "borderTopRightRadius" to "15rpx", "borderBottomRightRadius" to "15rpx", "borderBottomLeftRadius" to "15rpx")), "radius-25" to _pS(_uM("borderTopLeftRadius" to "25rpx", "borderTopRightRadius" to "25rpx", "borderBottomRightRadius" to "25rpx", "borderBottomLeftRadius" to "25rpx")), "radius-40" to _pS(_uM("borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx")), "width-100" to _pS(_uM("width" to "100%")), "flex" to _pS(_uM("display" to "flex")), "flex-row" to _pS(_uM("flexDirection" to "row")), "flex-wrap" to _pS(_uM("flexWrap" to "wrap")), "flex-1" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "flex-jc-between" to _pS(_uM("justifyContent" to "space-between")), "flex-jc-center" to _pS(_uM("justifyContent" to "center")), "flex-jc-end" to _pS(_uM("justifyContent" to "flex-end")), "flex-ai-center" to _pS(_uM("alignItems" to "center")), "flex-ai-end" to _pS(_uM("alignItems" to "flex-end")), "flex-ai-start" to _pS(_uM("alignItems" to "flex-start")), "position-absolute" to _pS(_uM("position" to "absolute")), "position-relative" to _pS(_uM("position" to "relative")), "position-center" to _pS(_uM("position" to "absolute", "left" to "50%", "top" to "50%", "transform" to "translate(-50%, -50%)")), "bg-color-primary" to _pS(_uM("!backgroundColor" to "#FF8A37")), "bg-color-gary" to _pS(_uM("!backgroundColor" to "#f5f5f5")), "bg-color-white" to _pS(_uM("!backgroundColor" to "#ffffff")), "bg-color-green" to _pS(_uM("!backgroundColor" to "#009877")), "btn-color-primary" to _pS(_uM("!backgroundColor" to "#FF8A37")), "btn-color-disable" to _pS(_uM("!backgroundColor" to "rgba(254,187,118,0.7)")), "btn-color-hover" to _pS(_uM("!backgroundColor" to "rgba(255,138,55,0.7)")), "avatar-102" to _pS(_uM("height" to "102rpx", "width" to "102rpx", "borderTopLeftRadius" to "102rpx", "borderTopRightRadius" to "102rpx", "borderBottomRightRadius" to "102rpx", "borderBottomLeftRadius" to "102rpx")), "mt-1" to _pS(_uM("marginTop" to "10rpx")), "ml-1" to _pS(_uM("marginLeft" to "10rpx")), "mr-1" to _pS(_uM("marginRight" to "10rpx")), "mb-1" to _pS(_uM("marginBottom" to "10rpx")), "pt-1" to _pS(_uM("paddingTop" to "10rpx")), "pb-1" to _pS(_uM("paddingBottom" to "10rpx")), "pl-1" to _pS(_uM("paddingLeft" to "10rpx")), "pr-1" to _pS(_uM("paddingRight" to "10rpx")), "mt-2" to _pS(_uM("marginTop" to "20rpx")), "ml-2" to _pS(_uM("marginLeft" to "20rpx")), "mr-2" to _pS(_uM("marginRight" to "20rpx")), "mb-2" to _pS(_uM("marginBottom" to "20rpx")), "pt-2" to _pS(_uM("paddingTop" to "20rpx")), "pb-2" to _pS(_uM("paddingBottom" to "20rpx")), "pl-2" to _pS(_uM("paddingLeft" to "20rpx")), "pr-2" to _pS(_uM("paddingRight" to "20rpx")), "mt-3" to _pS(_uM("marginTop" to "30rpx")), "ml-3" to _pS(_uM("marginLeft" to "30rpx")), "mr-3" to _pS(_uM("marginRight" to "30rpx")), "mb-3" to _pS(_uM("marginBottom" to "30rpx")), "pt-3" to _pS(_uM("paddingTop" to "30rpx")), "pb-3" to _pS(_uM("paddingBottom" to "30rpx")), "pl-3" to _pS(_uM("paddingLeft" to "30rpx")), "pr-3" to _pS(_uM("paddingRight" to "30rpx")), "mt-4" to _pS(_uM("marginTop" to "40rpx")), "ml-4" to _pS(_uM("marginLeft" to "40rpx")), "mr-4" to _pS(_uM("marginRight" to "40rpx")), "mb-4" to _pS(_uM("marginBottom" to "40rpx")), "pt-4" to _pS(_uM("paddingTop" to "40rpx")), "pb-4" to _pS(_uM("paddingBottom" to "40rpx")), "pl-4" to _pS(_uM("paddingLeft" to "40rpx")), "pr-4" to _pS(_uM("paddingRight" to "40rpx")), "mt-5" to _pS(_uM("marginTop" to "50rpx")), "ml-5" to _pS(_uM("marginLeft" to "50rpx")), "mr-5" to _pS(_uM("marginRight" to "50rpx")), "mb-5" to _pS(_uM("marginBottom" to "50rpx")), "pt-5" to _pS(_uM("paddingTop" to "50rpx")), "pb-5" to _pS(_uM("paddingBottom" to "50rpx")), "pl-5" to _pS(_uM("paddingLeft" to "50rpx")), "pr-5" to _pS(_uM("paddingRight" to "50rpx")), "mt-6" to _pS(_uM("marginTop" to "60rpx")), "ml-6" to _pS(_uM("marginLeft" to "60rpx")), "mr-6" to _pS(_uM("marginRight" to "60rpx")), "mb-6" to _pS(_uM("marginBottom" to "60rpx")), "pt-6" to _pS(_uM("paddingTop" to "60rpx")), "pb-6" to _pS(_uM("paddingBottom" to "60rpx")), "pl-6" to _pS(_uM("paddingLeft" to "60rpx")), "pr-6" to _pS(_uM("paddingRight" to "60rpx")), "mt-7" to _pS(_uM("marginTop" to "70rpx")), "ml-7" to _pS(_uM("marginLeft" to "70rpx")), "mr-7" to _pS(_uM("marginRight" to "70rpx")), "mb-7" to _pS(_uM("marginBottom" to "70rpx")), "pt-7" to _pS(_uM("paddingTop" to "70rpx")), "pb-7" to _pS(_uM("paddingBottom" to "70rpx")), "pl-7" to _pS(_uM("paddingLeft" to "70rpx")), "pr-7" to _pS(_uM("paddingRight" to "70rpx")), "mt-8" to _pS(_uM("marginTop" to "80rpx")), "ml-8" to _pS(_uM("marginLeft" to "80rpx")), "mr-8" to _pS(_uM("marginRight" to "80rpx")), "mb-8" to _pS(_uM("marginBottom" to "80rpx")), "pt-8" to _pS(_uM("paddingTop" to "80rpx")), "pb-8" to _pS(_uM("paddingBottom" to "80rpx")), "pl-8" to _pS(_uM("paddingLeft" to "80rpx")), "pr-8" to _pS(_uM("paddingRight" to "80rpx")), "mt-9" to _pS(_uM("marginTop" to "90rpx")), "ml-9" to _pS(_uM("marginLeft" to "90rpx")), "mr-9" to _pS(_uM("marginRight" to "90rpx")), "mb-9" to _pS(_uM("marginBottom" to "90rpx")), "pt-9" to _pS(_uM("paddingTop" to "90rpx")), "pb-9" to _pS(_uM("paddingBottom" to "90rpx")), "pl-9" to _pS(_uM("paddingLeft" to "90rpx")), "pr-9" to _pS(_uM("paddingRight" to "90rpx")))
            }
        /**
         * Uses the same getter pattern as styles0, so it is rebuilt on every direct read.
         */
        val styles1: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Continues the spacing scale for n from 10 to 15, so mt-10 is 100rpx and pr-15 is
                // 150rpx. It then adds text colour, weight, alignment and font-size classes, where
                // font-size-n sets fontSize to n rpx; for example, font-size-28 is 28rpx. Entries
                // such as order-type-tag, combine-bg, one, two, sub-bg, logo and text are not
                // wrapped by _pS. Their inner maps are keyed by an empty string or by
                // selector-like strings, such as .base-container followed by a space, instead of
                // holding declarations directly.
                return _uM("mt-10" to _pS(_uM("marginTop" to "100rpx")), "ml-10" to _pS(_uM("marginLeft" to "100rpx")), "mr-10" to _pS(_uM("marginRight" to "100rpx")), "mb-10" to _pS(_uM("marginBottom" to "100rpx")), "pt-10" to _pS(_uM("paddingTop" to "100rpx")), "pb-10" to _pS(_uM("paddingBottom" to "100rpx")), "pl-10" to _pS(_uM("paddingLeft" to "100rpx")), "pr-10" to _pS(_uM("paddingRight" to "100rpx")), "mt-11" to _pS(_uM("marginTop" to "110rpx")), "ml-11" to _pS(_uM("marginLeft" to "110rpx")), "mr-11" to _pS(_uM("marginRight" to "110rpx")), "mb-11" to _pS(_uM("marginBottom" to "110rpx")), "pt-11" to _pS(_uM("paddingTop" to "110rpx")), "pb-11" to _pS(_uM("paddingBottom" to "110rpx")), "pl-11" to _pS(_uM("paddingLeft" to "110rpx")), "pr-11" to _pS(_uM("paddingRight" to "110rpx")), "mt-12" to _pS(_uM("marginTop" to "120rpx")), "ml-12" to _pS(_uM("marginLeft" to "120rpx")), "mr-12" to _pS(_uM("marginRight" to "120rpx")), "mb-12" to _pS(_uM("marginBottom" to "120rpx")), "pt-12" to _pS(_uM("paddingTop" to "120rpx")), "pb-12" to _pS(_uM("paddingBottom" to "120rpx")), "pl-12" to _pS(_uM("paddingLeft" to "120rpx")), "pr-12" to _pS(_uM("paddingRight" to "120rpx")), "mt-13" to _pS(_uM("marginTop" to "130rpx")), "ml-13" to _pS(_uM("marginLeft" to "130rpx")), "mr-13" to _pS(_uM("marginRight" to "130rpx")), "mb-13" to _pS(_uM("marginBottom" to "130rpx")), "pt-13" to _pS(_uM("paddingTop" to "130rpx")), "pb-13" to _pS(_uM("paddingBottom" to "130rpx")), "pl-13" to _pS(_uM("paddingLeft" to "130rpx")), "pr-13" to _pS(_uM("paddingRight" to "130rpx")), "mt-14" to _pS(_uM("marginTop" to "140rpx")), "ml-14" to _pS(_uM("marginLeft" to "140rpx")), "mr-14" to _pS(_uM("marginRight" to "140rpx")), "mb-14" to _pS(_uM("marginBottom" to "140rpx")), "pt-14" to _pS(_uM("paddingTop" to "140rpx")), "pb-14" to _pS(_uM("paddingBottom" to "140rpx")), "pl-14" to _pS(_uM("paddingLeft" to "140rpx")), "pr-14" to _pS(_uM("paddingRight" to "140rpx")), "mt-15" to _pS(_uM("marginTop" to "150rpx")), "ml-15" to _pS(_uM("marginLeft" to "150rpx")), "mr-15" to _pS(_uM("marginRight" to "150rpx")), "mb-15" to _pS(_uM("marginBottom" to "150rpx")), "pt-15" to _pS(_uM("paddingTop" to "150rpx")), "pb-15" to _pS(_uM("paddingBottom" to "150rpx")), "pl-15" to _pS(_uM("paddingLeft" to "150rpx")), "pr-15" to _pS(_uM("paddingRight" to "150rpx")), "font-color-gray" to _pS(_uM("color" to "#9ba5ae")), "font-color-orange" to _pS(_uM("color" to "#FF8A37")), "font-color-brown" to _pS(_uM("color" to "#dc7000")), "font-color-black" to _pS(_uM("color" to "#222222")), "font-color-white" to _pS(_uM("color" to "#fafafa")), "font-color-green" to _pS(_uM("color" to "#009877")), "font-color-red" to _pS(_uM("color" to "#ff4757")), "font-bold" to _pS(_uM("fontWeight" to "bold")), "font-center" to _pS(_uM("textAlign" to "center")), "font-right" to _pS(_uM("textAlign" to "right")), "font-size-14" to _pS(_uM("fontSize" to "14rpx")), "font-size-18" to _pS(_uM("fontSize" to "18rpx")), "font-size-20" to _pS(_uM("fontSize" to "20rpx")), "font-size-22" to _pS(_uM("fontSize" to "22rpx")), "font-size-24" to _pS(_uM("fontSize" to "24rpx")), "font-size-26" to _pS(_uM("fontSize" to "26rpx")), "font-size-28" to _pS(_uM("fontSize" to "28rpx")), "font-size-30" to _pS(_uM("fontSize" to "30rpx")), "font-size-32" to _pS(_uM("fontSize" to "32rpx")), "font-size-34" to _pS(_uM("fontSize" to "34rpx")), "font-size-36" to _pS(_uM("fontSize" to "36rpx")), "font-size-40" to _pS(_uM("fontSize" to "40rpx")), "font-size-42" to _pS(_uM("fontSize" to "42rpx")), "font-size-60" to _pS(_uM("fontSize" to "60rpx")), "placeholder-style" to _pS(_uM("color" to "#bfbfbf")), "order-type-tag" to _uM("" to _uM("paddingTop" to "8rpx", "paddingRight" to "16rpx", "paddingBottom" to "8rpx", "paddingLeft" to "16rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx"), ".tuangou-tag" to _uM("backgroundColor" to "#FF6B35"), ".pinzhi-tag" to _uM("backgroundColor" to "#4CAF50"), ".rishi-tag" to _uM("backgroundColor" to "#2196F3"), ".qita-tag" to _uM("backgroundColor" to "#9E9E9E")), "base-container" to _pS(_uM("position" to "relative")), "combine-bg" to _uM(".base-container " to _uM("width" to "100%", "top" to 0, "left" to 0, "position" to "fixed", "zIndex" to -1)), "one" to _uM(".base-container .combine-bg " to _uM("height" to "300rpx", "backgroundImage" to "linear-gradient(to bottom, #FF8A37, rgba(255, 138, 55, 0.8))")), "two" to _uM(".base-container .combine-bg " to _uM("height" to "200rpx", "backgroundImage" to "linear-gradient(to bottom, rgba(255, 138, 55, 0.8), #f5f5f5)")), "sub-bg" to _uM(".base-container " to _uM("position" to "fixed", "width" to "100%", "height" to "100%", "top" to 0, "left" to 0, "zIndex" to -2)), "handle-bottom" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "zIndex" to 99, "height" to "130rpx", "width" to "100%", "backgroundImage" to "none", "backgroundColor" to "#FFFFFF", "boxShadow" to "3rpx 0rpx 6rpx 1rpx rgba(0, 0, 0, 0.16)", "paddingTop" to "10rpx", "paddingRight" to "30rpx", "paddingBottom" to "42rpx", "paddingLeft" to "30rpx")), "set-shadow" to _pS(_uM("boxShadow" to "0px 3rpx 6rpx 1rpx rgba(205, 205, 205, 0.16)")), "logo" to _uM(".empty " to _uM("width" to "250rpx", "height" to "200rpx")), "text" to _uM(".empty " to _uM("color" to "#AEAEAE")))
            }
    }
}
