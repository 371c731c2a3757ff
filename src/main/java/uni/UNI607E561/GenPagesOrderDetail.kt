package uni.UNI607E561

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.getSystemInfo as uni_getSystemInfo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.split
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoOptions
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.worryClipboard.ClipboardResult
import uts.sdk.modules.worryClipboard.ctrlC

open class GenPagesOrderDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        var setup: (__props: GenPagesOrderDetail) -> Any? = fun(__props: GenPagesOrderDetail): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesOrderDetail
            val _cache = __ins.renderCache
            // isNormalBack starts true; onLoad clears it when the page is opened with the
            // isNormalBack parameter, as the billing page's redirect does.
            val state = reactive(OrderDetailState(_uO(), null, null, null, UTSArray<String>(), UTSArray<String>(), UTSArray<UTSJSONObject>(), true, false, null))
            // The answer from shouldShowMoney decides whether the combo's base fee row is shown.
            val showMoney = computed(fun(): Boolean {
                return shouldShowMoney()
            }
            )
            // Both handlers are built once for each page instance, around this page's state.
            val copyOrderId = OrderDetailCopyOrderIdRef(state)
            val handleRouteNavigation = OrderDetailHandleRouteNavigationRef(state)
            // The action names the page that takes the order's next step: the destination page for
            // an order still in service, the billing submit page for one whose charge has ended or
            // that waits for its final payment.
            val routeText = computed(fun(): String {
                // A missing status counts as empty, which hides the bottom button.
                val status = if (state.order["status"] != null) state.order["status"] as String else ""
                when (status) {
                    "CREATED", "DRIVER_ACCEPTED", "DRIVER_ARRIVED", "CHARGING_STARTED" ->
                        return "前往服务"
                    "CHARGING_ENDED" ->
                        return "提交费用"
                    "WAITING_FOR_FINAL_PAYMENT" ->
                        return if (state.order["isPaid"] == true) "" else "收取尾款"
                    else ->
                        return ""
                }
            }
            )
            // A page opened with isNormalBack (the billing page's redirect) switches to the index
            // tab on back instead of returning to the page below it.
            onBackPress(fun(options: OnBackPressOptions): Boolean {
                if (!state.isNormalBack) {
                    getRouter().switchTab(SwitchTabOptions(url = getRouter().user.get("index") as String))
                }
                // Returning true stops the default back, which is replaced here by the tab switch.
                // Returning false lets the page pop as normal.
                return !state.isNormalBack
            }
            )
            onLoad(fun(options: OnLoadOptions) {
                // Tenant settings are set up only when none are held yet. The later steps run
                // either way.
                if (getTenantSettings() == null) {
                    Main.initTenantSettings()
                }
                val query = options as UTSJSONObject
                // The id arrives JSON-encoded in the page options.
                val id = JSON.parse(query["id"] as String)
                // Only the presence of isNormalBack is checked, so any value, including false,
                // turns on the index-tab back.
                if (query["isNormalBack"] != null) {
                    state.isNormalBack = false
                }
                // An id that is null or empty shows a toast and stops here. Nothing is fetched,
                // and the page keeps its empty order with no action button.
                if (id == null || id == "") {
                    uni_showToast(ShowToastOptions(title = "订单ID无效", icon = "none"))
                    return
                }
                uni_getSystemInfo(GetSystemInfoOptions(success = fun(result: GetSystemInfoResult){
                    // The 390 cut-off picks the small-screen classes, which force the date texts
                    // in the header down to 26rpx. If this call fails, the normal sizes stay.
                    state.isSmallScreen = result.screenWidth <= 390
                }
                , fail = fun(err: UniError){
                    console.error("获取系统信息失败:", err)
                }
                ))
                // The fetch is started without waiting. The page first renders with an empty
                // order, so the header is blank and there is no bottom button until the data
                // arrives.
                genFetchOrderDetail(state, id as String)
            }
            )
            return fun(): Any? {
                return _cE("view", _uM("class" to "base-container pb-13 flex-1"), _uA(
                    _cE("view", _uM("class" to "combine-bg"), _uA(
                        _cE("view", _uM("class" to "one")),
                        _cE("view", _uM("class" to "two"))
                    )),
                    _cE("view", _uM("class" to "sub-bg bg-color-gary")),
                    if (unref(routeText) != "") {
                        // This renders only when routeText is not empty, so paid final-payment
                        // orders, finished orders and cancelled orders get no action button.
                        _cE("view", _uM("key" to 0, "class" to "handle-bottom flex-row"), _uA(
                            _cE("view", _uM("hover-class" to "btn-color-hover", "onClick" to handleRouteNavigation, "class" to "flex-1 flex-ai-center flex-jc-center radius-10 btn-color-primary height-88rpx"), _uA(
                                _cE("text", _uM("class" to "font-color-white font-bold font-size-28"), _tD(unref(routeText)), 1 /* TEXT */)
                            ), 8 /* PROPS */, _uA(
                                "onClick"
                            ))
                        ))
                    } else {
                        // A comment placeholder stands in for a v-if branch that is false, so the
                        // sibling nodes keep their positions.
                        _cC("v-if", true)
                    }
                    ,
                    _cE("scroll-view", _uM("class" to "flex-1"), _uA(
                        _cE("view", _uM("class" to "list-item pl-3 pr-3 pt-3 pb-10"), _uA(
                            _cE("view", _uM("class" to "set-shadow radius-25"), _uA(
                                _cE("view", _uM("class" to "bg-color-white radius-25"), _uA(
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
                                                ))), _tD(unref(state).order["formatY"]), 3 /* TEXT, CLASS */)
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
                                            ))), _tD(unref(state).order["formatD"]) + " " + _tD(unref(state).order["formatH"]), 3 /* TEXT, CLASS */)
                                        )),
                                        _cE("text", _uM("class" to "font-size-26 font-bold font-color-orange mr-3"), _tD(genStatusText(unref(state).order)), 1 /* TEXT */)
                                    )),
                                    _cE("view", _uM("class" to "center flex-row flex-jc-between flex-ai-center pl-2 mt-2 ml-1 mr-1"), _uA(
                                        _cE("text", _uM("class" to "font-color-green font-size-26 font-bold"), "订单号：" + _tD(unref(state).order["orderId"]), 1 /* TEXT */),
                                        _cE("text", _uM("class" to "copy-btn", "onClick" to copyOrderId), "复制")
                                    )),
                                    _cE("view", _uM("class" to "bottom pt-4 pl-3 pr-3 pb-3"), _uA(
                                        _cE("view", _uM("class" to "address position-relative"), _uA(
                                            _cE("view", _uM("class" to "flex-row mb-2"), _uA(
                                                _cE("view", _uM("class" to "start flex-row flex-ai-start flex-1"), _uA(
                                                    _cE("view", _uM("class" to "icon flex-ai-center flex-jc-center mr-2"), _uA(
                                                        _cE("text", _uM("class" to "font-size-22 font-bold font-color-white"), "起")
                                                    )),
                                                    _cE("view", _uM("class" to "flex-1"), _uA(
                                                        _cE("text", _uM("class" to "font-size-32 font-color-black font-bold mb-1"), _tD(unref(state).order["fromAddress"] ?: ""), 1 /* TEXT */),
                                                        _cE("text", _uM("class" to "font-size-22 font-color-black mb-1", "style" to _nS(_uM("color" to "#333"))), _tD(unref(state).order["fromAddressDetail"] ?: ""), 5 /* TEXT, STYLE */),
                                                        _cE("view", _uM("class" to "tag-container flex-row flex-wrap"), _uA(
                                                            if (unref(getComboName)(if (unref(state).order["comboId"] != null) {
                                                                // comboId is passed to getComboName as a string, or
                                                                // as null when it is missing. The tag shows only
                                                                // when the name that comes back is not empty.
                                                                unref(state).order["comboId"].toString_number_nullable()
                                                            } else {
                                                                null
                                                            }
                                                            ) != "") {
                                                                _cE("view", _uM("key" to 0, "class" to "item mr-2 mb-1"), _uA(
                                                                    _cE("text", _uM("class" to "font-color-black font-size-22"), _tD(unref(getComboName)(unref(state).order["comboId"].toString_number_nullable())), 1 /* TEXT */)
                                                                ))
                                                            } else {
                                                                _cC("v-if", true)
                                                            }
                                                            ,
                                                            if (unref(getCarLevelName)(if (unref(state).order["requireLevel"] != null) {
                                                                // requireLevel is handled the same way as comboId,
                                                                // this time through getCarLevelName.
                                                                unref(state).order["requireLevel"].toString_number_nullable()
                                                            } else {
                                                                null
                                                            }
                                                            ) != "") {
                                                                _cE("view", _uM("key" to 1, "class" to "item mr-2 mb-1"), _uA(
                                                                    _cE("text", _uM("class" to "font-color-black font-size-22"), _tD(unref(getCarLevelName)(unref(state).order["requireLevel"].toString_number_nullable())), 1 /* TEXT */)
                                                                ))
                                                            } else {
                                                                _cC("v-if", true)
                                                            }
                                                        ))
                                                    ))
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "flex-row flex-ai-start"), _uA(
                                                _cE("view", _uM("class" to "end flex-row flex-ai-start flex-1"), _uA(
                                                    _cE("view", _uM("class" to "icon flex-ai-center flex-jc-center bg-color-primary mr-2"), _uA(
                                                        _cE("text", _uM("class" to "font-size-22 font-bold font-color-white"), "终")
                                                    )),
                                                    _cE("view", _uM("class" to "flex-1"), _uA(
                                                        _cE("text", _uM("class" to "font-size-32 font-color-black font-bold mb-1"), _tD(unref(state).order["toAddress"] ?: ""), 1 /* TEXT */),
                                                        _cE("text", _uM("class" to "font-size-22 font-color-black mb-1", "style" to _nS(_uM("color" to "#333"))), _tD(unref(state).order["toAddressDetail"] ?: ""), 5 /* TEXT, STYLE */)
                                                    ))
                                                ))
                                            ))
                                        )),
                                        if (isTrue(unref(state).phone != null && unref(state).phone != "")) {
                                            // The row shows only when the phone is neither null
                                            // nor empty.
                                            _cE("view", _uM("key" to 0, "class" to "flex-row flex-jc-between mt-2"), _uA(
                                                _cE("text", _uM("class" to "font-size-28"), "乘客电话"),
                                                _cE("text", _uM("class" to "font-size-28"), _tD(unref(state).phone), 1 /* TEXT */)
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ))
                                ))
                            )),
                            if (isTrue(unref(state).combo)) {
                                _cE("view", _uM("key" to 0, "class" to "set-shadow radius-25 mt-3"), _uA(
                                    _cE("view", _uM("class" to "bg-color-white pt-3 pl-3 pr-3 pb-3 radius-25"), _uA(
                                        _cE("text", _uM("class" to "font-bold font-size-30 font-color-black mb-4"), "套餐信息"),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "套餐距离"),
                                            _cE("text", _uM("class" to "font-size-28"), _tD(unref(state).combo?.get("comboDistance")) + " 公里", 1 /* TEXT */)
                                        )),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "套餐时间"),
                                            _cE("text", _uM("class" to "font-size-28"), _tD(unref(state).combo?.get("comboTime")) + " 分钟", 1 /* TEXT */)
                                        )),
                                        if (isTrue(unref(showMoney))) {
                                            // The base fee shows only when showMoney is true. The
                                            // other combo rates are always shown.
                                            _cE("view", _uM("key" to 0, "class" to "flex-row flex-jc-between mb-2"), _uA(
                                                _cE("text", _uM("class" to "font-size-28"), "基础费用"),
                                                _cE("text", _uM("class" to "font-size-28"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).combo?.get("feeAmount"))), 1 /* TEXT */)
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                        ,
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "超距离费率"),
                                            _cE("text", _uM("class" to "font-size-28"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).combo?.get("overDistanceFee"))) + " / 公里", 1 /* TEXT */)
                                        )),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "超时间费率"),
                                            _cE("text", _uM("class" to "font-size-28"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).combo?.get("overTimeFee"))) + " / " + _tD(unref(state).combo?.get("overTimeUnit")) + "分钟", 1 /* TEXT */)
                                        ))
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                            ,
                            if (isTrue(unref(state).supplementBill)) {
                                _cE("view", _uM("key" to 1, "class" to "set-shadow radius-25 mt-3"), _uA(
                                    _cE("view", _uM("class" to "bg-color-white pt-3 pl-3 pr-3 pb-3 radius-25"), _uA(
                                        _cE("text", _uM("class" to "font-bold font-size-30 font-color-black mb-4"), "补款账单"),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "超距离(公里)"),
                                            _cE("text", _uM("class" to "font-size-28"), _tD(unref(state).supplementBill?.get("overDistance")), 1 /* TEXT */)
                                        )),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "超时间(分钟)"),
                                            _cE("text", _uM("class" to "font-size-28"), _tD(unref(state).supplementBill?.get("overTime")), 1 /* TEXT */)
                                        )),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "超时间费用"),
                                            _cE("text", _uM("class" to "font-size-28"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).supplementBill?.get("overTimeFee"))), 1 /* TEXT */)
                                        )),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "超距离费用"),
                                            _cE("text", _uM("class" to "font-size-28"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).supplementBill?.get("overDistanceFee"))), 1 /* TEXT */)
                                        )),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "停车费"),
                                            _cE("text", _uM("class" to "font-size-28"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).supplementBill?.get("parkingFee"))), 1 /* TEXT */)
                                        )),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "过路费"),
                                            _cE("text", _uM("class" to "font-size-28"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).supplementBill?.get("tollFee"))), 1 /* TEXT */)
                                        )),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "总费用"),
                                            _cE("text", _uM("class" to "font-size-28 font-bold"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).supplementBill?.get("totalFee"))), 1 /* TEXT */)
                                        )),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "是否已支付"),
                                            _cE("text", _uM("class" to "font-size-28"), _tD(if (unref(state).supplementBill?.get("isPaid") == true) {
                                                "是"
                                            } else {
                                                "否"
                                            }
                                            ), 1 /* TEXT */)
                                        ))
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                            ,
                            if (isTrue(unref(state).vehicle)) {
                                _cE("view", _uM("key" to 2, "class" to "set-shadow radius-25 mt-3"), _uA(
                                    _cE("view", _uM("class" to "bg-color-white pt-3 pl-3 pr-3 pb-3 radius-25"), _uA(
                                        _cE("text", _uM("class" to "font-bold font-size-30 font-color-black mb-4"), "车辆信息"),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "车牌号"),
                                            _cE("text", _uM("class" to "font-size-28"), _tD(unref(state).vehicle?.get("carLicense")), 1 /* TEXT */)
                                        )),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "品牌"),
                                            _cE("text", _uM("class" to "font-size-28"), _tD(unref(state).vehicle?.get("commonBrandName")), 1 /* TEXT */)
                                        )),
                                        _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                            _cE("text", _uM("class" to "font-size-28"), "颜色"),
                                            _cE("text", _uM("class" to "font-size-28"), _tD(unref(state).vehicle?.get("carColor")), 1 /* TEXT */)
                                        ))
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                            ,
                            if (unref(state).serviceOrderImageList.length > 0) {
                                _cE("view", _uM("key" to 3, "class" to "set-shadow radius-25 mt-3"), _uA(
                                    _cE("view", _uM("class" to "bg-color-white pt-3 pl-3 pr-3 radius-25"), _uA(
                                        _cE("text", _uM("class" to "font-bold font-size-30 font-color-black mb-4"), "仪表盘照片"),
                                        _cE("view", _uM("class" to "flex-row flex-wrap"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(unref(state).serviceOrderImageList, fun(item, index, __index, _cached): Any {
                                                // Each image is keyed by its own URL, so the URLs
                                                // are expected to be distinct within the list.
                                                return _cE("image", _uM("key" to item, "class" to "photo mr-2 mb-3 radius-10", "src" to item, "mode" to "aspectFill"), null, 8 /* PROPS */, _uA(
                                                    "src"
                                                ))
                                            }
                                            ), 128 /* KEYED_FRAGMENT */)
                                        ))
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                            ,
                            if (unref(state).serviceImageList.length > 0) {
                                _cE("view", _uM("key" to 4, "class" to "set-shadow radius-25 mt-3"), _uA(
                                    _cE("view", _uM("class" to "bg-color-white pt-3 pl-3 pr-3 radius-25"), _uA(
                                        _cE("text", _uM("class" to "font-bold font-size-30 font-color-black mb-4"), "服务照片"),
                                        _cE("view", _uM("class" to "flex-row flex-wrap"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(unref(state).serviceImageList, fun(item, index, __index, _cached): Any {
                                                return _cE("image", _uM("key" to item, "class" to "photo mr-2 mb-3 radius-10", "src" to item, "mode" to "aspectFill"), null, 8 /* PROPS */, _uA(
                                                    "src"
                                                ))
                                            }
                                            ), 128 /* KEYED_FRAGMENT */)
                                        ))
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                            ,
                            if (unref(state).operationList.length > 0) {
                                // Every row except the last gets the set-border divider. Rows are
                                // keyed by their id.
                                _cE("view", _uM("key" to 5, "class" to "set-shadow radius-25 mt-3"), _uA(
                                    _cE("view", _uM("class" to "bg-color-white pt-3 pl-3 pr-3 pb-3 radius-25"), _uA(
                                        _cE("text", _uM("class" to "font-bold font-size-30 font-color-black mb-4"), "操作记录"),
                                        _cE(Fragment, null, RenderHelpers.renderList(unref(state).operationList, { item, index, _, _ ->
                                            _cE("view", _uM("key" to item["id"], "class" to _nC(_uA(
                                                "flex-row flex-jc-between mb-2",
                                                if (numberEquals(index, unref(state).operationList.length - 1)) {
                                                    ""
                                                } else {
                                                    "set-border"
                                                }
                                            ))), _uA(
                                                _cE("text", _uM("class" to "font-size-28 font-color-black"), _tD(item["operationName"]), 1 /* TEXT */),
                                                _cE("text", _uM("class" to "font-size-28 font-color-black"), _tD(item["createTime"]), 1 /* TEXT */)
                                            ), 2 /* CLASS */)
                                        }
                                        ), 128 /* KEYED_FRAGMENT */)
                                    ))
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    ))
                ))
            }
        }
        /**
         * Loads the order by its id into state; a failed request leaves the previous data and
         * shows a toast.
         */
        fun genFetchOrderDetail(state: OrderDetailState, id: String): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                try {
                    val orderDetail = await(destinationApi.getOrderDetails(id))
                    val order = orderDetail["order"] as UTSJSONObject
                    // The header reads the date parts written back into the order, the same way
                    // the destination page does.
                    if (order["departureTime"] != null) {
                        // departureTime must hold a space and then at least "HH:mm". For example,
                        // "YYYY-MM-DD 08:30:00" gives time = [08, 30, 00] and formatH = "08:30".
                        val time = (order["departureTime"] as String).split(" ")[1].split(":")
                        order["formatY"] = Main.UTILS.getZhSeparatorDate(order["departureTime"] as String, "MM-DD")
                        order["formatH"] = time[0] + ":" + time[1]
                        order["formatD"] = Main.UTILS.getWeekday(order["departureTime"] as String)
                    }
                    // The order is stored only after its format fields are added, so the render
                    // never sees a half-filled header.
                    state.order = order
                    // A section missing from the response becomes null, which hides its card.
                    state.supplementBill = orderDetail["supplementBill"] as UTSJSONObject?
                    state.vehicle = orderDetail["vehicle"] as UTSJSONObject?
                    state.combo = orderDetail["combo"] as UTSJSONObject?
                    state.serviceOrderImageList = (orderDetail["serviceOrderImageList"] ?: UTSArray<String>()) as UTSArray<String>
                    state.serviceImageList = (orderDetail["serviceImageList"] ?: UTSArray<String>()) as UTSArray<String>
                    state.operationList = (orderDetail["operationList"] ?: UTSArray<UTSJSONObject>()) as UTSArray<UTSJSONObject>
                    // The phone comes from customerInfo. If customerInfo or phone is missing, the
                    // phone is null and the passenger phone row is hidden.
                    state.phone = (orderDetail["customerInfo"] as UTSJSONObject?)?.get("phone") as String?
                }
                catch (e: UTSError) {
                    // Only a UTSError is caught here. The fields set before it stay as they were.
                    uni_showToast(ShowToastOptions(title = "获取详情失败", icon = "none"))
                }
            })
        }
        // 复制订单号
        fun genCopyOrderId(state: OrderDetailState) {
            val orderNo = state.order["orderId"] as String?
            if (orderNo != null && orderNo != "") {
                ctrlC(orderNo, fun(res: ClipboardResult){
                    // Success depends only on this exact message text. Any other msg is shown as a
                    // failed copy.
                    if (res.msg == "复制成功") {
                        uni_showToast(ShowToastOptions(title = "订单号已复制", icon = "success"))
                    } else {
                        uni_showToast(ShowToastOptions(title = "复制失败", icon = "none"))
                    }
                }
                )
            } else {
                uni_showToast(ShowToastOptions(title = "订单号无效", icon = "none"))
            }
        }
        /**
         * Opens the page at url for this order with its id and order number. A page opened
         * abnormally passes that on, so the next page's back also returns to the index tab.
         */
        fun genHandleNavigation(state: OrderDetailState, url: String) {
            // The next page gets the order's id and its order number.
            val params = _uO("id" to state.order["id"], "orderId" to state.order["orderId"])
            if (!state.isNormalBack) {
                params["isNormalBack"] = false
            }
            getRouter().push(NavigateToOptions(url = url), params)
        }
        /**
         * Reloads the order first, so the route follows its current status rather than the one
         * shown.
         */
        fun genHandleRouteNavigation(state: OrderDetailState): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                // The reload is awaited before the status is read. If it fails, state.order keeps
                // the status it had before, and the route follows that status. This needs an order
                // that was already loaded, because its id is read as a String.
                await(genFetchOrderDetail(state, state.order["id"] as String))
                val status = if (state.order["status"] != null) state.order["status"] as String else ""
                // Both CHARGING_ENDED and WAITING_FOR_FINAL_PAYMENT go to billing only while
                // isPaid is not true. Any other status, or an empty one, opens nothing.
                when (status) {
                    "CREATED", "DRIVER_ACCEPTED", "DRIVER_ARRIVED", "CHARGING_STARTED" ->
                        genHandleNavigation(state, getRouter().home.get("destination") as String)
                    "CHARGING_ENDED", "WAITING_FOR_FINAL_PAYMENT" ->
                        if (state.order["isPaid"] != true) {
                            genHandleNavigation(state, "/pages/billing/submit")
                        }
                }
            })
        }
        /**
         * A status that is missing or not known gives an empty label. CHARGING_ENDED still counts
         * as in service.
         */
        fun genStatusText(order: UTSJSONObject): String {
            when (order["status"]) {
                "CREATED" -> return "待接单"
                "DRIVER_ACCEPTED", "DRIVER_ARRIVED", "CHARGING_STARTED", "CHARGING_ENDED" -> return "服务中"
                "WAITING_FOR_FINAL_PAYMENT" -> return "待乘客支付尾款"
                "COMPLETED" -> return "已完成"
                "CANCELLED", "CLOSED" -> return "已取消"
                "REFUNDED" -> return "已退款"
                else -> return ""
            }
        }
        /**
         * Built once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // A new map is built on every read, while styles builds it only once. The leading
                // "!" on fontSize marks that declaration as important, so the small-screen size
                // wins over font-size-30.
                return _uM(
                    "top" to _uM(".list-item " to _uM("paddingTop" to "26rpx", "paddingRight" to 0, "paddingBottom" to "26rpx", "paddingLeft" to 0, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")),
                    "mark" to _uM(".list-item .top " to _uM("width" to "126rpx", "height" to "50rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to "5rpx", "borderBottomRightRadius" to "15rpx", "borderBottomLeftRadius" to 0, "backgroundImage" to "linear-gradient(to right, #DF2C00, #FF8A37)")),
                    "center" to _uM(".list-item " to _uM("backgroundColor" to "rgba(0,152,119,0.03)", "height" to "50rpx", "width" to "100%")),
                    "item" to _uM(".address .tag-container " to _uM("paddingTop" to "6rpx", "paddingRight" to "16rpx", "paddingBottom" to "6rpx", "paddingLeft" to "16rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#CCCCCC", "borderRightColor" to "#CCCCCC", "borderBottomColor" to "#CCCCCC", "borderLeftColor" to "#CCCCCC", "borderTopLeftRadius" to "5rpx", "borderTopRightRadius" to "5rpx", "borderBottomRightRadius" to "5rpx", "borderBottomLeftRadius" to "5rpx")),
                    "icon" to _uM(".address " to _uM("height" to "36rpx", "width" to "36rpx", "borderTopLeftRadius" to "18rpx", "borderTopRightRadius" to "18rpx", "borderBottomRightRadius" to "18rpx", "borderBottomLeftRadius" to "18rpx", "backgroundColor" to "#232834", "display" to "flex", "alignItems" to "center", "justifyContent" to "center"), ".address .end " to _uM("backgroundColor" to "#009877")),
                    "address" to _pS(_uM("position" to "relative")),
                    "photo" to _pS(_uM("width" to "190rpx", "height" to "190rpx")),
                    "set-border" to _pS(_uM("borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EDEDED")),
                    "copy-btn" to _pS(_uM("color" to "#009877", "fontSize" to "26rpx", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to 0)),
                    "handle-bottom" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "zIndex" to 99, "height" to "130rpx", "width" to "100%", "backgroundColor" to "#FFFFFF", "boxShadow" to "3rpx 0rpx 6rpx 1rpx rgba(0, 0, 0, 0.16)", "paddingTop" to "10rpx", "paddingRight" to "30rpx", "paddingBottom" to "42rpx", "paddingLeft" to "30rpx")),
                    "time-year-small" to _pS(_uM("!fontSize" to "26rpx")),
                    "time-datetime-small" to _pS(_uM("!fontSize" to "26rpx"))
                )
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
