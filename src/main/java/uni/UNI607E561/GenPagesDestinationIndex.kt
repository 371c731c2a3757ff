/*
 * Shows one order's details to a driver and moves the order through its stages from a single
 * slide-to-confirm control. On load the page reads the order id from its options, asks for the
 * screen width and fetches the order. The order's parts are stored in one reactive state object
 * that the render function reads on every update. The slider's label follows the order status, and
 * a verified slide hands the state to the submit step, which may call the arrive step that sends
 * the driver's location. Contact, copy and navigation actions read the same state, and unloading
 * drops the order-status event listeners.
 */
package uni.UNI607E561

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.`$off` as uni_off
import io.dcloud.uniapp.extapi.getLocation as uni_getLocation
import io.dcloud.uniapp.extapi.getSystemInfo as uni_getSystemInfo
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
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
import io.dcloud.uts.replace
import io.dcloud.uts.split
import io.dcloud.uts.substring
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoOptions
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniLocation.GetLocationOptions
import uts.sdk.modules.DCloudUniLocation.GetLocationSuccess
import uts.sdk.modules.DCloudUniLocation.IGetLocationFail
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions
import uts.sdk.modules.worryClipboard.ClipboardResult
import uts.sdk.modules.worryClipboard.ctrlC

/**
 * Page component whose behaviour lives in the companion: setup builds the state and handlers and
 * returns the render function, while the companion's fields supply the styles and the component
 * options.
 */
open class GenPagesDestinationIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. The state, computed values and handlers it creates are
         * captured by the returned render closure, so the handlers and the render share one state
         * object. Nothing here is stored as a field of the page.
         */
        var setup: (__props: GenPagesDestinationIndex) -> Any? = fun(__props: GenPagesDestinationIndex): Any? {
            var __ins = getCurrentInstance()!!;
            var _ctx = __ins.proxy as GenPagesDestinationIndex;
            var _cache = __ins.renderCache;
            // Proxy of the page instance, kept so asynchronous callbacks can still reach $refs
            // after setup has returned. The arrive step uses it to reset the slider, and it is
            // also passed to the submit step.
            var instance = getCurrentInstance()!!.proxy;
            // Single reactive store for the page. Until the first fetch finishes, the order map is
            // empty, so every order[...] lookup in the render gives null. As a result the status
            // text is empty, the address tags and the start navigation button are hidden, and the
            // optional cards stay out until the fetch fills them.
            var state = reactive(DestinationState(_uO(), null, null, null, UTSArray<UTSJSONObject>(), null, false));
            // Cached like any computed value and re-evaluated only when reactive data read inside
            // shouldShowMoney changes. The render reads it for one row of the combo card.
            var showMoney = computed(fun(): Boolean {
                return shouldShowMoney();
            }
            );
            // 获取订单详情
            var fetchOrderDetail = DestinationFetchOrderDetailRef(state);
            // The load sequence makes sure tenant settings exist, then decodes and checks the id,
            // then starts the screen-size query and the order fetch side by side. Neither waits
            // for the other, so the small-screen classes may apply before or after the order
            // appears.
            onLoad(fun(options: OnLoadOptions) {
                // Tenant settings are initialised here only when nothing has set them yet, so a
                // page opened after they exist reuses them and the init is not repeated.
                if (getTenantSettings() == null) {
                    Main.initTenantSettings();
                }
                // The id option is JSON text, not the raw id: an option holding "\"A1\"" parses to
                // the string A1. The parsed result is untyped, which is why it is compared with an
                // empty string here and cast when it is passed on.
                var id = JSON.parse(options["id"] as String);
                // An empty id stops the load with a toast. In that case no system-info request or
                // fetch is made, and the page keeps its empty initial state.
                if (id == "") {
                    uni_showToast(ShowToastOptions(title = "订单ID无效", icon = "none"));
                    return;
                }
                // 获取系统信息以判断屏幕尺寸
                uni_getSystemInfo(GetSystemInfoOptions(success = fun(result: GetSystemInfoResult){
                    // 屏幕宽度不超过390视为小屏幕
                    state.isSmallScreen = result.screenWidth <= 390;
                }
                , fail = fun(err: UniError){
                    // If the query fails, isSmallScreen keeps its initial false, so the regular
                    // font sizes are used for the date badge and time text.
                    console.error("获取系统信息失败:", err);
                }
                ));
                // Not awaited: the load handler returns while the request is still running, and
                // the render updates once the state is filled.
                fetchOrderDetail(id as String);
            }
            );
            // 页面卸载时清除事件监听
            onUnload(fun(){
                // Removes listeners for the order-status change event by name, with no specific
                // callback given, so the page stops reacting to that event once it is closed.
                uni_off(Main.EVENT["CHANGE_ORDER_STATUS"] as String, null);
            }
            );
            // 状态文本
            var status_text = computed(fun(): String {
                // A missing status is treated as an empty string, so the when below falls into its
                // else branch instead of casting null.
                var status = if (state.order["status"] != null) {
                    state.order["status"] as String;
                } else {
                    "";
                }
                ;
                // Maps each status to the action the driver takes next, and that action becomes
                // the slider label. CREATED shows 接单 (accept), DRIVER_ACCEPTED shows 到达上车点 (arrive
                // at pickup), DRIVER_ARRIVED shows 开始计费 (start billing) and CHARGING_STARTED shows
                // 结束计费 (end billing). Any other status, or none, gives an empty label.
                when (status) {
                    "DRIVER_ACCEPTED" -> 
                        return "到达上车点";
                    "CREATED" -> 
                        return "接单";
                    "CHARGING_STARTED" -> 
                        return "结束计费";
                    "DRIVER_ARRIVED" -> 
                        return "开始计费";
                    else -> 
                        return "";
                }
            }
            );
            // 到达上车点
            var _arrive = fun() {
                // 获取当前位置信息
                uni_getLocation(GetLocationOptions(type = "wgs84", success = fun(result: GetLocationSuccess){
                    // WGS84坐标转换为GCJ02
                    var latitude = result.latitude.toString(10);
                    // Both coordinates are turned into decimal strings because the conversion
                    // helper takes strings. The helper takes longitude first and latitude second,
                    // the reverse of the variable order above.
                    var longitude = result.longitude.toString(10);
                    // The helper's result is split on the comma and read as longitude at index 0
                    // and latitude at index 1. The API call below takes latitude before longitude,
                    // so the two are swapped back when passed.
                    var gcj02 = Utils.wgs84ToGcj02(longitude, latitude).split(",");
                    var longitudeAddress = gcj02[0];
                    var latitudeAddress = gcj02[1];
                    console.log("到达上车点坐标转换: WGS84(" + longitude + "," + latitude + ") -> GCJ02(" + longitudeAddress + "," + latitudeAddress + ")");
                    // 调用API，传入转换为GCJ02的经纬度
                    destinationApi.arrivePickup(state.order["id"] as String, latitudeAddress, longitudeAddress).then(fun(success: Boolean){
                        // The order is refetched only when the call resolves true, so the status,
                        // and with it the slider label, moves forward. On false the old state
                        // stays. The slider is reset in both cases, and the ref name must match
                        // the sliderButtonRef given in the render, or the non-null lookup throws.
                        if (success) {
                            fetchOrderDetail(state.order["id"] as String);
                        }
                        // 重置滑块状态
                        (instance!!.`$refs`["sliderButtonRef"]!! as VueComponent).`$callMethod`("resetSlider");
                    }
                    );
                }
                , fail = fun(err: IGetLocationFail){
                    // When the location cannot be read, arrival is still reported, with null
                    // coordinates, so a denied permission or a missing signal does not stop the
                    // step. The follow-up refetch and slider reset match the success path.
                    console.error("获取位置失败:", err);
                    // 获取位置失败，不传经纬度
                    destinationApi.arrivePickup(state.order["id"] as String, null, null).then(fun(success: Boolean){
                        if (success) {
                            fetchOrderDetail(state.order["id"] as String);
                        }
                        // 重置滑块状态
                        (instance!!.`$refs`["sliderButtonRef"]!! as VueComponent).`$callMethod`("resetSlider");
                    }
                    );
                }
                ));
            }
            ;
            // 滑块验证通过后提交
            var onSubmit = fun(): UTSPromise<Unit> {
                // The returned promise goes to the slider's verify event. The body hands the
                // shared state, the arrive step, the fetch and the page instance to the submit
                // step.
                return wrapUTSPromise(suspend w@{
                    // Each status takes its step: accept, arrive (_arrive resets the slider itself
                    // once its call finishes), open the upload page or open the billing page.
                    DestinationOnSubmit(state, _arrive, fetchOrderDetail, instance);
                });
            }
            ;
            // 联系乘客
            var contact = fun() {
                // Picks the phone source by whether the order has a customer id. Orders with one
                // use the phone saved from the last fetch; the others ask the server, using three
                // order identifiers.
                var customerId = state.order["customerId"] as String?;
                // Null and an empty string both count as missing here, so an order with customerId
                // "" takes the lookup branch.
                if (customerId != null && customerId != "") {
                    // 从客户信息中获取乘客手机号
                    var passengerPhone = state.customerInfo?.get("phone") as String?;
                    // customerInfo is filled by the detail fetch. If the fetch has not finished or
                    // the order has no phone, the driver sees 无乘客手机号 (no passenger phone) instead
                    // of a call.
                    if (passengerPhone != null && passengerPhone != "") {
                        Main.SYSTEM.callPhone(passengerPhone);
                    } else {
                        uni_showToast(ShowToastOptions(title = "无乘客手机号", icon = "none"));
                    }
                } else {
                    // 获取联系方式所需参数
                    var didiOrderNo = state.order["didiOrderNo"] as String?;
                    var orderId = state.order["orderId"] as String?;
                    var driverId = state.order["driverId"] as String?;
                    // All three identifiers must be non-empty. If any is missing, the tap does
                    // nothing: no toast and no request.
                    if (didiOrderNo != null && didiOrderNo != "" && orderId != null && orderId != "" && driverId != null && driverId != "") {
                        // The loading indicator is shown before the request and hidden as the
                        // first step of the callback, before the result is checked.
                        uni_showLoading(ShowLoadingOptions(title = "获取联系方式中..."));
                        BaseApi.getPassengerContact(didiOrderNo, orderId, driverId, fun(res: UTSJSONObject){
                            uni_hideLoading(null);
                            // The number comes from the response's passengerPhone field. A null or
                            // empty value shows 暂无乘客联系方式 (no passenger contact yet) rather than
                            // dialing.
                            var passengerPhone = res["passengerPhone"] as String?;
                            if (passengerPhone != null && passengerPhone != "") {
                                Main.SYSTEM.callPhone(passengerPhone);
                            } else {
                                uni_showToast(ShowToastOptions(title = "暂无乘客联系方式", icon = "none"));
                            }
                        }
                        );
                    }
                }
            }
            ;
            var formatTime = DestinationFormatTimeRef;
            // 导航到地点
            var handleNavigation = DestinationHandleNavigationRef(state);
            // 复制订单号
            var copyOrderId = DestinationCopyOrderIdRef(state);
            // The render closure runs again whenever reactive data it reads changes. Each run
            // rebuilds the whole tree from state, so the page changes only when state changes.
            return fun(): Any? {
                // Layout from top to bottom: a background layer; a bottom bar with the contact
                // button and the slider, which takes status_text as its label and onSubmit as its
                // verify handler; an optional fixed warning banner; then a scrolling area. The
                // scrolling area holds the header, the order card and the optional combo,
                // supplement bill, vehicle and operation cards.
                return _cE("view", _uM("class" to "base-container pb-13 flex-1"), _uA(
                    _cE("view", _uM("class" to "combine-bg"), _uA(
                        _cE("view", _uM("class" to "one")),
                        _cE("view", _uM("class" to "two"))
                    )),
                    _cE("view", _uM("class" to "sub-bg bg-color-gary")),
                    _cE("view", _uM("class" to "handle-bottom flex-row"), _uA(
                        _cE("view", _uM("hover-class" to "btn-color-hover", "onClick" to contact, "class" to "button flex-ai-center flex-jc-center radius-10 mr-3"), _uA(
                            _cE("text", _uM("class" to "font-color-orange font-size-28"), "联系乘客")
                        )),
                        _cV(unref(GenComponentsSliderButtonClass), _uM("ref" to "sliderButtonRef", "onVerify" to onSubmit, "text" to unref(status_text), "class" to "flex-1"), null, 8 /* PROPS */, _uA(
                            "text"
                        ))
                    )),
                    if (unref(state).order["status"] == "DRIVER_ARRIVED") {
                        // Shown only while the status is DRIVER_ARRIVED, the same status whose
                        // slider label is 开始计费. Its text tells the driver to start billing only
                        // after picking up the passenger. Its style keeps it fixed above the
                        // bottom bar.
                        _cE("view", _uM("key" to 0, "class" to "warning flex-row flex-ai-center flex-jc-center"), _uA(
                            _cE("text", _uM("class" to "font-size-26 tip"), "接到乘客后点击开始计费，请勿提前点击")
                        ));
                    } else {
                        _cC("v-if", true);
                    }
                    ,
                    _cE("scroll-view", _uM("class" to "flex-1"), _uA(
                        _cE("view", _uM("class" to "logo-container flex-ai-center pl-3 pr-3 flex-row pb-2 flex-jc-between"), _uA(
                            _cE("view", _uM("class" to "flex flex-1 height-100 flex-jc-between"), _uA(
                                _cE("text", _uM("class" to "font-size-40 font-color-white font-bold"), "青禾出行"),
                                _cE("text", _uM("class" to "font-size-22 font-color-white"), "谨记礼貌、规范、安全服务原则")
                            )),
                            _cE("view", _uM("class" to "right flex-ai-center", "onClick" to fun(){
                                // Calls the customer service number held in Main. This header
                                // button does not depend on the order state.
                                unref(Main).SYSTEM.callPhone(unref(Main).CUSTOMER_SERVICE_TEL);
                            }
                            ), _uA(
                                _cE("image", _uM("class" to "car", "src" to "/static/images/base-customer.png")),
                                _cE("text", _uM("class" to "font-color-white font-size-22"), "联系客服")
                            ), 8 /* PROPS */, _uA(
                                "onClick"
                            ))
                        )),
                        _cE("view", _uM("class" to "list-item pl-3 pr-3 pb-10"), _uA(
                            _cE("view", _uM("class" to "set-shadow radius-25"), _uA(
                                _cE("view", _uM("class" to "bg-color-white"), _uA(
                                    _cE("view", _uM("class" to "top flex-row flex-ai-center"), _uA(
                                        _cE("view", _uM("class" to "mark flex-ai-center flex-jc-center mr-2"), _uA(
                                            _cE("text", _uM("class" to _nC(_uA(
                                                "font-bold",
                                                "font-size-30",
                                                "font-color-white",
                                                if (unref(state).isSmallScreen) {
                                                    "time-year-small";
                                                } else {
                                                    "";
                                                }
                                            ))), _tD(unref(state).order["formatY"]), 3 /* TEXT, CLASS */)
                                        )),
                                        _cE("text", _uM("class" to _nC(_uA(
                                            "font-color-black",
                                            "font-size-30",
                                            "font-bold",
                                            "mr-2",
                                            if (unref(state).isSmallScreen) {
                                                "time-datetime-small";
                                            } else {
                                                "";
                                            }
                                        ))), _tD(unref(state).order["formatD"]) + " " + _tD(unref(state).order["formatH"]), 3 /* TEXT, CLASS */)
                                    )),
                                    _cE("view", _uM("class" to "center flex-row flex-jc-between flex-ai-center pl-2 mt-2 ml-1 mr-1"), _uA(
                                        _cE("text", _uM("class" to "font-color-green font-size-26 font-bold"), "订单号：" + _tD(unref(state).order["orderId"]), 1 /* TEXT */),
                                        _cE("text", _uM("class" to "copy-btn", "onClick" to copyOrderId), "复制")
                                    )),
                                    _cE("view", _uM("class" to "bottom pt-4 pl-3 pr-3 pb-3"), _uA(
                                        _cE("view", _uM("class" to "address position-relative"), _uA(
                                            _cE("image", _uM("class" to "progress position-absolute", "src" to "/static/images/long_progress.png")),
                                            _cE("view", _uM("class" to "progress-overflow bg-color-white position-absolute")),
                                            _cE("view", _uM("class" to "flex-row mb-2"), _uA(
                                                _cE("view", _uM("class" to "start flex-row flex-ai-start flex-1"), _uA(
                                                    _cE("view", _uM("class" to "icon flex-ai-center flex-jc-center mr-2"), _uA(
                                                        _cE("text", _uM("class" to "font-size-22 font-bold font-color-white"), "起")
                                                    )),
                                                    _cE("view", _uM("class" to "flex-1"), _uA(
                                                        _cE("text", _uM("class" to "font-size-32 font-color-black font-bold mb-1"), _tD(unref(state).order["fromAddress"] ?: ""), 1 /* TEXT */),
                                                        _cE("text", _uM("class" to "font-size-22 font-color-black mb-1", "style" to _nS(_uM("color" to "#333"))), _tD(unref(state).order["fromAddressDetail"] ?: ""), 5 /* TEXT, STYLE */),
                                                        _cE("view", _uM("class" to "tag-container flex-row flex-wrap"), _uA(
                                                            if (isTrue(unref(state).order["fromAddressAddinfo"] != null && unref(state).order["fromAddressAddinfo"] != "")) {
                                                                // Extra address info shows as a tag only when it is
                                                                // non-null and non-empty. Keys 0 to 3 tell apart the
                                                                // four optional tags in this container.
                                                                _cE("view", _uM("key" to 0, "class" to "item mr-2 mb-1"), _uA(
                                                                    _cE("text", _uM("class" to "font-color-black font-size-22"), _tD(unref(state).order["fromAddressAddinfo"]), 1 /* TEXT */)
                                                                ));
                                                            } else {
                                                                _cC("v-if", true);
                                                            }
                                                            ,
                                                            if (isTrue(unref(state).order["fromFloorNum"] != null && unref(state).order["fromFloorNum"] != "")) {
                                                                // A floor number of "0" is shown as 全程电梯 (elevator
                                                                // all the way). Any other value gets 层 (floor)
                                                                // appended, so "5" becomes 5层.
                                                                _cE("view", _uM("key" to 1, "class" to "item mr-2 mb-1"), _uA(
                                                                    _cE("text", _uM("class" to "font-color-black font-size-22"), _tD(if ((unref(state).order["fromFloorNum"] as String) == "0") {
                                                                        "全程电梯";
                                                                    } else {
                                                                        (unref(state).order["fromFloorNum"] as String) + "层";
                                                                    }
                                                                    ), 1 /* TEXT */)
                                                                ));
                                                            } else {
                                                                _cC("v-if", true);
                                                            }
                                                            ,
                                                            if (unref(getComboName)(if (unref(state).order["comboId"] != null) {
                                                                // A present comboId is turned into a string, or
                                                                // null, before the name lookup. The tag appears only
                                                                // when the lookup gives a non-empty name, and the
                                                                // same lookup runs again below to produce the tag
                                                                // text.
                                                                unref(state).order["comboId"].toString_number_nullable();
                                                            } else {
                                                                null;
                                                            }
                                                            ) != "") {
                                                                _cE("view", _uM("key" to 2, "class" to "item mr-2 mb-1"), _uA(
                                                                    _cE("text", _uM("class" to "font-color-black font-size-22"), _tD(unref(getComboName)(if (unref(state).order["comboId"] != null) {
                                                                        unref(state).order["comboId"].toString_number_nullable();
                                                                    } else {
                                                                        null;
                                                                    }
                                                                    )), 1 /* TEXT */)
                                                                ));
                                                            } else {
                                                                _cC("v-if", true);
                                                            }
                                                            ,
                                                            if (unref(getCarLevelName)(if (unref(state).order["requireLevel"] != null) {
                                                                // Same pattern for the required car level: convert
                                                                // it to a string or null, and show the tag only for
                                                                // a non-empty name.
                                                                unref(state).order["requireLevel"].toString_number_nullable();
                                                            } else {
                                                                null;
                                                            }
                                                            ) != "") {
                                                                _cE("view", _uM("key" to 3, "class" to "item mr-2 mb-1"), _uA(
                                                                    _cE("text", _uM("class" to "font-color-black font-size-22"), _tD(unref(getCarLevelName)(if (unref(state).order["requireLevel"] != null) {
                                                                        unref(state).order["requireLevel"].toString_number_nullable();
                                                                    } else {
                                                                        null;
                                                                    }
                                                                    )), 1 /* TEXT */)
                                                                ));
                                                            } else {
                                                                _cC("v-if", true);
                                                            }
                                                        ))
                                                    ))
                                                )),
                                                if (isTrue(unref(state).order["fromLat"] != null && unref(state).order["fromLng"] != null)) {
                                                    // The navigation button exists only for the start
                                                    // point, and only when both start coordinates are
                                                    // present; tapping it calls the navigation handler
                                                    // with "from". The end point's button beside it has
                                                    // zero opacity and no pointer events, so it takes up
                                                    // the same space but cannot be seen or tapped.
                                                    _cE("view", _uM("key" to 0, "class" to "map position-relative flex-jc-end", "onClick" to fun(){
                                                        handleNavigation("from");
                                                    }
                                                    ), _uA(
                                                        _cE("image", _uM("class" to "position-absolute width-100", "mode" to "widthFix", "src" to "/static/images/home-map.png", "style" to _nS(_uM("pointer-events" to "none"))), null, 4 /* STYLE */),
                                                        _cE("text", _uM("class" to "font-size-22 font-color-orange font-center"), "导航出发")
                                                    ), 8 /* PROPS */, _uA(
                                                        "onClick"
                                                    ));
                                                } else {
                                                    _cC("v-if", true);
                                                }
                                            )),
                                            _cE("view", _uM("class" to "flex-row flex-ai-start"), _uA(
                                                _cE("view", _uM("class" to "end flex-row flex-ai-start flex-1"), _uA(
                                                    _cE("view", _uM("class" to "icon flex-ai-center flex-jc-center bg-color-primary mr-2"), _uA(
                                                        _cE("text", _uM("class" to "font-size-22 font-bold font-color-white"), "终")
                                                    )),
                                                    _cE("view", _uM("class" to "flex-1"), _uA(
                                                        _cE("text", _uM("class" to "font-size-32 font-color-black font-bold mb-1"), _tD(unref(state).order["toAddress"] ?: ""), 1 /* TEXT */),
                                                        _cE("text", _uM("class" to "font-size-22 font-color-black mb-1", "style" to _nS(_uM("color" to "#333"))), _tD(unref(state).order["toAddressDetail"] ?: ""), 5 /* TEXT, STYLE */),
                                                        _cE("view", _uM("class" to "tag-container flex-row flex-wrap"), _uA(
                                                            if (isTrue(unref(state).order["toAddressAddinfo"] != null && unref(state).order["toAddressAddinfo"] != "")) {
                                                                _cE("view", _uM("key" to 0, "class" to "item mr-2 mb-1"), _uA(
                                                                    _cE("text", _uM("class" to "font-color-black font-size-22"), _tD(unref(state).order["toAddressAddinfo"]), 1 /* TEXT */)
                                                                ));
                                                            } else {
                                                                _cC("v-if", true);
                                                            }
                                                            ,
                                                            if (isTrue(unref(state).order["toFloorNum"] != null && unref(state).order["toFloorNum"] != "")) {
                                                                _cE("view", _uM("key" to 1, "class" to "item mr-2 mb-1"), _uA(
                                                                    _cE("text", _uM("class" to "font-color-black font-size-22"), _tD(if ((unref(state).order["toFloorNum"] as String) == "0") {
                                                                        "全程电梯";
                                                                    } else {
                                                                        (unref(state).order["toFloorNum"] as String) + "层";
                                                                    }
                                                                    ), 1 /* TEXT */)
                                                                ));
                                                            } else {
                                                                _cC("v-if", true);
                                                            }
                                                        ))
                                                    ))
                                                )),
                                                _cE("view", _uM("class" to "map position-relative flex-jc-end", "style" to _nS(_uM("opacity" to "0", "pointer-events" to "none"))), _uA(
                                                    _cE("image", _uM("class" to "position-absolute width-100", "mode" to "widthFix", "src" to "/static/images/home-map.png")),
                                                    _cE("text", _uM("class" to "font-size-22 font-color-orange font-center"), "导航终点")
                                                ), 4 /* STYLE */)
                                            ))
                                        ))
                                    ))
                                ))
                            )),
                            if (isTrue(unref(state).combo)) {
                                // The combo card appears once the fetch has stored a combo.
                                // Distances and times are labelled in kilometres and minutes, and
                                // each fee passes through formatFee before the ¥ sign is added in
                                // front.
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
                                            // Only the base fee row depends on showMoney. The
                                            // distance, time and over-limit rate rows are shown
                                            // whenever the card is.
                                            _cE("view", _uM("key" to 0, "class" to "flex-row flex-jc-between mb-2"), _uA(
                                                _cE("text", _uM("class" to "font-size-28"), "基础费用"),
                                                _cE("text", _uM("class" to "font-size-28"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).combo?.get("feeAmount"))), 1 /* TEXT */)
                                            ));
                                        } else {
                                            _cC("v-if", true);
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
                                ));
                            } else {
                                _cC("v-if", true);
                            }
                            ,
                            if (isTrue(unref(state).supplementBill)) {
                                // Appears when the order has a supplement bill, and each fee is
                                // formatted the same way as in the combo card. isPaid shows 是
                                // (yes) only when it is exactly true; false, null or any other
                                // value shows 否 (no).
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
                                                "是";
                                            } else {
                                                "否";
                                            }
                                            ), 1 /* TEXT */)
                                        ))
                                    ))
                                ));
                            } else {
                                _cC("v-if", true);
                            }
                            ,
                            if (isTrue(unref(state).vehicle)) {
                                // Shown once the fetch has stored vehicle data. Each row reads one
                                // field of the vehicle object: plate, brand and colour.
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
                                ));
                            } else {
                                _cC("v-if", true);
                            }
                            ,
                            if (unref(state).operationList.length > 0) {
                                // Each record is keyed by its id, so rows keep their identity when
                                // a refetch replaces the list. Every row except the last gets the
                                // set-border class: with three records, indexes 0 and 1 get it and
                                // index 2 does not.
                                _cE("view", _uM("key" to 3, "class" to "set-shadow radius-25 mt-3"), _uA(
                                    _cE("view", _uM("class" to "bg-color-white pt-3 pl-3 pr-3 pb-3 radius-25"), _uA(
                                        _cE("text", _uM("class" to "font-bold font-size-30 font-color-black mb-4"), "操作记录"),
                                        _cE(Fragment, null, RenderHelpers.renderList(unref(state).operationList, { item, index, _, _ ->
                                            _cE("view", _uM("key" to item["id"], "class" to _nC(_uA(
                                                "flex-row flex-jc-between mb-2",
                                                if (numberEquals(index, unref(state).operationList.length - 1)) {
                                                    "";
                                                } else {
                                                    "set-border";
                                                }
                                            ))), _uA(
                                                _cE("text", _uM("class" to "font-size-28 font-color-black"), _tD(item["operationName"]), 1 /* TEXT */),
                                                _cE("text", _uM("class" to "font-size-28 font-color-black"), _tD(item["createTime"]), 1 /* TEXT */)
                                            ), 2 /* CLASS */)
                                        }
                                        ), 128 /* KEYED_FRAGMENT */)
                                    ))
                                ));
                            } else {
                                _cC("v-if", true);
                            }
                        ))
                    ))
                ));
            }
            ;
        }
        ;
        // 获取订单详情
        fun genFetchOrderDetail(state: DestinationState, id: String): UTSPromise<Unit> {
            // Fetches the detail, adds display fields to the order, then copies each part into the
            // state. The state is written only after the request and the time formatting succeed,
            // so a failed request leaves the previous order on screen.
            return wrapUTSPromise(suspend w@{
                try {
                    var orderDetail = await(destinationApi.getOrderDetails(id));
                    // The order object must be present in the response. It is changed in place, so
                    // the added format fields travel with it into the state.
                    var order = orderDetail["order"] as UTSJSONObject;
                    // 处理时间格式
                    if (order["departureTime"] != null) {
                        // departureTime is read as a date, a space, then hours:minutes:seconds. A
                        // value ending in 08:30:00 gives time ["08","30","00"], and formatH
                        // becomes 08:30.
                        var time = (order["departureTime"] as String).split(" ")[1].split(":");
                        // formatY fills the date badge, and formatD plus formatH fill the text
                        // next to it. When departureTime is null, none of the three is set.
                        order["formatY"] = Main.UTILS.getZhSeparatorDate(order["departureTime"] as String, "MM-DD");
                        order["formatH"] = time[0] + ":" + time[1];
                        order["formatD"] = Main.UTILS.getWeekday(order["departureTime"] as String);
                    }
                    state.order = order;
                    // Each optional part becomes null when it is absent. A refetch of an order
                    // that no longer has that part therefore removes its card instead of keeping
                    // the old data.
                    state.supplementBill = if (orderDetail["supplementBill"] != null) {
                        orderDetail["supplementBill"] as UTSJSONObject;
                    } else {
                        null;
                    }
                    ;
                    state.vehicle = if (orderDetail["vehicle"] != null) {
                        orderDetail["vehicle"] as UTSJSONObject;
                    } else {
                        null;
                    }
                    ;
                    state.combo = if (orderDetail["combo"] != null) {
                        orderDetail["combo"] as UTSJSONObject;
                    } else {
                        null;
                    }
                    ;
                    // Unlike the optional parts, the operation list is cast without a null check,
                    // so the response is expected to carry it.
                    state.operationList = orderDetail["operationList"] as UTSArray<UTSJSONObject>;
                    // 保存客户联系方式信息
                    state.customerInfo = if (orderDetail["customerInfo"] != null) {
                        // Saved so the contact action can dial the passenger without another
                        // request.
                        orderDetail["customerInfo"] as UTSJSONObject;
                    } else {
                        null;
                    }
                    ;
                }
                 catch (e: UTSError) {
                    // Only UTSError is caught here. The user sees a generic 获取详情失败 (failed to get
                    // detail) toast, and the state keeps what it held before the request.
                    uni_showToast(ShowToastOptions(title = "获取详情失败", icon = "none"));
                }
            });
        }
        /**
         * Turns a timestamp with a T separator into display form: the T is replaced with a space
         * and the text is cut to its first 19 characters. A value with a zone suffix after the
         * seconds keeps the date and time and drops the suffix. Null gives an empty string.
         */
        fun genFormatTime(timeString: String?): String {
            if (timeString == null) {
                return "";
            }
            // 将时间中的T替换为空格，并截取前19位
            return timeString.replace("T", " ").substring(0, 19);
        }
        // 导航到地点
        fun genHandleNavigation(state: DestinationState, type: String) {
            // Reads the coordinates and name for one end of the trip, chosen by type. "from" and
            // "to" are the only values recognised; any other value leaves all three null.
            var latitude: String? = null;
            var longitude: String? = null;
            var name: String? = null;
            if (type == "from") {
                // The coordinates are read as strings, the form openNavigationApp receives.
                latitude = state.order["fromLat"] as String?;
                longitude = state.order["fromLng"] as String?;
                name = state.order["fromAddress"] as String?;
            } else if (type == "to") {
                latitude = state.order["toLat"] as String?;
                longitude = state.order["toLng"] as String?;
                name = state.order["toAddress"] as String?;
            }
            ;
            // If any of the three pieces is missing, including the address name, navigation stops
            // with a toast and no app is opened.
            if (latitude == null || longitude == null || name == null) {
                uni_showToast(ShowToastOptions(title = "无效的经纬度信息", icon = "none"));
                return;
            }
            // Hands off to Main.LOCATION, passing latitude first, then longitude, then the place
            // name.
            Main.LOCATION.openNavigationApp(latitude, longitude, name);
        }
        // 复制订单号
        fun genCopyOrderId(state: DestinationState) {
            // The copied value is the order's orderId field, the same value shown after 订单号 on the
            // card.
            var orderNo = state.order["orderId"] as String?;
            // 订单号存在时复制到剪切板
            if (orderNo != null && orderNo != "") {
                // ctrlC reports through a callback. Success is decided by an exact match of its
                // message with 复制成功 (copied), so any other message text shows 复制失败 (copy failed).
                ctrlC(orderNo, fun(res: ClipboardResult){
                    if (res.msg == "复制成功") {
                        uni_showToast(ShowToastOptions(title = "订单号已复制", icon = "success"));
                    } else {
                        uni_showToast(ShowToastOptions(title = "复制失败", icon = "none"));
                    }
                }
                );
            } else {
                // A null or empty order number shows a toast and copies nothing. This is the case
                // before the detail has loaded, since the order map starts empty.
                uni_showToast(ShowToastOptions(title = "订单号无效", icon = "none"));
            }
        }
        /**
         * Built once, on first access, from styles0; later reads reuse the same map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0));
        }
        /**
         * Getter that builds a new map on each access; styles reads it once. Top-level keys are
         * class names. An inner key such as ".list-item " limits the rules to elements under that
         * ancestor, so one class can carry different rules in different places.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // time-year-small and time-datetime-small set a 26rpx font and are added by the
                // render only when isSmallScreen is true. warning is fixed 130rpx above the bottom
                // edge with z-index 99, so it floats over the scroll area. progress-overflow is a
                // white block covering the lower half of the progress image between the start and
                // end icons.
                return _uM(
                    "logo" to _uM(".logo-container " to _uM("width" to "330rpx", "height" to "42rpx")),
                    "car" to _uM(".logo-container .right " to _uM("height" to "56rpx", "width" to "56rpx")),
                    "top" to _uM(".list-item " to _uM("paddingTop" to "26rpx", "paddingRight" to 0, "paddingBottom" to "26rpx", "paddingLeft" to 0, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")),
                    "mark" to _uM(".list-item .top " to _uM("width" to "126rpx", "height" to "50rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to "5rpx", "borderBottomRightRadius" to "15rpx", "borderBottomLeftRadius" to 0, "backgroundImage" to "linear-gradient(to right, #DF2C00, #FF8A37)")),
                    "center" to _uM(".list-item " to _uM("backgroundColor" to "rgba(0,152,119,0.03)", "height" to "50rpx", "width" to "100%")),
                    "progress" to _uM(".list-item .bottom .address " to _uM("width" to "15rpx", "height" to "160rpx", "left" to "10rpx", "top" to "45rpx"), ".address " to _uM("width" to "15rpx", "height" to "160rpx", "left" to "10rpx", "top" to "45rpx")),
                    "progress-overflow" to _uM(".list-item .bottom .address " to _uM("width" to "15rpx", "height" to "50%", "left" to "10rpx", "bottom" to 0), ".address " to _uM("width" to "15rpx", "height" to "50%", "left" to "10rpx", "bottom" to 0)),
                    "map" to _uM(".list-item .bottom .address " to _uM("width" to "160rpx", "height" to "118rpx"), ".address " to _uM("width" to "160rpx", "height" to "118rpx", "position" to "relative", "display" to "flex", "alignItems" to "flex-end", "justifyContent" to "flex-end")),
                    "tag-container" to _uM(".list-item .bottom .address " to _uM("width" to "100%"), ".address " to _uM("width" to "100%")),
                    "item" to _uM(".list-item .bottom .address .tag-container " to _uM("paddingTop" to "6rpx", "paddingRight" to "16rpx", "paddingBottom" to "6rpx", "paddingLeft" to "16rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#CCCCCC", "borderRightColor" to "#CCCCCC", "borderBottomColor" to "#CCCCCC", "borderLeftColor" to "#CCCCCC", "borderTopLeftRadius" to "5rpx", "borderTopRightRadius" to "5rpx", "borderBottomRightRadius" to "5rpx", "borderBottomLeftRadius" to "5rpx"), ".address .tag-container " to _uM("paddingTop" to "6rpx", "paddingRight" to "16rpx", "paddingBottom" to "6rpx", "paddingLeft" to "16rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#CCCCCC", "borderRightColor" to "#CCCCCC", "borderBottomColor" to "#CCCCCC", "borderLeftColor" to "#CCCCCC", "borderTopLeftRadius" to "5rpx", "borderTopRightRadius" to "5rpx", "borderBottomRightRadius" to "5rpx", "borderBottomLeftRadius" to "5rpx")),
                    "icon" to _uM(".list-item .bottom .address " to _uM("height" to "36rpx", "width" to "36rpx", "borderTopLeftRadius" to "18rpx", "borderTopRightRadius" to "18rpx", "borderBottomRightRadius" to "18rpx", "borderBottomLeftRadius" to "18rpx"), ".list-item .bottom .address .start " to _uM("backgroundColor" to "#232834"), ".address " to _uM("height" to "36rpx", "width" to "36rpx", "borderTopLeftRadius" to "18rpx", "borderTopRightRadius" to "18rpx", "borderBottomRightRadius" to "18rpx", "borderBottomLeftRadius" to "18rpx", "backgroundColor" to "#232834", "display" to "flex", "alignItems" to "center", "justifyContent" to "center"), ".address .start " to _uM("backgroundColor" to "#232834"), ".address .end " to _uM("backgroundColor" to "#009877")),
                    "button" to _uM(".handle-bottom " to _uM("width" to "230rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#FF8A37", "borderRightColor" to "#FF8A37", "borderBottomColor" to "#FF8A37", "borderLeftColor" to "#FF8A37")),
                    "product-name" to _pS(_uM("maxWidth" to "400rpx", "whiteSpace" to "normal")),
                    "status-row" to _pS(_uM("width" to "100%", "backgroundColor" to "#e6f7ee", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "16rpx", "paddingRight" to 0, "paddingBottom" to "16rpx", "paddingLeft" to 0, "display" to "flex", "alignItems" to "center", "marginTop" to 0, "marginRight" to 0, "marginBottom" to 0, "marginLeft" to 0)),
                    "status-text" to _pS(_uM("color" to "#009877", "fontSize" to "28rpx", "fontWeight" to "bold")),
                    "nav-icon" to _pS(_uM("width" to "32rpx", "height" to "32rpx", "marginLeft" to "8rpx")),
                    "address" to _pS(_uM("position" to "relative")),
                    "position-absolute" to _uM(".address .map " to _uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "100%", "height" to "100%")),
                    "font-center" to _uM(".address .map " to _uM("position" to "absolute", "left" to 0, "right" to 0, "bottom" to "10rpx", "textAlign" to "center", "width" to "100%")),
                    "copy-btn" to _pS(_uM("color" to "#009877", "fontSize" to "26rpx", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to 0, "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx", "backgroundImage:hover" to "none", "backgroundColor:hover" to "#e6f7ee", "color:hover" to "#007755")),
                    "warning" to _pS(_uM("position" to "fixed", "bottom" to "130rpx", "left" to 0, "zIndex" to 99, "width" to "100%", "backgroundImage" to "none", "backgroundColor" to "#c8ecdc", "height" to "70rpx")),
                    "tip" to _uM(".warning " to _uM("!color" to "#46be8a")),
                    "time-year-small" to _pS(_uM("!fontSize" to "26rpx")),
                    "time-datetime-small" to _pS(_uM("!fontSize" to "26rpx"))
                );
            }
        /**
         * Component options: these maps declare no injections, emitted events, props or child
         * components for the page.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys = UTSArray<String>();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
