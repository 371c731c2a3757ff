/*
 * Renders one tab of a driver's order list as a scrolling, paged list, filtered by the `type`
 * prop. `setup` builds one reactive state object and the closures that read and write it.
 * `loadData` asks `BaseApi.getDriverOrderList` for one page, adds display fields to each order,
 * appends the orders to `state.dataList`, and then either moves to the next page or marks the list
 * as ended. `loadData` is called at setup when `preload` is true, again each time the list scrolls
 * to the bottom, and by a parent through the exposed function. The render function re-reads the
 * state after each change and draws either an empty placeholder or one card per order, plus a
 * footer row whose text comes from `loadingText`. Tapping a card opens the destination page or the
 * detail page, chosen by the order's status.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.getSystemInfo as uni_getSystemInfo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoOptions

/**
 * Component instance: the three props are read through `$props` delegates, and `loadData` is not a
 * real member but is read from and written to the `$exposed` map filled in by `setup`.
 */
open class GenPagesOrderLongListPage : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Passed to `typeToTabType` on every request; a value that matches none of the three
     * `ORDER_STATUS` entries sends an empty `tabType`.
     */
    open var type: String by `$props`
    /**
     * When true, `setup` calls `loadData(false)` once, so the first page is requested without
     * waiting for a scroll or a parent call.
     */
    open var preload: Boolean by `$props`
    open var id: String by `$props`
    /**
     * Lets a parent call the same closure that `setup` exposes, for example `loadData(true)` to
     * reload from page 1; the getter casts the exposed value and fails if nothing was exposed
     * under that key.
     */
    open var loadData: (isRefresh: Boolean) -> UTSPromise<Unit>
        get() {
            return unref(`$exposed`.get("loadData")) as (isRefresh: Boolean) -> UTSPromise<Unit>
        }
        set(value) {
            setRefValue(`$exposed`, "loadData", value)
        }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesOrderLongListPage, __setupCtx: SetupContext) -> Any? = fun(__props, __setupCtx): Any? {
            val __expose = __setupCtx.expose
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesOrderLongListPage
            val _cache = __ins.renderCache
            // Sent as `size` on each request; the end of the list is found by comparing against
            // the server's `total`, not by checking for a short page.
            val PAGE_SIZE: Number = 10
            // Made reactive so that every write from `loadData` or the system-info callback
            // re-runs the render function.
            val state = reactive(OrderListState(false, UTSArray(), false, "", 1, 0, true, false))
            // Checks in a fixed order: a load in progress wins over the ended state, which wins
            // over an error text. For example, a refresh started after the list ended shows the
            // loading text, not the end text. It is empty when none of these applies.
            val loadingText = computed<String>(fun(): String {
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
            // Needs an order whose `id` is a string, because the `as String` cast throws
            // otherwise; the id is passed as the second argument to `push` rather than built into
            // the URL.
            val onOrderClick = fun(order: UTSJSONObject){
                val orderId = order.get("id") as String
                // orders still in progress open the destination page, all others open the order detail
                if (order.get("status") == "DRIVER_ACCEPTED" || order.get("status") == "DRIVER_ARRIVED" || order.get("status") == "CHARGING_STARTED") {
                    // Both target URLs come from the router's `home` and `user` maps, so this page
                    // holds no route strings of its own.
                    getRouter().push(NavigateToOptions(url = getRouter().home.get("destination") as String), _uO("id" to orderId))
                } else {
                    getRouter().push(NavigateToOptions(url = getRouter().user.get("detail") as String), _uO("id" to orderId))
                }
            }
            // Only exact matches give a tab key: "serving", "completed" or "cancelled"; any other
            // `type`, including the default empty prop, yields "".
            val typeToTabType = fun(type: String): String {
                var tabType = ""
                if (type == ORDER_STATUS["IN_SERVICE"]) {
                    tabType = "serving"
                } else if (type == ORDER_STATUS["FINISHED"]) {
                    tabType = "completed"
                } else if (type == ORDER_STATUS["CANCELED"]) {
                    tabType = "cancelled"
                }
                return tabType
            }
            // Returns a promise that settles only after the response has been handled and
            // `loading` cleared, so a caller awaiting `loadData(true)` sees the updated list.
            val loadData = fun(isRefresh: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Returns at once while a request is in flight or the list has ended. Repeated
                    // scroll-to-bottom events therefore cannot start overlapping requests or fetch
                    // past the end. A refresh still runs after the end.
                    if (state.loading || (state.isEnded && !isRefresh)) {
                        return@w
                    }
                    // Set before the request so that any call arriving during it stops at the
                    // guard above.
                    state.loading = true
                    // A refresh starts again from the first page.
                    if (isRefresh) {
                        state.currentPage = 1
                        state.isEnded = false
                    }
                    // Built after the refresh reset, so a refresh always asks for page 1 whatever
                    // page was reached before.
                    val request = _uO("tabType" to typeToTabType(__props.type), "page" to state.currentPage, "size" to PAGE_SIZE)
                    BaseApi.getDriverOrderList(request, fun(result){
                        // Assumes the response always carries a `list` array and a numeric
                        // `total`; the casts throw if either is missing or has another type.
                        val data = result.get("list") as UTSArray<UTSJSONObject>
                        if (data.length > 0) {
                            for(item in data){
                                if (item.get("departureTime") != null) {
                                    // `departureTime` must contain a space followed by a time with
                                    // at least one colon, or the index reads below fail. For
                                    // example, a value whose part after the space is "08:30:00"
                                    // gives `formatH` "08:30".
                                    val dateTimeArr = (item.get("departureTime") as String).split(" ")
                                    val timeArr = dateTimeArr[1].split(":")
                                    // `formatY` and `formatD` are made by the `Main.UTILS` helpers
                                    // from the same string; they feed the card's red mark and the
                                    // date line.
                                    item["formatY"] = Main.UTILS.getZhSeparatorDate((item.get("departureTime") as String), "MM-DD")
                                    item["formatH"] = timeArr[0] + ":" + timeArr[1]
                                    item["formatD"] = Main.UTILS.getWeekday((item.get("departureTime") as String))
                                }
                            }
                        }
                        // Cleared only once the response arrives, so the old cards stay on screen
                        // for the whole time the refresh request runs.
                        if (isRefresh) {
                            state.dataList = UTSArray()
                        }
                        state.dataList.push(*data.toTypedArray())
                        // After an empty result this hides the footer row, so only the empty
                        // placeholder remains.
                        if (state.dataList.length <= 0) {
                            state.isNotEmpty = false
                        }
                        // Ends the list when the count held equals the server total. For example,
                        // with total 23 and pages of 10, the counts go 10 and 20 (page moves to 2,
                        // then 3), then 23, which sets `isEnded` and leaves `currentPage` at 3.
                        if (numberEquals(state.dataList.length, result.get("total") as Number)) {
                            state.isEnded = true
                        } else {
                            state.currentPage++
                        }
                    }
                    ).await()
                    // Cleared only after the awaited call returns, so the guard keeps blocking new
                    // loads until the page has been appended.
                    state.loading = false
                }
                )
            }
            // Runs asynchronously, so the first render can use the initial `isSmallScreen` value
            // before this callback replaces it. For example, a width of 375 sets small-screen mode
            // and a width of 414 does not; a failure only logs and keeps the initial value.
            uni_getSystemInfo(GetSystemInfoOptions(success = { res ->
                state.isSmallScreen = res.screenWidth <= 390
            }
            , fail = { err ->
                console.error("获取系统信息失败:", err)
            }
            ));
            // Not awaited: setup goes on to expose the function and return the renderer while the
            // first page loads.
            if (__props.preload) {
                loadData(false)
            }
            // Puts the closure under the key "loadData" that the class property reads, which makes
            // the instance-level `loadData` usable.
            __expose(_uM("loadData" to loadData))
            // Called again on each reactive change; all display values come from `state` and the
            // fields added to the orders in `loadData`.
            return fun(): Any? {
                // Resolved by name at render time, which is why `components` below can stay empty.
                val _component_uni_loading = resolveEasyComponent("uni-loading", GenUniModulesUniLoadingComponentsUniLoadingUniLoadingClass)
                return _cE("view", _uM("class" to "base-container flex-1"), _uA(
                    _cE("view", _uM("class" to "combine-bg"), _uA(
                        _cE("view", _uM("class" to "one")),
                        _cE("view", _uM("class" to "two"))
                    )),
                    _cE("view", _uM("class" to "sub-bg bg-color-gary")),
                    _cE("list-view", _uM("class" to "flex-1", "onScrolltolower" to fun(){
                        // Fires on every scroll to the bottom; the guard in `loadData` drops calls
                        // made while loading or after the end.
                        loadData(false)
                    }
                    ), _uA(
                        if (isTrue(unref(state).dataList.length <= 0 && !unref(state).loading)) {
                            // Shown only when the list is empty and no load is running, so the
                            // placeholder does not appear while the first page is still on its
                            // way.
                            _cE("list-item", _uM("key" to 0, "class" to "flex-1 pl-3 pr-3 pb-3"), _uA(
                                _cE("view", _uM("class" to "empty flex-1 set-shadow bg-color-white radius-25 flex-ai-center flex-jc-center"), _uA(
                                    _cE("image", _uM("class" to "logo", "src" to "/static/images/empty.png")),
                                    _cE("text", _uM("class" to "font-size-24 text"), "暂无订单")
                                ))
                            ))
                        } else {
                            // Each card is keyed by its order id, so duplicate ids in the data
                            // would produce duplicate keys in this list.
                            _cE(Fragment, _uM("key" to 1), RenderHelpers.renderList(unref(state).dataList, fun(order, __key, __index, _cached): VNode {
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
                                                // `CHARGING_ENDED` shows the in-service label here,
                                                // but `onOrderClick` sends it to the detail page,
                                                // because that handler checks only the first three
                                                // statuses.
                                                _cE("text", _uM("key" to 0, "class" to "font-size-26 font-bold font-color-orange"), "服务中")
                                            } else if (order.get("status") == "COMPLETED") {
                                                _cE("text", _uM("key" to 1, "class" to "font-size-26 font-bold font-color-green"), "已完成")
                                            } else if (order.get("status") == "WAITING_FOR_FINAL_PAYMENT") {
                                                _cE("text", _uM("key" to 2, "class" to "font-size-26 font-bold font-color-green"), "待乘客支付尾款")
                                            } else if (isTrue(order.get("status") == "CANCELLED" || order.get("status") == "CLOSED")) {
                                                _cE("text", _uM("key" to 3, "class" to "font-size-30 font-bold font-color-black"), "已取消")
                                            } else if (order.get("status") == "REFUNDED") {
                                                _cE("text", _uM("key" to 4, "class" to "font-size-30 font-bold font-color-red"), "已退款")
                                            } else {
                                                // A status matching none of the branches shows no
                                                // label; only a placeholder node is rendered in that
                                                // slot.
                                                _cC("v-if", true)
                                            }
                                        )),
                                        _cE("view", _uM("class" to "pt-4 pl-3 pr-3 pb-3", "onClick" to fun(){
                                            // Tapping anywhere in the card body opens the order;
                                            // the inner button below stops its tap so that one tap
                                            // does not call this handler twice.
                                            onOrderClick(order)
                                        }), _uA(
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
                                                withDirectives(_cE("view", _uM("class" to "pending item flex-jc-center flex-ai-center radius-40"), _uA(
                                                    _cE("text", _uM("class" to "text font-size-30"), "待结算")
                                                ), 512), _uA(
                                                    _uA(
                                                        vShow,
                                                        numberEquals(order.get("settlementStatus"), 1) && (order.get("driverOrderStatus") == "FINISHED" || order.get("driverOrderStatus") == "SUBMIT_CHARGE")
                                                    )
                                                )),
                                                // The tap stops here: the card around the button
                                                // opens the order too.
                                                _cE("view", _uM("onClick" to withModifiers(fun(){
                                                    onOrderClick(order)
                                                }, _uA("stop")), "class" to "default item flex-jc-center flex-ai-center radius-40 ml-3"), _uA(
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
         * Built once from `styles0` on first access and then reused for every instance.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * Maps each class name to style rules, where a nested key is the ancestor selector the
         * rule needs; `time-year-small` and `time-datetime-small` set a 26rpx font and are added
         * next to `font-size-30` when `isSmallScreen` is true.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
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
                    "pending" to _uM(
                        ".list-item .button " to _uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#E02E01", "borderRightColor" to "#E02E01", "borderBottomColor" to "#E02E01", "borderLeftColor" to "#E02E01")
                    ),
                    "text" to _uM(
                        ".list-item .button .pending " to _uM("color" to "#E02E01"),
                        ".list-item .button .submit-charge " to _uM("color" to "#FF8A37")
                    ),
                    "submit-charge" to _uM(
                        ".list-item .button " to _uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#FF8A37", "borderRightColor" to "#FF8A37", "borderBottomColor" to "#FF8A37", "borderLeftColor" to "#FF8A37")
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
        /**
         * Defaults apply when the parent omits a prop: with an empty `type` the request carries an
         * empty `tabType`, and with `preload` false nothing loads until a scroll or a parent call.
         */
        var props = _nP(_uM(
            "type" to _uM(
                "type" to "String",
                "default" to ""
            ),
            "preload" to _uM(
                "type" to "Boolean",
                "default" to false
            ),
            "id" to _uM(
                "type" to "String",
                "default" to ""
            )
        ))
        /**
         * Lists the same three prop names as `props`; a prop added to one list has to be added to
         * the other as well.
         */
        var propsNeedCastKeys = _uA(
            "type",
            "preload",
            "id"
        )
        /**
         * Empty because `uni-loading` is looked up by name inside the render function.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
