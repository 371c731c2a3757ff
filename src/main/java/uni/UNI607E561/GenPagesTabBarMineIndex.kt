/*
 * Defines the driver's "mine" tab page, which shows the driver's licence plate, avatar, name and
 * phone, an on-duty toggle button, a grid of order menu entries and a customer-service shortcut.
 * The setup function creates one reactive DriverState, fills it through Main.USER.getDriverInfo
 * each time the page is shown, and sets its status back to LOADING each time the page is hidden.
 * The computed statusInfo derives the toggle button's colours and label from state.status.
 * switchStatus sends the current status to defaultStore and flips state.status only after the
 * store reports success. The companion object also holds the page's scoped style map and empty
 * component options.
 */
package uni.UNI607E561

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onPageHide
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals

/**
 * Page component with no state of its own; everything it renders lives in the closures built by
 * setup.
 */
open class GenPagesTabBarMineIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Runs once per page instance and returns the render function; getDriverInfo, switchStatus
         * and the page hooks all share the single state object created below.
         */
        var setup: (__props: GenPagesTabBarMineIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesTabBarMineIndex
            val _cache = __ins.renderCache
            // The status starts as LOADING, so the toggle button stays hidden until getDriverInfo
            // has written a real status.
            var state = reactive(DriverState(false, "", "-", "-", "-", STATUS.get("LOADING") as Number, 0, 0, 0, 0, 0, false))
            // Yields [background color, text color, label] of the status button
            var statusInfo = computed(fun(): () -> UTSArray<String> {
                return fun(): UTSArray<String> {
                    val texts = _uA(
                        "正在听单",
                        "开始接单"
                    )
                    val bgs = _uA(
                        "#FFF9E8",
                        "#02D7A9"
                    )
                    val colors = _uA(
                        "#393D58",
                        "#FFFFFF"
                    )
                    // Only two cases exist. AWAITING or SERVICE picks index 0, giving ["#FFF9E8",
                    // "#393D58", "正在听单"]. Every other status, including OUT and LOADING, picks
                    // index 1, giving ["#02D7A9", "#FFFFFF", "开始接单"].
                    val statusIndex: Number
                    if (numberEquals(state.status, STATUS.get("AWAITING")) || numberEquals(state.status, STATUS.get("SERVICE"))) {
                        statusIndex = 0
                    } else {
                        statusIndex = 1
                    }
                    return _uA(bgs.get(statusIndex), colors.get(statusIndex), texts.get(statusIndex))
                }
            }
            )
            // The state is filled asynchronously in the callback. A null avatar falls back to a
            // default image URL. The phone, name and plate go through formatDefaultText and are
            // then cast to String. operationsStatus is cast straight to Number, so the cast throws
            // if that field is absent or not numeric.
            fun getDriverInfo() {
                Main.USER.getDriverInfo(fun(userInfo) {
                    state.header = if (userInfo.get("driverAvatar") == null) {
                        "https://static.app.example/driver/driver_avatar.png"
                    } else {
                        userInfo.get("driverAvatar") as String
                    }
                    state.phone = Main.UTILS.formatDefaultText(userInfo.get("phone")) as String
                    state.username = Main.UTILS.formatDefaultText(userInfo.get("driverName")) as String
                    state.licence = Main.UTILS.formatDefaultText(userInfo.get("licensePlate")) as String
                    // Writing a real status here turns the button's visibility back on, because
                    // the render code hides it only while the status equals LOADING.
                    state.status = userInfo.get("operationsStatus") as Number
                }
                )
            }
            // The store receives the status as it is before the change. The local flip happens
            // only when the callback reports success, so on failure the button keeps its old
            // colours and label.
            fun switchStatus() {
                defaultStore.setDriverStatus(state.status, fun(success: Boolean) {
                    if (success) {
                        // The flip uses the same grouping as statusInfo. For example, AWAITING
                        // becomes OUT, SERVICE also becomes OUT, and OUT becomes AWAITING. A click
                        // while the status is LOADING would give AWAITING, but the button is
                        // hidden in that case.
                        state.status = if (numberEquals(state.status, STATUS.get("AWAITING")) || numberEquals(state.status, STATUS.get("SERVICE"))) {
                            STATUS.get("OUT") as Number
                        } else {
                            STATUS.get("AWAITING") as Number
                        }
                    }
                }
                )
            }
            fun tapMenu(type: String) {
                // The tapped menu entry's type is passed to the order route as the "type"
                // parameter, so one order page can serve every menu entry.
                router.push(NavigateToOptions(router.user.get("order") as String), _uO("type" to type))
            }
            fun tapSettings() {
                router.push(NavigateToOptions(router.user.get("settings") as String))
            }
            // Runs on every show, not only the first, so the profile and status are fetched again
            // after returning from other pages.
            onPageShow(fun() {
                getDriverInfo()
            }
            )
            onPageHide(fun() {
                // Resetting to LOADING hides the toggle on the next return to this page until
                // fresh data arrives, so a tap cannot act on a status that may be stale.
                state.status = STATUS.get("LOADING") as Number
            }
            )
            // Reads state and statusInfo through unref on each render, so any change to
            // state.status updates the button's colours, label and visibility together.
            return fun(): Any? {
                return _cE("scroll-view", _uM("class" to "flex-1 bg-color-gary"), _uA(
                    _cE("view", _uM("class" to "user-container"), _uA(
                        _cE("view", _uM("class" to "bg-content"), _uA(
                            _cE("image", _uM("class" to "width-100 bg-image1", "mode" to "widthFix", "src" to "/static/images/mine_bg_new.png")),
                            _cE("image", _uM("class" to "sub-bg width-100", "mode" to "widthFix", "src" to "/static/images/mine_sub_bg.png")),
                            _cE("view", _uM("class" to "car-number flex-row flex-jc-between flex-ai-center width-100 pl-6 pr-6"), _uA(
                                _cE("text", _uM("class" to "font-bold font-size-42 font-color-white"), _tD(unref(state).licence), 1),
                                _cE("view", _uM("onClick" to fun(){
                                    // The click handler always calls switchStatus; the style below
                                    // uses visibility hidden while the status is LOADING rather
                                    // than removing the element.
                                    switchStatus()
                                }
                                , "style" to _nS(_uM("backgroundColor" to unref(statusInfo)()[0], "visibility" to if (numberEquals(unref(state).status, unref(STATUS).get("LOADING"))) {
                                    "hidden"
                                } else {
                                    ""
                                }
                                )), "class" to "button radius-40 flex-ai-center flex-jc-center"), _uA(
                                    _cE("text", _uM("class" to "font-bold font-size-24", "style" to _nS(_uM("color" to unref(statusInfo)()[1]))), _tD(unref(statusInfo)()[2]), 5)
                                ), 4)
                            ))
                        )),
                        _cE("view", _uM("class" to "info-content pl-5 pr-5 pb-3 pt-3"), _uA(
                            _cE("view", _uM("class" to "flex-row flex-ai-center flex-jc-between"), _uA(
                                _cE("view", _uM("class" to "flex-row flex-ai-center"), _uA(
                                    _cE("image", _uM("class" to "avatar-102 mr-3", "src" to unref(state).header), null, 8, _uA(
                                        "src"
                                    )),
                                    _cE("view", null, _uA(
                                        _cE("text", _uM("class" to "font-color-white font-size-36 font-bold"), _tD(unref(state).username), 1),
                                        _cE("text", _uM("class" to "font-size-28 font-color-white mt-1"), _tD(unref(state).phone), 1)
                                    ))
                                )),
                                _cE("view", _uM("class" to "settings-btn", "onClick" to fun(){
                                    // Navigates to the route stored under "settings" in
                                    // router.user, with no parameters.
                                    tapSettings()
                                }
                                ), _uA(
                                    _cE("image", _uM("class" to "settings-icon", "src" to "/static/images/setting.png"))
                                ))
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "handle-container"), _uA(
                        _cE("view", _uM("class" to "base-item bg-color-white"), _uA(
                            _cE("text", _uM("class" to "title font-bold font-size-28 pt-3 pb-2"), "我的订单"),
                            _cE("view", _uM("class" to "wrap flex-row flex-wrap mb-3"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(unref(defaultStore).MY_ORDER_MENU, fun(item, __key, __index, _cached): Any {
                                    // Each entry in defaultStore.MY_ORDER_MENU is keyed by its
                                    // type, so the types must be unique for the list to keep its
                                    // items apart.
                                    return _cE("view", _uM("key" to item.type, "class" to "item flex-ai-center", "onClick" to fun(){
                                        tapMenu(item.type)
                                    }
                                    ), _uA(
                                        _cE("image", _uM("class" to "icon", "src" to item.icon), null, 8, _uA(
                                            "src"
                                        )),
                                        _cE("text", _uM("class" to "font-size-24 font-color-black"), _tD(item.name), 1)
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                }
                                ), 128)
                            ))
                        )),
                        _cE("view", _uM("class" to "base-item bg-color-white mt-3"), _uA(
                            _cE("text", _uM("class" to "title font-bold font-size-28 pt-3 pb-2"), "常用工具"),
                            _cE("view", _uM("class" to "wrap flex-row flex-wrap pb-3"), _uA(
                                _cE("view", _uM("class" to "item flex-ai-center", "onClick" to fun(){
                                    // Dials the configured customer-service number through
                                    // Main.SYSTEM.callPhone.
                                    unref(Main).SYSTEM.callPhone(unref(Main).CUSTOMER_SERVICE_TEL)
                                }
                                ), _uA(
                                    _cE("image", _uM("class" to "icon", "src" to "/static/images/mine_customer.png")),
                                    _cE("text", _uM("class" to "font-size-24 font-color-black"), "联系客服")
                                ), 8, _uA(
                                    "onClick"
                                ))
                            ))
                        ))
                    ))
                ))
            }
        }
        /**
         * Evaluated lazily on first access, normalizing styles0 once and reusing the result
         * afterwards.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Builds a new map on every access. Each class name maps to the ancestor selector chain it
         * applies under; for example, settings-icon is 50rpx square only inside ".user-container
         * .info-content .settings-btn ". Classes such as button and item carry two entries for two
         * different ancestor chains.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("user-container" to _pS(_uM("position" to "relative", "height" to "315rpx")), "bg-content" to _uM(".user-container " to _uM("position" to "fixed", "width" to "100%", "height" to "315rpx", "top" to 0, "left" to "0rpx")), "sub-bg" to _uM(".user-container .bg-content " to _uM("position" to "absolute", "bottom" to "1rpx")), "car-number" to _uM(".user-container .bg-content " to _uM("position" to "absolute", "bottom" to "24rpx")), "button" to _uM(".user-container .bg-content .car-number " to _uM("height" to "68rpx", "width" to "170rpx"), ".handle-container .base-item .money " to _uM("width" to "90rpx", "height" to "47rpx", "borderTopLeftRadius" to "25rpx", "borderTopRightRadius" to "25rpx", "borderBottomRightRadius" to "25rpx", "borderBottomLeftRadius" to "25rpx")), "info-content" to _uM(".user-container " to _uM("position" to "fixed", "top" to 0, "left" to 0, "width" to "100%")), "settings-btn" to _uM(".user-container .info-content " to _uM("width" to "80rpx", "height" to "80rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "rgba(255,255,255,0.1)", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx")), "settings-icon" to _uM(".user-container .info-content .settings-btn " to _uM("width" to "50rpx", "height" to "50rpx")), "handle-container" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "28rpx", "paddingBottom" to "30rpx", "paddingLeft" to "28rpx")), "base-item" to _uM(".handle-container " to _uM("borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "title" to _uM(".handle-container .base-item>" to _uM("paddingLeft" to "26rpx", "paddingRight" to "26rpx", "color" to "#222222")), "item" to _uM(".handle-container .base-item .money " to _uM("position" to "relative", "height" to "140rpx"), ".handle-container .base-item .wrap " to _uM("width" to "25%")), "single-item" to _uM(".handle-container .base-item .money " to _uM("width" to "48%")), "icon" to _uM(".handle-container .base-item .wrap .item " to _uM("height" to "80rpx", "width" to "80rpx")))
            }
        /**
         * The page declares no props, emits, injections or child components, so all the following
         * option maps are empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
