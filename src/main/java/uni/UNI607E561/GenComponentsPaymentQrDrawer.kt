/*
 * Shows a payment QR image in a bottom drawer over a dimming mask, driven by the visible,
 * qrCodeUrl and loading props, and reports dismissal through a close event. Setup turns qrCodeUrl
 * into an image source and watches visible to flip a local maskShow flag. That flag drives both
 * the mask fade and the panel slide. Closing clears maskShow first so the 0.3s transitions play,
 * then emits close after 300 ms; hiding the drawer is left to the parent through visible. The
 * styles map defines the classes and transitions that the toggled class names refer to.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uts.Map
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.setTimeout

/**
 * Each prop is exposed as a typed property that reads and writes its entry in the shared $props
 * map.
 */
open class GenComponentsPaymentQrDrawer : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}

    @Suppress("UNCHECKED_CAST")
    private val visibleDelegate = `$props`
    /**
     * The cast fails at runtime if the entry is missing or is not a Boolean; the declared default
     * of false is what normally keeps it present.
     */
    open var visible: Boolean
        get() = visibleDelegate["visible"] as Boolean
        set(value) {
            visibleDelegate["visible"] = value
        }
    @Suppress("UNCHECKED_CAST")
    private val qrCodeUrlDelegate = `$props`
    /**
     * This is the raw value, which may be a full data URL, bare base64 text or another address;
     * qrCodeSrc normalises it for the image.
     */
    open var qrCodeUrl: String
        get() = qrCodeUrlDelegate["qrCodeUrl"] as String
        set(value) {
            qrCodeUrlDelegate["qrCodeUrl"] = value
        }
    @Suppress("UNCHECKED_CAST")
    private val loadingDelegate = `$props`
    open var loading: Boolean
        get() = loadingDelegate["loading"] as Boolean
        set(value) {
            loadingDelegate["loading"] = value
        }
    companion object {
        var inheritAttrs = true
        /**
         * close is the only declared event, and handleClose is the only code that emits it.
         */
        var inject = _uM<String, Map<String, Any?>>()
        var emits = _uM<String, Any?>(
            "close" to null
        )
        /**
         * All three props are marked required and also carry defaults: false, an empty string and
         * false.
         */
        var props = _nP(
            _uM(
                "visible" to _uM(
                    "type" to "Boolean",
                    "required" to true,
                    "default" to false
                ),
                "qrCodeUrl" to _uM(
                    "type" to "String",
                    "required" to true,
                    "default" to ""
                ),
                "loading" to _uM(
                    "type" to "Boolean",
                    "required" to true,
                    "default" to false
                )
            )
        )
        var propsNeedCastKeys = _uA(
            "visible",
            "qrCodeUrl",
            "loading"
        )
        var components = _uM<String, CreateVueComponent>()
        /**
         * Runs once per component instance, and the render function it returns keeps reading
         * __props, maskShow and qrCodeSrc through its closures.
         */
        var setup: (__props: GenComponentsPaymentQrDrawer) -> Any? = fun(__props: GenComponentsPaymentQrDrawer): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsPaymentQrDrawer
            val _cache = __ins.renderCache
            // Forwards to the instance so that handleClose can raise close from inside the
            // deferred callback.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // This flag is kept apart from visible so the drawer can first render in its hidden
            // state, mask transparent and panel pushed down, before the classes that start the
            // transitions are added.
            val maskShow = ref(false)
            // 构建标准的 base64 URL
            // 如果已经是完整的 data URL，直接使用
            // 如果是纯 base64 字符串，添加 data:image/png;base64, 前缀
            val qrCodeSrc = computed<String>(fun(): String {
                // Empty input stays empty so that no prefix is glued onto nothing.
                if (__props.qrCodeUrl == "") {
                    return ""
                }
                // 如果已经是 data URL 格式，直接返回
                if (__props.qrCodeUrl.startsWith("data:image/")) {
                    return __props.qrCodeUrl
                }
                // 检查是否是纯 base64 字符串（只包含 base64 字符）
                val base64Pattern = UTSRegExp("^[A-Za-z0-9+/]*={0,2}$", "")
                // The pattern accepts only base64 characters followed by at most two '=' signs,
                // and the length check keeps short plain words from being treated as image data.
                // For example, "abc" matches the pattern but has length 3, so it is returned
                // unchanged. An http address contains ':' and '.', fails the pattern, and also
                // falls through to be returned as is.
                if (base64Pattern.test(__props.qrCodeUrl) && __props.qrCodeUrl.length > 100) {
                    // 添加 data URL 前缀
                    return "data:image/png;base64," + __props.qrCodeUrl
                }
                // 其他情况直接返回
                return __props.qrCodeUrl
            }
            )
            // 监听 visible 变化，控制遮罩渐显效果
            watch(fun(): Boolean {
                return __props.visible
            }
            , fun(newVal: Boolean){
                // The 50 ms delay lets the newly shown mask render once without mask-show, so that
                // adding the class afterwards runs the background and transform transitions.
                if (newVal) {
                    // 延迟一点显示遮罩，实现渐显效果
                    setTimeout(fun(){
                        maskShow.value = true
                    }
                    , 50)
                } else {
                    // 关闭时立即隐藏遮罩
                    maskShow.value = false
                }
            }
            )
            // Used by both the mask tap and the close text. Clearing maskShow starts the 0.3s fade
            // and slide-out, and the 300 ms wait lets them finish before the parent is told to
            // close.
            val handleClose = fun() {
                maskShow.value = false
                // 延迟关闭，等待动画完成
                setTimeout(fun(){
                    emit("close")
                }
                , 300)
            }
            return fun(): Any? {
                val _component_uni_loading = resolveEasyComponent("uni-loading", GenUniModulesUniLoadingComponentsUniLoadingUniLoadingClass)
                // Nothing but a placeholder comment node is rendered while visible is false, so
                // the drawer has no elements at all when hidden.
                return if (isTrue(_ctx.visible)) {
                    // A tap anywhere on the mask closes the drawer. The inner container's stop
                    // handler below keeps taps inside the panel from reaching this handler.
                    _cE("view", _uM("key" to 0, "class" to _nC(_uA(
                        "drawer-mask",
                        _uM("mask-show" to unref(maskShow))
                    )), "onClick" to handleClose), _uA(
                        _cE("view", _uM("class" to _nC(_uA(
                            "drawer-container",
                            _uM("drawer-show" to unref(maskShow))
                        )), "onClick" to withModifiers(fun(){}, _uA(
                            "stop"
                        ))), _uA(
                            _cE("view", _uM("class" to "drawer-header flex-row flex-ai-center flex-jc-between pl-4 pr-4"), _uA(
                                _cE("text", _uM("class" to "font-size-32 font-bold font-color-black"), "支付二维码"),
                                _cE("text", _uM("class" to "font-size-28 font-color-orange", "onClick" to handleClose), "关闭")
                            )),
                            _cE("view", _uM("class" to "drawer-content flex-ai-center flex-jc-center"), _uA(
                                if (isTrue(_ctx.loading)) {
                                    // loading is checked first, so the spinner is shown while it
                                    // is true even if a QR source is already available.
                                    _cE("view", _uM("key" to 0, "class" to "flex-ai-center flex-jc-center"), _uA(
                                        _cV(_component_uni_loading, _uM("loading" to true, "color" to "#ff6600", "text" to "加载中..."))
                                    ))
                                } else {
                                    // This chooses between the image and the error text based on
                                    // the normalised source rather than the raw prop.
                                    if (isTrue(unref(qrCodeSrc))) {
                                        // Keys 0, 1 and 2 mark the three content branches as
                                        // separate nodes when switching between them.
                                        _cE("view", _uM("key" to 1, "class" to "qr-container flex-ai-center flex-jc-center"), _uA(
                                            _cE("image", _uM("src" to unref(qrCodeSrc), "class" to "qr-image", "mode" to "aspectFit"), null, 8, _uA(
                                                "src"
                                            )),
                                            _cE("text", _uM("class" to "qr-tip font-size-28 font-color-gray mt-4"), "请使用微信扫码打开滴滴货运小程序")
                                        ))
                                    } else {
                                        // This branch is reached when loading is false and
                                        // qrCodeSrc gives nothing to show.
                                        _cE("view", _uM("key" to 2, "class" to "error-container flex-ai-center flex-jc-center"), _uA(
                                            _cE("text", _uM("class" to "font-size-28 font-color-gray"), "加载失败，请重试")
                                        ))
                                    }
                                }
                            ))
                        ), 10, _uA(
                            "onClick"
                        ))
                    ), 2)
                } else {
                    _cC("v-if", true)
                }
            }
            
        }
        /**
         * The lazy delegate builds the normalised style map once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // drawer-mask fades from transparent to 50% black when mask-show is set, and
                // drawer-container slides from translateY(100%) to 0 when drawer-show is set. Both
                // use 0.3s, the same span handleClose waits before emitting close. The @TRANSITION
                // entry repeats those two transition settings per class.
                return _uM("drawer-mask" to _uM("" to _uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "100%", "height" to "100%", "backgroundColor" to "rgba(0,0,0,0)", "zIndex" to 999, "transitionProperty" to "backgroundColor", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease"), ".mask-show" to _uM("backgroundColor" to "rgba(0,0,0,0.5)")), "drawer-container" to _uM("" to _uM("width" to "100%", "height" to "70%", "backgroundColor" to "#FFFFFF", "display" to "flex", "flexDirection" to "column", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "transform" to "translateY(100%)", "transitionProperty" to "transform", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease", "position" to "absolute", "bottom" to 0), ".drawer-show" to _uM("transform" to "translateY(0)")), "drawer-header" to _pS(_uM("height" to "100rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "flexShrink" to 0)), "drawer-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx")), "qr-container" to _pS(_uM("flexDirection" to "column", "width" to "100%")), "qr-image" to _pS(_uM("width" to "400rpx", "height" to "400rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx")), "qr-tip" to _pS(_uM("textAlign" to "center")), "error-container" to _pS(_uM("flexDirection" to "column", "width" to "100%")), "@TRANSITION" to _uM("drawer-mask" to _uM("property" to "backgroundColor", "duration" to "0.3s", "timingFunction" to "ease"), "drawer-container" to _uM("property" to "transform", "duration" to "0.3s", "timingFunction" to "ease")))
            }
    }
}
