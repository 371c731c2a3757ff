package uni.UNI607E561

import io.dcloud.uniapp.extapi.getSystemInfo as uni_getSystemInfo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onPullDownRefresh
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoOptions

/**
 * Home tab: the driver's car and the orders in service, with pull-down refresh and a next page on
 * scroll to the bottom.
 */
open class GenPagesTabBarHomeIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesTabBarHomeIndex) -> Any? = fun(__props): Any? {
            // getCurrentInstance is non-null only while setup runs, so this call cannot move into
            // a callback.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesTabBarHomeIndex
            val _cache = __ins.renderCache
            // Sent as "size" on every request; the list ends when the loaded count reaches total.
            val PAGE_SIZE: Number = 10
            // This one reactive object is shared with the top-level loadData and refreshData. They
            // update it in place, and the render reads it through unref.
            val state = reactive(CarListState("", "", false, UTSArray<UTSJSONObject>(), false, "", 1, 0, true))
            // Footer text in priority order: loading first, then end of list, then a stored error.
            val loadingText = computed(fun(): String {
                if (state.loading) {
                    return "加载中..."
                }
                if (state.isEnded) {
                    return "没有更多了"
                }
                if (state.loadingError.length > 0) {
                    return state.loadingError
                }
                return ""
            }
            )
            // Orders still in progress open the destination page, all others open the order
            // detail.
            val onOrderClick = fun(order: UTSJSONObject){
                // An order whose id is missing or not a String throws here before any navigation.
                val orderId = order.get("id") as String
                // CHARGING_ENDED is not in this set. Such an order is badged 服务中 in the list, yet
                // it opens the detail page.
                if (order.get("status") == "DRIVER_ACCEPTED" || order.get("status") == "DRIVER_ARRIVED" || order.get("status") == "CHARGING_STARTED") {
                    // The url comes from the router's home map and the id goes as a separate
                    // argument. A missing "destination" entry throws on the String cast.
                    getRouter().push(NavigateToOptions(url = getRouter().home.get("destination") as String), _uO("id" to orderId))
                } else {
                    getRouter().push(NavigateToOptions(url = getRouter().user.get("detail") as String), _uO("id" to orderId))
                }
            }
            // The next page of serving orders; with isRefresh the list is replaced once it has
            // arrived.
            val loadData = fun(isRefresh: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // The call is fully qualified because the local val is also named loadData. An
                    // unqualified call here would recurse into itself.
                    uni.UNI607E561.loadData(state, PAGE_SIZE, isRefresh)
                }
                )
            }
            val refresh = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // refreshData receives the local loadData, so a refresh goes through the same
                    // PAGE_SIZE and wrapper as paging.
                    refreshData(state, loadData)
                }
                )
            }
            // The car's picture and name come from the CAR_LIST entry of the driver's intended
            // car type; with no match both stay empty.
            val getDriverCar = fun(){
                defaultService.getDriverCar(fun(info: UTSJSONObject){
                    val car = Main.CAR_LIST.find(fun(item: CarListItem): Boolean {
                        // The match is plain equality on the value intentionCar returns. If
                        // CAR_LIST ids and intentionCar differ in type, no car is ever found.
                        return item.id == info.get("intentionCar")
                    }
                    )
                    if (car != null) {
                        state.carCover = car.image
                        state.carName = car.name
                    }
                }
                )
            }
            onPullDownRefresh(fun() {
                // The returned promise is not awaited, and a failed refresh surfaces only through
                // state.
                refresh()
            }
            )
            uni_getSystemInfo(GetSystemInfoOptions(success = { res ->
                state.isSmallScreen = res.screenWidth <= 390
            }
            , fail = { err ->
                console.error("获取系统信息失败:", err)
            }
            ))
            // The car and the first page of orders are requested during setup, before mount, and
            // neither waits for the other.
            getDriverCar()
            // The first page loads as setup runs.
            loadData(false)
            return fun(): Any? {
                val _component_uni_loading = resolveEasyComponent("uni-loading", GenUniModulesUniLoadingComponentsUniLoadingUniLoadingClass)
                return _cE("view", _uM("class" to "base-container flex-1"), _uA(
                    _cE("view", _uM("class" to "combine-bg"), _uA(
                        _cE("view", _uM("class" to "one")),
                        _cE("view", _uM("class" to "two"))
                    )),
                    _cE("view", _uM("class" to "sub-bg bg-color-gary")),
                    _cE("view", _uM("class" to "car-content flex-row flex-ai-center pl-3 pr-3 pt-3 pb-3"), _uA(
                        if (unref(state).carCover != "") {
                            // The car image is rendered only once a cover URL has been set. Until
                            // then the name text stands alone.
                            _cE("image", _uM("key" to 0, "class" to "car mr-3", "mode" to "widthFix", "src" to unref(state).carCover), null, 8, _uA(
                                "src"
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("text", _uM("class" to "font-size-36 font-bold font-color-white"), _tD(unref(state).carName), 1)
                    )),
                    withDirectives(_cE("view", _uM("class" to "permission ml-3 mr-3 mb-3 pt-2 pb-2 pl-3 pr-3 radius-15 bg-color-white"), _uA(
                        _cE("text", _uM("class" to "font-size-26 font-color-red"), "定位权限未开启")
                    ), 512), _uA(
                        _uA(
                            vShow,
                            unref(state).showLocationPermission
                        )
                    )),
                    withDirectives(_cE("view", _uM("class" to "permission ml-3 mr-3 mb-3 pt-2 pb-2 pl-3 pr-3 radius-15 bg-color-white"), _uA(
                        _cE("text", _uM("class" to "font-size-26 font-color-red"), "省电管理权限未开启")
                    ), 512), _uA(
                        _uA(
                            vShow,
                            unref(state).showBatteryOptimizationPermission
                        )
                    )),
                    _cE("list-view", _uM("class" to "flex-1", "onScrolltolower" to fun(){
                        // loadData's own guard drops calls while loading or after the end.
                        loadData(false)
                    }
                    ), _uA(
                        if (isTrue(unref(state).dataList.length <= 0 && !unref(state).loading)) {
                            // The empty card needs both no orders and no load in progress. During
                            // the first load neither the card nor any order is shown.
                            _cE("list-item", _uM("key" to 0, "class" to "flex-1 pl-3 pr-3 pb-3"), _uA(
                                _cE("view", _uM("class" to "empty flex-1 set-shadow bg-color-white radius-25 flex-ai-center flex-jc-center"), _uA(
                                    _cE("image", _uM("class" to "logo", "src" to "/static/images/empty.png")),
                                    _cE("text", _uM("class" to "font-size-24 text"), "暂无订单")
                                ))
                            ))
                        } else {
                            _cE(Fragment, _uM("key" to 1), RenderHelpers.renderList(unref(state).dataList, fun(order, __key, __index, _cached): VNode {
                                // The order id is the key, so an id that repeats across pages
                                // would collide. "type" groups these items for list-view reuse.
                                return _cE("list-item", _uM("class" to "list-item pl-3 pr-3 pb-3", "key" to order.get("id"), "type" to "10"), _uA(
                                    _cE("view", _uM("class" to "set-shadow bg-color-white radius-25"), _uA(
                                        _cE("view", _uM("class" to "top flex-row flex-ai-center flex-jc-between"), _uA(
                                            _cE("view", _uM("class" to "flex-row flex-ai-center"), _uA(
                                                _cE("view", _uM("class" to "mark flex-ai-center flex-jc-center mr-2"), _uA(
                                                    _cE("text", _uM("class" to _nC(_uA(
                                                        "font-bold",
                                                        "font-size-30",
                                                        "font-color-white",
                                                        if (unref(state).isSmallScreen) {
                                                            "time-year-small"
                                                        } else {
                                                            ""
                                                        }
                                                    ))), _tD(order.get("formatY")), 3)
                                                )),
                                                _cE("text", _uM("class" to _nC(_uA(
                                                    "font-color-black",
                                                    "font-size-30",
                                                    "font-bold",
                                                    "mr-2",
                                                    if (unref(state).isSmallScreen) {
                                                        "time-datetime-small"
                                                    } else {
                                                        ""
                                                    }
                                                ))), _tD(order.get("formatD")) + " " + _tD(order.get("formatH")), 3)
                                            )),
                                            if (isTrue(order.get("status") == "DRIVER_ACCEPTED" || order.get("status") == "DRIVER_ARRIVED" || order.get("status") == "CHARGING_STARTED" || order.get("status") == "CHARGING_ENDED")) {
                                                // This badge covers four statuses. One more than
                                                // onOrderClick treats as in progress:
                                                // CHARGING_ENDED.
                                                _cE("text", _uM("key" to 0, "class" to "font-size-26 font-bold font-color-orange"), "服务中")
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        )),
                                        _cE("view", _uM("class" to "pt-4 pl-3 pr-3 pb-3", "onClick" to fun(){
                                            onOrderClick(order)
                                        }
                                        ), _uA(
                                            _cE("view", _uM("class" to "address flex-row position-relative flex-ai-center"), _uA(
                                                _cE("image", _uM("class" to "progress position-absolute", "src" to "/static/images/home_progress.png")),
                                                _cE("view", _uM("class" to "progress-overflow bg-color-white position-absolute")),
                                                _cE("view", _uM("class" to "flex-1 mr-2 set-border pb-2"), _uA(
                                                    _cE("view", _uM("class" to "start flex-row flex-ai-start flex-1"), _uA(
                                                        _cE("view", _uM("class" to "icon flex-ai-center flex-jc-center mr-2"), _uA(
                                                            _cE("text", _uM("class" to "font-size-22 font-bold font-color-white"), "起")
                                                        )),
                                                        _cE("view", _uM("class" to "flex-1"), _uA(
                                                            _cE("text", _uM("class" to "font-size-32 font-color-black mb-2 font-bold"), _tD(order.get("fromAddress")), 1)
                                                        ))
                                                    )),
                                                    _cE("view", _uM("class" to "flex-row flex-ai-start"), _uA(
                                                        _cE("view", _uM("class" to "icon flex-ai-center flex-jc-center bg-color-primary mr-2"), _uA(
                                                            _cE("text", _uM("class" to "font-size-22 font-bold font-color-white"), "终")
                                                        )),
                                                        _cE("view", _uM("class" to "flex-1"), _uA(
                                                            _cE("text", _uM("class" to "font-size-32 font-color-black font-bold"), _tD(order.get("toAddress")), 1)
                                                        ))
                                                    ))
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "button flex-row flex-jc-end mt-3"), _uA(
                                                // The tap stops here: the card around the button
                                                // opens the order too.
                                                _cE("view", _uM("onClick" to withModifiers(fun(){
                                                    onOrderClick(order)
                                                }
                                                , _uA("stop")), "class" to "default item flex-jc-center flex-ai-center radius-40 ml-3"), _uA(
                                                    _cE("text", _uM("class" to "font-size-30"), "查看订单")
                                                ), 8, _uA(
                                                    "onClick"
                                                ))
                                            ))
                                        ), 8, _uA(
                                            "onClick"
                                        ))
                                    ))
                                ))
                            }
                            ), 128)
                        }
                        ,
                        _cE("list-item", null, _uA(
                            withDirectives(_cE("view", _uM("class" to "loading"), _uA(
                                _cV(_component_uni_loading, _uM("loading" to unref(state).loading, "color" to unref(Main).LOADING_TEXT_COLOR, "text" to unref(loadingText)), null, 8, _uA(
                                    "loading",
                                    "color",
                                    "text"
                                ))
                            ), 512), _uA(
                                _uA(
                                    vShow,
                                    unref(state).isNotEmpty
                                )
                            ))
                        ))
                    ), 40, _uA(
                        "onScrolltolower"
                    ))
                ))
            }
        }
        /**
         * Normalized once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            // The map is normalized once, on first access, and later edits to styles0 are not
            // picked up.
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "car-content" to _pS(_uM("position" to "relative", "height" to "160rpx")),
                    "car" to _uM(
                        ".car-content " to _uM("width" to "200rpx", "height" to "120rpx")
                    ),
                    "set-border" to _pS(_uM("borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#E6E6E6")),
                    "top" to _uM(
                        ".list-item " to _uM("paddingTop" to "26rpx", "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to 0)
                    ),
                    "mark" to _uM(
                        ".list-item .top " to _uM("width" to "126rpx", "height" to "50rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to "5rpx", "borderBottomRightRadius" to "15rpx", "borderBottomLeftRadius" to 0, "backgroundImage" to "linear-gradient(to right, #DF2C00, #FF8A37)")
                    ),
                    "progress" to _uM(
                        ".list-item .address " to _uM("width" to "15rpx", "height" to "100rpx", "left" to "10rpx", "top" to "45rpx")
                    ),
                    "progress-overflow" to _uM(
                        ".list-item .address " to _uM("width" to "15rpx", "height" to "40%", "left" to "10rpx", "bottom" to 0)
                    ),
                    "icon" to _uM(
                        ".list-item .address " to _uM("height" to "36rpx", "width" to "36rpx", "borderTopLeftRadius" to "18rpx", "borderTopRightRadius" to "18rpx", "borderBottomRightRadius" to "18rpx", "borderBottomLeftRadius" to "18rpx"),
                        ".list-item .address .start " to _uM("backgroundColor" to "#232834")
                    ),
                    "item" to _uM(
                        ".list-item .button " to _uM("height" to "64rpx", "width" to "160rpx")
                    ),
                    "default" to _uM(
                        ".list-item .button " to _uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#C6C6C6", "borderRightColor" to "#C6C6C6", "borderBottomColor" to "#C6C6C6", "borderLeftColor" to "#C6C6C6")
                    ),
                    "loading" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "alignItems" to "center")),
                    "time-year-small" to _pS(_uM(
                        "!fontSize" to "26rpx"
                    )),
                    "time-datetime-small" to _pS(_uM(
                        "!fontSize" to "26rpx"
                    ))
                )
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
