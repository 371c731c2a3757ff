package uni.UNI607E561

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.parseFloat
import io.dcloud.uts.times
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Loads the order named by orderId into the billing state: the order, its combo and the service
 * photos already stored on the server. A failed request has shown its toast and leaves them as
 * they were.
 */
internal fun gen_fetchOrderDetail_fn(state: BillingState, orderId: String): UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
        // While loading is true the page shows only the spinner; the submit bar and order content
        // are not rendered.
        state.loading = true
        await(defaultOrder.getOrderDetail(_uO("orderId" to orderId), fun(res: UTSJSONObject){
            // A missing order leaves empty addresses on screen, and a missing combo hides the
            // combo card. A missing serviceImageList becomes an empty list, so the stored-photo
            // grid renders nothing.
            state.orderDetail = res["order"] as UTSJSONObject?
            state.combo = res["combo"] as UTSJSONObject?
            state.serverImage = (res["serviceImageList"] ?: UTSArray<String>()) as UTSArray<String>
        }
        ))
        state.loading = false
    })
}

/**
 * Page for ending an order's charge. It shows the order and its combo, edits the supplement bill,
 * collects service photos and submits them with the end of the charge.
 */
open class GenPagesBillingIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. The returned function is the render function, and each
         * render tracks the state fields it reads through unref.
         */
        var setup: (__props: GenPagesBillingIndex) -> Any? = fun(__props: GenPagesBillingIndex): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBillingIndex
            val _cache = __ins.renderCache
            // form holds the order's id and number from the page options, and the parking and toll
            // fees typed in yuan; cost holds the supplement bill as the server counts it, in fen.
            val state = reactive(BillingState(UTSArray<String>(), UTSArray<String>(), _uO("id" to "", "orderId" to "", "parkingFee" to "", "tollFee" to ""), _uO(), source = "", loading = true))
            // showMoney gates only the combo's base fee row; the supplement bill fees are always
            // shown.
            val showMoney = computed(fun(): Boolean {
                return shouldShowMoney()
            }
            )
            val chooseImageFromCamera = useUploadApi().chooseImageFromCamera
            val fetchOrderDetail = FetchOrderDetail(state)
            // An order that has a supplement bill is edited through update, one that has none gets
            // it added.
            val loadSupplementBill = fun(){
                defaultBilling.getSupplementBill(state.form["orderId"] as String, fun(data){
                    // A null reply means no bill yet. cost stays the empty object and isUpdateMode
                    // stays false, so the next save adds a new bill.
                    if (data != null) {
                        state.cost = data
                        state.isUpdateMode = true
                        // The drawer inputs are filled from the stored bill, so reopening the
                        // drawer edits the saved values.
                        state.form["parkingFee"] = Main.UTILS.formatFee(data["parkingFee"])
                        state.form["tollFee"] = Main.UTILS.formatFee(data["tollFee"])
                    }
                }
                )
            }
            onLoad(fun(options: OnLoadOptions){
                // The options are read as a plain JSON object. A missing id or orderId fails its
                // String cast and stops the load.
                val query = options as UTSJSONObject
                // The three values arrive JSON-encoded in the page options.
                state.form["id"] = JSON.parse(query["id"] as String)
                state.form["orderId"] = JSON.parse(query["orderId"] as String)
                // Without the third option, source stays empty and the platform order number line
                // is not rendered.
                state.source = (if (query["didiOrderNo"] != null) JSON.parse(query["didiOrderNo"] as String) else null) as String? ?: ""
                // Both requests start without waiting for each other. They fill different fields,
                // so the order in which they finish does not matter.
                fetchOrderDetail(state.form["orderId"] as String)
                loadSupplementBill()
            }
            )
            // The server works the over-distance out from the reported track since the charge
            // started.
            val validateDistance = fun(){
                // A second tap while the request is pending is ignored; the same flag swaps the
                // link for a spinner.
                if (state.validatingDistance) {
                    return
                }
                state.validatingDistance = true
                // Both checks call the same endpoint, but each keeps only its own pair of fields,
                // so one never overwrites the other's shown value.
                defaultBilling.getAutoCalculatedOverTimeAndFee(state.form["orderId"] as String, fun(data){
                    // The flag is cleared before the null check, so a failed request still
                    // re-enables the link.
                    state.validatingDistance = false
                    if (data != null) {
                        state.cost["overDistance"] = data["overDistance"]
                        state.cost["overDistanceFee"] = data["overDistanceFee"]
                    }
                }
                )
            }
            // The server works the overtime out from the charge start time.
            val validateTime = fun(){
                if (state.validatingTime) {
                    return
                }
                state.validatingTime = true
                defaultBilling.getAutoCalculatedOverTimeAndFee(state.form["orderId"] as String, fun(data){
                    state.validatingTime = false
                    if (data != null) {
                        state.cost["overTime"] = data["overTime"]
                        state.cost["overTimeFee"] = data["overTimeFee"]
                    }
                }
                )
            }
            // A fee typed in yuan goes to the server in fen; an empty or unreadable one is left out.
            val toFen = fun(yuan: Any?): Any? {
                val value = parseFloat((yuan ?: "") as String)
                // Example: "12.5" becomes 1250 and "3" becomes 300; "" and non-numeric text give
                // NaN and so null.
                return if (isNaN(value)) null else Math.round(value * 100)
            }
            val saveSupplementBill = fun(){
                // The distance and time figures and their fees go back exactly as held in cost;
                // only the two typed fees are converted.
                val params = _uO("orderId" to state.form["orderId"], "overDistance" to state.cost["overDistance"], "overTime" to state.cost["overTime"], "overTimeFee" to state.cost["overTimeFee"], "overDistanceFee" to state.cost["overDistanceFee"], "parkingFee" to toFen(state.form["parkingFee"]), "tollFee" to toFen(state.form["tollFee"]))
                val done = fun(success: Boolean){
                    // On failure the drawer stays open and keeps the typed values, so the save can
                    // be repeated.
                    if (success) {
                        showToast(ShowToastOptions(title = "补款账单已保存", icon = "none"))
                        state.drawerVisible = false
                        // Reloading after a save picks up the server's totalFee and switches a
                        // newly added bill to update mode.
                        loadSupplementBill()
                    }
                }
                if (state.isUpdateMode) {
                    defaultBilling.updateSupplementBill(params, done)
                } else {
                    defaultBilling.addSupplementBill(params, done)
                }
            }
            val removeImage = fun(index: Number){
                // index is the position within serviceImage, not within the whole grid, because
                // stored photos are rendered by a separate list.
                state.serviceImage.splice(index, 1)
            }
            // Photos from the camera are uploaded one after another and their URLs kept in
            // serviceImage; they are posted to the order only when the charge is ended.
            val chooseImage = fun(){
                // While uploads run, a new pick is refused, so two upload chains never push into
                // serviceImage at once.
                if (state.serviceUploadLoading) {
                    showToast(ShowToastOptions(title = "图片上传中", icon = "none"))
                    return
                }
                // At most 30 new photos are allowed; the picker is asked for 30 minus those
                // already taken, e.g. 30 - 12 = 18. Stored serverImage photos do not count toward
                // this.
                chooseImageFromCamera(ImageOptios(30 - state.serviceImage.length, fun(paths){
                    // A cancelled pick gives null and changes nothing.
                    if (paths == null) {
                        return
                    }
                    state.serviceUploadLoading = true
                    // Uploads are strictly sequential: the next one starts in finally, so a failed
                    // file is skipped and the rest still go. An empty list clears the flag at
                    // once.
                    fun upload(index: Int) {
                        if (index >= paths.size) {
                            state.serviceUploadLoading = false
                            return
                        }
                        BaseApi.uploadFile(paths[index], fun(url: String){
                            // URLs are pushed in completion order, which equals pick order because
                            // uploads never overlap.
                            state.serviceImage.push(url)
                        }
                        ).`finally`(fun(){
                            upload(index + 1)
                        }
                        )
                    }
                    upload(0)
                }
                ))
            }
            // The uploader handleBillingSuccess calls: the photos go to the order as uploadPhoto
            // posts them, with uploadLoading set meanwhile.
            val uploadOrderPhoto = fun(phoneList: UTSArray<String>, fileType: String, errorMessage: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    state.uploadLoading = true
                    // finally clears uploadLoading even if uploadPhoto throws; the error itself is
                    // not caught here.
                    try {
                        uploadPhoto(state, phoneList, fileType, errorMessage)
                    }
                    finally {
                        state.uploadLoading = false
                    }
                })
            }
            // Ends the charge. On success the page is redirected to the order detail, so throttle
            // stays set; a failure shows its message and frees the button.
            val onSubmit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // throttle blocks repeat taps and swaps the button text for a spinner.
                    if (state.throttle) {
                        return@w
                    }
                    state.throttle = true
                    try {
                        handleBillingSuccess(uploadOrderPhoto, state)
                    }
                    catch (e: UTSError) {
                        showToast(ShowToastOptions(title = e.message, icon = "none"))
                        state.throttle = false
                    }
                })
            }
            return fun(): Any? {
                val _component_uni_loading = resolveEasyComponent("uni-loading", GenUniModulesUniLoadingComponentsUniLoadingUniLoadingClass)
                return _cE("view", _uM("class" to "base-container pb-13 flex-1"), _uA(
                    _cE("view", _uM("class" to "combine-bg"), _uA(
                        _cE("view", _uM("class" to "one")),
                        _cE("view", _uM("class" to "two"))
                    )),
                    _cE("view", _uM("class" to "sub-bg bg-color-gary")),
                    if (isTrue(!unref(state).loading)) {
                        // The bottom bar is not rendered while loading, so onSubmit cannot run
                        // before the order has loaded.
                        _cE("view", _uM("key" to 0, "class" to "handle-bottom"), _uA(
                            _cE("view", _uM("onClick" to onSubmit, "class" to "flex-ai-center flex-jc-center radius-10 btn-color-primary height-88rpx"), _uA(
                                withDirectives(_cV(_component_uni_loading, _uM("color" to "#fafafa"), null, 512), _uA(
                                    _uA(
                                        vShow,
                                        unref(state).throttle
                                    )
                                )),
                                withDirectives(_cE("text", _uM("class" to "font-color-white font-bold font-size-28"), "结束计费", 512), _uA(
                                    _uA(
                                        vShow,
                                        !unref(state).throttle
                                    )
                                ))
                            ))
                        ))
                    } else {
                        // The v-if placeholder keeps the child list the same length, so keyed
                        // siblings line up across renders.
                        _cC("v-if", true)
                    }
                    ,
                    if (isTrue(!unref(state).loading)) {
                        _cE("scroll-view", _uM("key" to 1, "class" to "flex-1"), _uA(
                            _cE("view", _uM("class" to "pl-3 pr-3 pb-3 pt-3"), _uA(
                                _cE("view", _uM("class" to "set-shadow bg-color-white radius-25 pt-3 pl-3 pr-3 pb-3"), _uA(
                                    _cE("text", _uM("class" to "font-color-green font-size-26 font-bold mb-2"), "订单号：" + _tD(unref(state).orderDetail?.get("orderId")), 1 /* TEXT */),
                                    if (unref(state).source != "") {
                                        _cE("text", _uM("key" to 0, "class" to "font-size-24 mb-2"), "平台订单号：" + _tD(unref(state).source), 1 /* TEXT */)
                                    } else {
                                        _cC("v-if", true)
                                    }
                                    ,
                                    _cE("text", _uM("class" to "font-size-28 font-color-black font-bold mb-1"), "起：" + _tD(unref(state).orderDetail?.get("fromAddress") ?: ""), 1 /* TEXT */),
                                    _cE("text", _uM("class" to "font-size-28 font-color-black font-bold"), "终：" + _tD(unref(state).orderDetail?.get("toAddress") ?: ""), 1 /* TEXT */)
                                )),
                                if (isTrue(unref(state).combo)) {
                                    // The combo card is left out when the order has no combo.
                                    _cE("view", _uM("key" to 0, "class" to "set-shadow bg-color-white radius-25 mt-3 pt-3 pl-3 pr-3 pb-3"), _uA(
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
                                } else {
                                    _cC("v-if", true)
                                }
                                ,
                                _cE("view", _uM("class" to "set-shadow bg-color-white radius-25 mt-3 pt-3 pl-3 pr-3 pb-3"), _uA(
                                    _cE("view", _uM("class" to "flex-row flex-jc-between flex-ai-center mb-4"), _uA(
                                        _cE("text", _uM("class" to "font-bold font-size-30 font-color-black"), "补款账单"),
                                        _cE("text", _uM("class" to "font-size-28 font-color-orange", "onClick" to fun(){
                                            // Opening the drawer does not copy cost into the
                                            // inputs; they show whatever was last loaded or typed.
                                            state.drawerVisible = true
                                        }
                                        ), _tD(if (unref(state).isUpdateMode) "修改补款" else "填写补款"), 9 /* TEXT, PROPS */, _uA(
                                            "onClick"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                        _cE("text", _uM("class" to "font-size-28"), "超距离(公里)"),
                                        _cE("text", _uM("class" to "font-size-28"), _tD(unref(state).cost["overDistance"] ?: 0), 1 /* TEXT */)
                                    )),
                                    _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                        _cE("text", _uM("class" to "font-size-28"), "超时间(分钟)"),
                                        _cE("text", _uM("class" to "font-size-28"), _tD(unref(state).cost["overTime"] ?: 0), 1 /* TEXT */)
                                    )),
                                    _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                        _cE("text", _uM("class" to "font-size-28"), "超距离费用"),
                                        _cE("text", _uM("class" to "font-size-28"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).cost["overDistanceFee"])), 1 /* TEXT */)
                                    )),
                                    _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                        _cE("text", _uM("class" to "font-size-28"), "超时间费用"),
                                        _cE("text", _uM("class" to "font-size-28"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).cost["overTimeFee"])), 1 /* TEXT */)
                                    )),
                                    _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                        _cE("text", _uM("class" to "font-size-28"), "停车费"),
                                        _cE("text", _uM("class" to "font-size-28"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).cost["parkingFee"])), 1 /* TEXT */)
                                    )),
                                    _cE("view", _uM("class" to "flex-row flex-jc-between mb-2"), _uA(
                                        _cE("text", _uM("class" to "font-size-28"), "过路费"),
                                        _cE("text", _uM("class" to "font-size-28"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).cost["tollFee"])), 1 /* TEXT */)
                                    )),
                                    _cE("view", _uM("class" to "flex-row flex-jc-between"), _uA(
                                        _cE("text", _uM("class" to "font-size-28"), "总费用"),
                                        _cE("text", _uM("class" to "font-size-28 font-bold"), "￥" + _tD(unref(Main).UTILS.formatFee(unref(state).cost["totalFee"])), 1 /* TEXT */)
                                    ))
                                )),
                                _cE("view", _uM("class" to "set-shadow bg-color-white radius-25 mt-3 pt-3 pl-3 pr-3"), _uA(
                                    _cE("text", _uM("class" to "font-bold font-size-30 font-color-black mb-2"), "服务照片"),
                                    _cE("text", _uM("class" to "font-size-22 mb-3", "style" to _nS(_uM("line-height" to "40rpx"))), "请拍照上传服务完成的照片，结束计费时一并提交"),
                                    withDirectives(_cE("text", _uM("class" to "font-size-24 font-color-orange mb-2"), "服务照片上传中...", 512), _uA(
                                        _uA(
                                            vShow,
                                            unref(state).uploadLoading
                                        )
                                    )),
                                    _cE("view", _uM("class" to "flex-row flex-wrap"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(unref(state).serverImage, fun(item, index, __index, _cached): Any {
                                            // Photos already stored with the order are shown but
                                            // can no longer be removed.
                                            return _cE("image", _uM("key" to item, "class" to "upload-item mr-2 mb-3 radius-10", "src" to item), null, 8, _uA(
                                                "src"
                                            ))
                                        }
                                        ), 128),
                                        _cE(Fragment, null, RenderHelpers.renderList(unref(state).serviceImage, fun(item, index, __index, _cached): Any {
                                            return _cE("view", _uM("key" to item, "class" to "upload-item position-relative mr-2 mb-3 radius-10"), _uA(
                                                _cE("image", _uM("class" to "width-100 height-100", "src" to item), null, 8, _uA(
                                                    "src"
                                                )),
                                                _cE("image", _uM("class" to "delete position-absolute", "onClick" to fun(){
                                                    removeImage(index)
                                                }, "src" to "/static/images/delete_photo.png"), null, 8, _uA(
                                                    "onClick"
                                                ))
                                            ))
                                        }
                                        ), 128),
                                        _cE("view", _uM("onClick" to chooseImage, "class" to "upload-item mb-3 upload radius-10 flex-ai-center flex-jc-center"), _uA(
                                            _cE("image", _uM("class" to "icon", "src" to "/static/images/upload_camera.png")),
                                            _cE("text", _uM("class" to "text font-size-28"), _tD(if (unref(state).serviceUploadLoading) "上传中..." else "拍摄照片"), 1 /* TEXT */)
                                        ))
                                    ))
                                ))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                    ,
                    if (isTrue(unref(state).loading)) {
                        _cE("view", _uM("key" to 2, "class" to "flex-1 flex-ai-center flex-jc-center"), _uA(
                            _cV(_component_uni_loading, _uM("loading" to true, "color" to unref(Main).LOADING_TEXT_COLOR, "text" to "加载中..."), null, 8, _uA("color"))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                    ,
                    if (isTrue(unref(state).drawerVisible)) {
                        _cE("view", _uM("key" to 3, "class" to "drawer-mask"), _uA(
                            _cE("view", _uM("class" to "drawer-container bg-color-white pt-3 pl-3 pr-3 pb-3"), _uA(
                                _cE("text", _uM("class" to "font-bold font-size-30 font-color-black mb-4"), "补款账单"),
                                _cE("view", _uM("class" to "flex-row flex-ai-center flex-jc-between form-item height-88rpx"), _uA(
                                    _cE("text", _uM("class" to "flex-1 font-size-28"), "超距离(公里)：" + _tD(unref(state).cost["overDistance"] ?: 0), 1 /* TEXT */),
                                    if (isTrue(unref(state).validatingDistance)) {
                                        _cV(_component_uni_loading, _uM("key" to 0, "color" to unref(Main).LOADING_TEXT_COLOR), null, 8, _uA("color"))
                                    } else {
                                        _cE("text", _uM("key" to 1, "class" to "font-size-28 font-color-orange", "onClick" to validateDistance), "计算超距离")
                                    }
                                )),
                                _cE("view", _uM("class" to "flex-row flex-ai-center flex-jc-between form-item height-88rpx"), _uA(
                                    _cE("text", _uM("class" to "flex-1 font-size-28"), "超时间(分钟)：" + _tD(unref(state).cost["overTime"] ?: 0), 1 /* TEXT */),
                                    if (isTrue(unref(state).validatingTime)) {
                                        _cV(_component_uni_loading, _uM("key" to 0, "color" to unref(Main).LOADING_TEXT_COLOR), null, 8, _uA("color"))
                                    } else {
                                        _cE("text", _uM("key" to 1, "class" to "font-size-28 font-color-orange", "onClick" to validateTime), "计算超时间")
                                    }
                                )),
                                _cE("view", _uM("class" to "flex-row flex-ai-center form-item height-88rpx"), _uA(
                                    _cE("text", _uM("class" to "font-size-28 mr-3"), "停车费(元)"),
                                    _cE("input", _uM("class" to "flex-1 font-size-28", "type" to "digit", "placeholder" to "请输入停车费", "modelValue" to unref(state).form["parkingFee"], "onInput" to fun(e: UniInputEvent){
                                        // The input keeps the raw text in yuan; it is converted to
                                        // fen only when saving.
                                        state.form["parkingFee"] = e.detail.value
                                    }
                                    ), null, 40, _uA(
                                        "modelValue",
                                        "onInput"
                                    ))
                                )),
                                _cE("view", _uM("class" to "flex-row flex-ai-center form-item height-88rpx"), _uA(
                                    _cE("text", _uM("class" to "font-size-28 mr-3"), "过路费(元)"),
                                    _cE("input", _uM("class" to "flex-1 font-size-28", "type" to "digit", "placeholder" to "请输入过路费", "modelValue" to unref(state).form["tollFee"], "onInput" to fun(e: UniInputEvent){
                                        state.form["tollFee"] = e.detail.value
                                    }
                                    ), null, 40, _uA(
                                        "modelValue",
                                        "onInput"
                                    ))
                                )),
                                _cE("view", _uM("class" to "flex-row mt-4"), _uA(
                                    _cE("view", _uM("class" to "button flex-1 flex-ai-center flex-jc-center radius-10 height-88rpx mr-3", "onClick" to fun(){
                                        // Cancel only hides the drawer, so the typed fees stay in
                                        // form and are not reset from cost.
                                        state.drawerVisible = false
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to "font-color-orange font-size-28"), "取消")
                                    ), 8, _uA(
                                        "onClick"
                                    )),
                                    _cE("view", _uM("class" to "flex-1 flex-ai-center flex-jc-center radius-10 btn-color-primary height-88rpx", "onClick" to saveSupplementBill), _uA(
                                        _cE("text", _uM("class" to "font-color-white font-size-28"), "保存")
                                    ))
                                ))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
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
        /**
         * styles0 builds a new map on every access; only styles caches the result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // A key such as ".upload-item " under a class scopes that rule to the class inside
                // that parent, e.g. delete inside upload-item.
                return _uM("form-item" to _pS(_uM("borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EDEDED")), "upload-item" to _pS(_uM("height" to "190rpx", "width" to "190rpx")), "delete" to _uM(".upload-item " to _uM("position" to "absolute", "height" to "40rpx", "width" to "40rpx", "right" to 0)), "upload" to _pS(_uM("backgroundColor" to "#F8F8F8", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#CBCBCB", "borderRightColor" to "#CBCBCB", "borderBottomColor" to "#CBCBCB", "borderLeftColor" to "#CBCBCB")), "icon" to _uM(".upload " to _uM("height" to "80rpx", "width" to "80rpx")), "text" to _uM(".upload " to _uM("color" to "#2A2A2A")), "button" to _pS(_uM("borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#FF8A37", "borderRightColor" to "#FF8A37", "borderBottomColor" to "#FF8A37", "borderLeftColor" to "#FF8A37")), "drawer-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "zIndex" to 999, "backgroundColor" to "rgba(0,0,0,0.5)", "justifyContent" to "flex-end")), "drawer-container" to _pS(_uM("width" to "100%", "borderTopLeftRadius" to "25rpx", "borderTopRightRadius" to "25rpx")), "handle-bottom" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "zIndex" to 99, "height" to "130rpx", "width" to "100%", "backgroundColor" to "#FFFFFF", "boxShadow" to "3rpx 0rpx 6rpx 1rpx rgba(0, 0, 0, 0.16)", "paddingTop" to "10rpx", "paddingRight" to "30rpx", "paddingBottom" to "42rpx", "paddingLeft" to "30rpx")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
