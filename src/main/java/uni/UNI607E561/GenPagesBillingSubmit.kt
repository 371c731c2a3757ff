/*
 * Shows the cost breakdown of one order and drives its final billing step. On load the page reads
 * an order id from the route and fetches the order. It keeps the order, its cost details and
 * several UI flags in one reactive state, which the render function reads to draw the fee rows, a
 * bottom button and a payment QR drawer. Tapping the button either submits the charge and
 * re-fetches the order after a short delay, or, once the order status is SUBMIT_CHARGE, requests a
 * payment URL for the drawer. A shared throttle flag blocks repeated requests and swaps the button
 * label for a spinner while a request is in flight.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * All of this page's behaviour lives in the companion's setup function and style maps; the
 * constructor only forwards the instance and renderer to Page.
 */
open class GenPagesBillingSubmit : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance to register the lifecycle hooks, define the handlers and
         * return the render function. Every handler and every render closes over the same state
         * object.
         */
        var setup: (GenPagesBillingSubmit) -> Any? = fun(__props: GenPagesBillingSubmit): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBillingSubmit
            val _cache = __ins.renderCache
            // All mutable page data sits in this reactive object, so assigning a field the render
            // function reads triggers a re-render. The constructor arguments are positional and
            // must follow BillingSubmitState's field order.
            val state = reactive(BillingSubmitState(true, _uO(), _uO(), true, false, false, false, "", false, ""))
            // When the page was not opened the normal way, back returns to the index tab instead
            onBackPress(fun(options: OnBackPressOptions): Boolean {
                // Returning true tells the framework the back press is handled, so its default
                // navigation is skipped. Returning false, as on a normal open, lets the usual back
                // happen.
                return if (!state.isNormalBack) {
                    // The target URL comes from the router's user map under "index". The cast
                    // throws if that entry is missing or is not a String.
                    getRouter().switchTab(SwitchTabOptions(url = getRouter().user.get("index") as String))
                    !state.isNormalBack
                } else !state.isNormalBack
            }
            )
            // Sets loading before the request so the render shows the loading view instead of the
            // fee list. Loading is cleared only inside the success callback.
            val fetchOrder = fun(id: String) {
                state.loading = true
                defaultOrder.getOrderDetail(_uO("orderId" to id), fun(o){
                    state.order = o
                    // The fee rows read from orderCostDetail, so the cast requires the order to
                    // carry that object.
                    state.cost = o.get("orderCostDetail") as UTSJSONObject
                    // These three fees are copied from the order's top level and overwrite any
                    // same-named keys in the cost object. The remaining rows show orderCostDetail
                    // as received.
                    state.cost.set("baseMoney", o.get("baseMoney"))
                    state.cost.set("distanceMoney", o.get("distanceMoney"))
                    state.cost.set("carringMoney", o.get("carringMoney"))
                    // Cleared last, after order and cost are set, so the first render of the fee
                    // list already has both objects filled in.
                    state.loading = false
                }
                )
            }
            // Called after a successful submit. Clearing throttle first re-enables the button, and
            // the re-fetch brings in the new order status, which changes both the button label and
            // the submit path.
            val reload = fun(){
                state.throttle = false
                fetchOrder(state.orderId)
            }
            onLoad(fun(params: OnLoadOptions){
                val e = params as UTSJSONObject
                // The orderId parameter is JSON text, so the route value "\"42\"" parses to the
                // string 42. A bare 42 would parse to a number and make the cast below throw.
                val orderId = JSON.parse(e["orderId"] as String)
                // Only the presence of the parameter matters. Any value, even "false", makes back
                // go to the index tab.
                if (e["isNormalBack"] != null) state.isNormalBack = false
                state.orderId = orderId as String
                fetchOrder(state.orderId)
            }
            )
            // Passed to the drawer as its onClose handler. Clearing the URL and the loading flag
            // means the next open starts from a blank drawer.
            val closeQr = fun(){
                state.qrDrawerVisible = false
                state.qrCodeUrl = ""
                state.qrLoading = false
            }
            // Uses the same status test as onSubmit, so the label always matches the action a tap
            // will take.
            val buttonText = fun(): Any {
                return if ((state.order.get("orderStatus") as String) == "SUBMIT_CHARGE") "获取支付二维码" else "确认"
            }
            // Does nothing while throttle is set, so a second tap during the request sends no
            // second call.
            val showQr = fun(){
                if (state.throttle == false) {
                    state.throttle = true
                    state.qrLoading = true
                    // The drawer opens before the URL arrives and shows its loading state until
                    // the callback either sets the URL or closes the drawer.
                    state.qrDrawerVisible = true
                    defaultBilling.getFinalPayUrl(_uO("orderId" to state.orderId), fun(url){
                        state.throttle = false
                        state.qrLoading = false
                        // Throttle and qrLoading are reset whether or not a URL came back. A null
                        // URL closes the drawer instead of leaving it open and empty.
                        if (url != null) {
                            state.qrCodeUrl = url
                        } else {
                            state.qrDrawerVisible = false
                        }
                    }
                    )
                }
            }
            val onSubmit = fun(){
                // The status is mapped to "1" or "0" and then compared with "1", which amounts to
                // testing status == "SUBMIT_CHARGE". Any other status submits the charge instead.
                if (((if ((state.order.get("orderStatus") as String) == "SUBMIT_CHARGE") "1" else "0") == "1")) {
                    showQr()
                } else {
                    if (state.throttle == false) {
                        state.throttle = true
                        // On success throttle stays set until reload clears it, so the spinner
                        // keeps showing and taps are ignored during the 1200 ms wait.
                        defaultBilling.submitCharge(_uO("orderId" to state.orderId), fun(flag){
                            if (flag) {
                                showToast(ShowToastOptions(title = "提交成功", icon = "none"))
                                // The delay leaves the toast on screen before reload re-fetches
                                // the order and resets throttle.
                                setTimeout(fun(){
                                    reload()
                                }
                                , 1200)
                            } else {
                                // On failure only throttle is reset, which leaves the order
                                // unchanged and allows another try.
                                state.throttle = false
                            }
                        }
                        )
                    }
                }
            }
            // Reads state through unref, so each state change rebuilds this tree. The three
            // conditional branches carry keys 0, 1 and 2 so the renderer can tell them apart when
            // loading toggles.
            return fun(): Any? {
                val _component_uni_loading = resolveEasyComponent("uni-loading", GenUniModulesUniLoadingComponentsUniLoadingUniLoadingClass)
                // The QR drawer is always in the tree and is shown through its visible prop. The
                // trailing name list marks visible, qrCodeUrl and loading as the props that change
                // between renders.
                return _cE("view", _uM("class" to "base-container pb-13 flex-1"), _uA(
                    _cE("view", _uM("class" to "combine-bg"), _uA(
                        _cE("view", _uM("class" to "one")),
                        _cE("view", _uM("class" to "two"))
                    )),
                    _cE("view", _uM("class" to "sub-bg bg-color-gary")),
                    _cV(unref(GenComponentsPaymentQrDrawerClass), _uM("visible" to unref(state).qrDrawerVisible, "qrCodeUrl" to unref(state).qrCodeUrl, "loading" to unref(state).qrLoading, "onClose" to closeQr), null, 8, _uA(
                        "visible",
                        "qrCodeUrl",
                        "loading"
                    )),
                    if (isTrue(!unref(state).loading)) {
                        // Holds both the spinner and the label and toggles them with vShow on
                        // throttle, so both stay mounted and only their display changes.
                        _cE("view", _uM("key" to 0, "class" to "handle-bottom"), _uA(
                            _cE("view", _uM("onClick" to onSubmit, "class" to "flex-ai-center flex-jc-center radius-10 btn-color-primary height-88rpx"), _uA(
                                withDirectives(_cV(_component_uni_loading, _uM("color" to "#fafafa"), null, 512), _uA(
                                    _uA(
                                        vShow,
                                        unref(state).throttle
                                    )
                                )),
                                withDirectives(_cE("text", _uM("class" to "font-color-white font-bold font-size-28"), _tD(buttonText()), 513), _uA(
                                    _uA(
                                        vShow,
                                        !unref(state).throttle
                                    )
                                )
                                )
                            ))
                        ))
                    } else {
                        // While loading, this comment node takes the bar's place in the child
                        // list.
                        _cC("v-if", true)
                    }
                    ,
                    if (isTrue(!unref(state).loading)) {
                        // Each fee row passes one key of state.cost through
                        // Main.UTILS.formatDefaultNumber. The summary total comes from
                        // order.totalMoney and is not summed from the rows. The last fee row lacks
                        // set-border and so draws no bottom divider.
                        _cE("scroll-view", _uM("key" to 1, "class" to "flex-1"), _uA(
                            _cE("view", _uM("class" to "pl-3 pr-3 pb-3 pt-3"), _uA(
                                _cE("view", _uM("class" to "radius-25 set-shadow bg-color-white pl-3 pr-3"), _uA(
                                    _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                        _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "起步价"),
                                        _cE("text", _uM("class" to "font-bold font-size-28"), "￥" + _tD(unref(Main).UTILS.formatDefaultNumber(unref(state).cost.get("baseMoney"))), 1)
                                    )),
                                    _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                        _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "超公里费"),
                                        _cE("text", _uM("class" to "font-bold font-size-28"), "￥" + _tD(unref(Main).UTILS.formatDefaultNumber(unref(state).cost.get("distanceMoney"))), 1)
                                    )),
                                    _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                        _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "大件搬运费"),
                                        _cE("text", _uM("class" to "font-bold font-size-28"), "￥" + _tD(unref(Main).UTILS.formatDefaultNumber(unref(state).cost.get("dcpbigMoney"))), 1)
                                    )),
                                    _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                        _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "爬楼费"),
                                        _cE("text", _uM("class" to "font-bold font-size-28"), "￥" + _tD(unref(Main).UTILS.formatDefaultNumber(unref(state).cost.get("carringMoney"))), 1)
                                    )),
                                    _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                        _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "拆装费"),
                                        _cE("text", _uM("class" to "font-bold font-size-28"), "￥" + _tD(unref(Main).UTILS.formatDefaultNumber(unref(state).cost.get("dcpczMoney"))), 1)
                                    )),
                                    _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                        _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "平地搬运费"),
                                        _cE("text", _uM("class" to "font-bold font-size-28"), "￥" + _tD(unref(Main).UTILS.formatDefaultNumber(unref(state).cost.get("dcppdMoney"))), 1)
                                    )),
                                    _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                        _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "其他费用"),
                                        _cE("text", _uM("class" to "font-bold font-size-28"), "￥" + _tD(unref(Main).UTILS.formatDefaultNumber(unref(state).cost.get("dcpExtMoney"))), 1)
                                    )),
                                    _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                        _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "额外费"),
                                        _cE("text", _uM("class" to "font-bold font-size-28"), "￥" + _tD(unref(Main).UTILS.formatDefaultNumber(unref(state).cost.get("otherExtMoney"))), 1)
                                    )),
                                    _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                        _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "远郊费"),
                                        _cE("text", _uM("class" to "font-bold font-size-28"), "￥" + _tD(unref(Main).UTILS.formatDefaultNumber(unref(state).cost.get("areaMoney"))), 1)
                                    )),
                                    _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx"), _uA(
                                        _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "溢价费"),
                                        _cE("text", _uM("class" to "font-bold font-size-28"), "￥" + _tD(unref(Main).UTILS.formatDefaultNumber(unref(state).cost.get("premiumMoney"))), 1)
                                    ))
                                )),
                                _cE("view", _uM("class" to "set-shadow bg-color-white mt-3 pt-3 pl-3 pr-3 pb-3 radius-25"), _uA(
                                    _cE("text", _uM("class" to "font-bold font-size-30 font-color-black mb-4"), "费用汇总"),
                                    _cE("view", _uM("class" to "flex-row flex-jc-between mb-3"), _uA(
                                        _cE("text", _uM("class" to "font-size-28"), "订单总费用"),
                                        _cE("text", _uM("class" to "font-size-28 font-bold"), "￥" + _tD(unref(Main).UTILS.formatDefaultNumber(unref(state).order.get("totalMoney"))), 1)
                                    ))
                                ))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                    ,
                    if (isTrue(unref(state).loading)) {
                        // Shown only while loading is true, the exact inverse of the two branches
                        // above, so the loading view and the content never appear together.
                        _cE("view", _uM("key" to 2, "class" to "flex-1 flex-ai-center flex-jc-center"), _uA(
                            _cV(_component_uni_loading, _uM("loading" to true, "color" to unref(Main).LOADING_TEXT_COLOR, "text" to "加载中..."), null, 8, _uA("color"))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        ;
        /**
         * Computed on first access and then reused; it passes the single map styles0 through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter, so each read builds a fresh map; styles keeps the first result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The form-item entry nests a ".set-border" key, so the bottom border applies only
                // to elements that have both classes, as the fee rows do. handle-bottom pins the
                // button bar full-width to the bottom edge with zIndex 99.
                return _uM("form-item" to _uM(".set-border" to _uM("borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EDEDED")), "upload-item" to _pS(_uM("height" to "190rpx", "width" to "190rpx")), "floating-button" to _pS(_uM("position" to "fixed", "right" to "30rpx", "bottom" to "30%", "width" to "100rpx", "height" to "100rpx", "borderTopLeftRadius" to 50, "borderTopRightRadius" to 50, "borderBottomRightRadius" to 50, "borderBottomLeftRadius" to 50, "zIndex" to 100, "boxShadow" to "0 4rpx 12rpx rgba(255, 138, 55, 0.3)")), "handle-bottom" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "zIndex" to 99, "height" to "130rpx", "width" to "100%", "backgroundImage" to "none", "backgroundColor" to "#FFFFFF", "boxShadow" to "3rpx 0rpx 6rpx 1rpx rgba(0, 0, 0, 0.16)", "paddingTop" to "10rpx", "paddingRight" to "30rpx", "paddingBottom" to "42rpx", "paddingLeft" to "30rpx")))
            }
        /**
         * Attributes fall through to the root, and the page declares no injections, emitted events
         * or props, so it has no prop keys to cast.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any>> = _uM();
        var emits: Map<String, Any> = _uM();
        var props: Map<String, Map<String, Any>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
