/*
 * Runs a registration page where a driver picks a work city, fills in driver and vehicle details,
 * uploads photos and submits them. The setup function builds reactive state: areaModule holds
 * cities, driverInfoForm and vehicleInfoForm hold text and dates, and carModule holds photo URLs
 * and the loading flag. It returns a render function that reads and writes that state. On load the
 * city list is fetched, then a one-second location poll tries to preselect a city, and lifecycle
 * hooks stop or restart that poll. Submitting validates the forms, then chains three requests
 * before relaunching to a success page.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behaviour lives in the companion object. setup supplies the state and the
 * render function, styles supplies the class rules, and the remaining fields declare no props,
 * emits, injections or local components.
 */
open class GenPagesRegisterIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * setup runs once per page instance, and its closures capture everything declared inside
         * it. Plain locals such as topTime and isLocation therefore act as per-page state that is
         * not reactive and never triggers a re-render.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesRegisterIndex) -> Any? = fun(__props): Any? {
            var __ins = getCurrentInstance()!!
            var _ctx = __ins.proxy as GenPagesRegisterIndex
            var _cache = __ins.renderCache
            // Only chooseImage is taken from the upload API. getPicker passes it a count and a
            // callback that receives the chosen paths or null.
            val chooseImage = useUploadApi().chooseImage
            // Id of the running location interval, or null when none runs. initLocation sets it,
            // and only clearTime stops the timer and resets it to null.
            var topTime: Number? = null
            // True while a location lookup is in flight, so a tick that fires before the previous
            // lookup finishes returns instead of starting a second one.
            var isLocation = false
            // Builds today's date as a string. type "start" moves the year back 50, while "end" or
            // any other type leaves it unchanged. range "month" yields year-month, "year" yields
            // only the year, and anything else yields year-month-day. Month and day below 10 are
            // zero-padded, so month 3 becomes "03" while day 12 stays 12.
            fun getDate(range: String = "day", type: String): String {
                val date = Date()
                var year: Any = date.getFullYear()
                // getMonth is zero-based, so adding 1 gives the calendar month 1 to 12 that the
                // padding below expects.
                var month: Any = date.getMonth() + 1
                var day: Any = date.getDate()
                if (type == "start") {
                    year = (year as Number) - 50
                } else if (type == "end") {
                    year = (year as Number) + 0
                }
                // Values above 9 keep their Number form and smaller ones become a two-character
                // string, which is why month and day are typed Any and cast back before each
                // comparison.
                month = if ((month as Number) > 9) {
                    month
                } else {
                    "0" + month.toString(10)
                }
                day = if ((day as Number) > 9) {
                    day
                } else {
                    "0" + day.toString(10)
                }
                if (range == "month") {
                    return (year as Number).toString(10) + "-" + month
                } else if (range == "year") {
                    return "" + (year as Number).toString(10)
                }
                return (year as Number).toString(10) + "-" + month + "-" + day
            }
            // Both bounds are computed once, when setup runs. The render passes endDate to both
            // date pickers as their end bound, so that bound does not advance while the page stays
            // open.
            val startDate = getDate("day", "start")
            val endDate = getDate("day", "end")
            // City state. list is filled by defaultApi.init in onLoad, and active holds the chosen
            // cityCode, where an empty string means no city yet. Validation, the location poll and
            // onShow all test for that empty string.
            val areaModule = reactive(AreaMdodule(list = _uA(), active = ""))
            val filterKeyword = ref("")
            // Recomputes when filterKeyword or areaModule.list changes. A blank or whitespace-only
            // keyword returns areaModule.list itself, not a copy. Otherwise an item is kept when
            // the keyword occurs anywhere in its cityName or cityCode, and a missing field counts
            // as an empty string. For example, the keyword "1" keeps every city whose code
            // contains a 1, in list order.
            val filterCityList = computed<UTSArray<UTSJSONObject>>(fun(): UTSArray<UTSJSONObject> {
                val keyword = filterKeyword.value.trim()
                if (keyword == "") {
                    return areaModule.list
                }
                val results = _uA<UTSJSONObject>()
                var i: Number = 0
                while(i < areaModule.list.length){
                    val item = areaModule.list[i]
                    val cityNameVal = item["cityName"]
                    val cityCodeVal = item["cityCode"]
                    val cityName = if (cityNameVal == null) "" else "" + cityNameVal.toString_number_nullable(10)
                    val cityCode = if (cityCodeVal == null) "" else "" + cityCodeVal.toString_number_nullable(10)
                    // indexOf gives -1 when the keyword is absent, so the item is kept if either
                    // field contains it. An item is pushed at most once, even when both fields
                    // match.
                    if (!numberEquals(cityName.indexOf(keyword), -1) || !numberEquals(cityCode.indexOf(keyword), -1)) {
                        results.push(item)
                    }
                    i++
                }
                return results
            })
            // Called by a city chip's click. It overwrites any city the location poll chose, and
            // once active is non-empty the poll stops on its next tick.
            val onFilterSelect = fun(code: String){
                areaModule.active = code
            }
            // Text and date fields of the driver section. The inputs and the driver date picker
            // write into it, and submitVehicleInfo reads it for the second request.
            val driverInfoForm = reactive<DriverFormType>(DriverFormType(
                driverName = "",
                idCardNumber = "",
                initialLicenseDate = ""
            ))
            // Each flag mounts its date-picker overlay while true. A backdrop tap, confirm or
            // cancel sets it back to false.
            val showDatePickerDriver = ref(false)
            val showDatePickerCar = ref(false)
            // carBrandDesc has no input of its own. submitVehicleInfo fills it by joining
            // commonBrandName and commonSeriesName just before sending.
            val vehicleInfoForm = reactive<VehicleFormType>(VehicleFormType(
                carLicense = "",
                carColor = "",
                carBrandDesc = "",
                carRegDate = "",
                commonBrandName = "",
                commonSeriesName = ""
            ))
            // The intended vehicle defaults to the id of the first Main.CAR_LIST entry and is sent
            // as intentionCar. No control in this page changes it.
            val active = Main.CAR_LIST[0].id
            // Every photo field starts as its Register default image URL. validateForm treats a
            // field still equal to that default as not uploaded, and the render shows the current
            // URL, so the default doubles as the placeholder picture.
            val form = FormPhotoType(
                driver = Register.INFO_IMAGE_URL.DRIVER,
                car = Register.INFO_IMAGE_URL.CAR,
                steer = Register.INFO_IMAGE_URL.STEER,
                idCardFront = Register.INFO_IMAGE_URL.ID_CARD_FRONT,
                idCardBack = Register.INFO_IMAGE_URL.ID_CARD_BACK
            )
            val carModule = reactive(CarMdodule(
                list = Main.CAR_LIST,
                active = active,
                loading = false,
                form = form
            ))
            // type selects the photo field that receives the upload: 0 driver, 1 car, 2 steer, 3
            // idCardFront, 4 idCardBack. Only one image is requested, and a null result returns
            // before any upload. Any other type still uploads the file but stores the returned
            // string nowhere.
            val getPicker = fun(type: Number){
                chooseImage(ImageOptios(
                    count = 1,
                    callback = fun(data: UTSArray<String>?){
                        if (data === null) {
                            return
                        }
                        // Only the first path is uploaded. The returned string replaces the
                        // default URL, which redraws that tile and lets validateForm pass for that
                        // photo.
                        BaseApi.uploadFile(data[0], fun(res: String){
                            if (numberEquals(type, 0)) {
                                carModule.form.driver = res
                            } else if (numberEquals(type, 1)) {
                                carModule.form.car = res
                            } else if (numberEquals(type, 2)) {
                                carModule.form.steer = res
                            } else if (numberEquals(type, 3)) {
                                carModule.form.idCardFront = res
                            } else if (numberEquals(type, 4)) {
                                carModule.form.idCardBack = res
                            }
                        })
                    }
                ))
            }
            // Checks run in a fixed order and stop at the first failure, which shows a toast and
            // returns false. The order is city, driver name, licence date, plate, colour, brand,
            // series, registration date, then the steer, driver and car photos. Text fields are
            // trimmed first, so a name of only spaces fails, while the dates are compared as they
            // are.
            val validateForm = fun(): Boolean {
                if (areaModule.active == "") {
                    uni_showToast(ShowToastOptions(
                        title = "请选择做单城市",
                        icon = "none"
                    ))
                    return false
                }
                if (driverInfoForm.driverName.trim() == "") {
                    uni_showToast(ShowToastOptions(
                        title = "请输入司机姓名",
                        icon = "none"
                    ))
                    return false
                }
                // Dates are set only through the pickers, so an empty string here means the picker
                // never produced a value.
                if (driverInfoForm.initialLicenseDate == "") {
                    uni_showToast(ShowToastOptions(
                        title = "请选择驾驶证注册日期",
                        icon = "none"
                    ))
                    return false
                }
                if (vehicleInfoForm.carLicense.trim() == "") {
                    uni_showToast(ShowToastOptions(
                        title = "请输入车牌号",
                        icon = "none"
                    ))
                    return false
                }
                if (vehicleInfoForm.carColor.trim() == "") {
                    uni_showToast(ShowToastOptions(
                        title = "请输入车颜色",
                        icon = "none"
                    ))
                    return false
                }
                if (vehicleInfoForm.commonBrandName.trim() == "") {
                    uni_showToast(ShowToastOptions(
                        title = "请输入车辆品牌",
                        icon = "none"
                    ))
                    return false
                }
                if (vehicleInfoForm.commonSeriesName.trim() == "") {
                    uni_showToast(ShowToastOptions(
                        title = "请输入车辆型号",
                        icon = "none"
                    ))
                    return false
                }
                if (vehicleInfoForm.carRegDate == "") {
                    uni_showToast(ShowToastOptions(
                        title = "请选择车辆注册日期",
                        icon = "none"
                    ))
                    return false
                }
                // 身份证正反面仍是默认图片时，将对应的图片链接置为空字符串
                if (carModule.form.idCardFront == Register.INFO_IMAGE_URL.ID_CARD_FRONT) {
                    carModule.form.idCardFront = ""
                }
                if (carModule.form.idCardBack == Register.INFO_IMAGE_URL.ID_CARD_BACK) {
                    carModule.form.idCardBack = ""
                }
                // The photo checks compare against the defaults. The ID card reset above has
                // already run, so it stays in effect even when one of these checks fails. The ID
                // card photos are never required, while these three are.
                if (carModule.form.steer == Register.INFO_IMAGE_URL.STEER) {
                    uni_showToast(ShowToastOptions(
                        title = "请上传驾驶证照片",
                        icon = "none"
                    ))
                    return false
                }
                if (carModule.form.driver == Register.INFO_IMAGE_URL.DRIVER) {
                    uni_showToast(ShowToastOptions(
                        title = "请上传行驶证照片",
                        icon = "none"
                    ))
                    return false
                }
                if (carModule.form.car == Register.INFO_IMAGE_URL.CAR) {
                    uni_showToast(ShowToastOptions(
                        title = "请上传车辆45度照片",
                        icon = "none"
                    ))
                    return false
                }
                // Reaching this point means a city, every text and date field, and the three
                // required photos are all set.
                return true
            }
            // Submission is a chain of three requests: vehicle, then driver, then the combined
            // info. Each request starts only after the previous one reports success. loading is
            // set here, and it is reset only on a reported failure. On full success the page is
            // relaunched instead. A tap while a chain is running sends nothing.
            val submitVehicleInfo = fun(){
                // validateForm runs only when no chain is in progress, so a repeated tap during
                // submission shows no toasts and leaves the ID card fields untouched.
                if (carModule.loading || !validateForm()) {
                    return
                }
                carModule.loading = true
                // For example, brand "A" and series "B" give carBrandDesc "AB", with no separator.
                // The joined value is also written back into the form.
                vehicleInfoForm.carBrandDesc = vehicleInfoForm.commonBrandName + vehicleInfoForm.commonSeriesName
                // A non-null, non-empty state.tenantId is used; otherwise Main.TENANT_ID is. The
                // same value goes into both the vehicle and the driver request.
                var tenantIdLocal = if ((state.tenantId != null && state.tenantId != "")) {
                    state.tenantId!!
                } else {
                    Main.TENANT_ID
                }
                val submitData = _uO(
                    "carLicense" to vehicleInfoForm.carLicense,
                    "carColor" to vehicleInfoForm.carColor,
                    "carBrandDesc" to vehicleInfoForm.carBrandDesc,
                    "carRegDate" to vehicleInfoForm.carRegDate,
                    "commonBrandName" to vehicleInfoForm.commonBrandName,
                    "commonSeriesName" to vehicleInfoForm.commonSeriesName,
                    "tenantId" to tenantIdLocal
                )
                // The response's success field is read as a Boolean. Only when it is true does the
                // chain go on to the driver request.
                defaultApi.completeVehicleInfo(submitData, fun(res: UTSJSONObject){
                    if (res.get("success") as Boolean) {
                        // carId and carLicense come from the vehicle response rather than from the
                        // form, so this payload can only be built after completeVehicleInfo
                        // reports success.
                        val driverData = _uO(
                            "driverName" to driverInfoForm.driverName,
                            "idCardNumber" to driverInfoForm.idCardNumber,
                            "initialLicenseDate" to driverInfoForm.initialLicenseDate,
                            "carId" to res.get("vehicleId"),
                            "carLicense" to res.get("carLicense"),
                            "tenantId" to tenantIdLocal
                        )
                        defaultApi.completeDriverInfo(driverData, fun(driverRes: UTSJSONObject){
                            if (driverRes.get("success") as Boolean) {
                                // Shadows the outer submitData. This last request carries the
                                // city, the intended vehicle and the photo URLs, with the ID card
                                // fields possibly emptied by validateForm.
                                val submitData = _uO(
                                    "workCityCode" to areaModule.active,
                                    "intentionCar" to carModule.active,
                                    "driverAuthenticationLicense" to carModule.form.driver,
                                    "driverAuthenticationCar" to carModule.form.car,
                                    "driverLicenseFront" to carModule.form.steer,
                                    "idCardFront" to carModule.form.idCardFront,
                                    "idCardBack" to carModule.form.idCardBack
                                )
                                // Only a success callback is given. It relaunches to the URL
                                // stored under the "success" key of router.user, and loading is
                                // left true because the relaunch replaces the page stack.
                                defaultApi.submitDriverInfoData(submitData, fun(){
                                    router.reLaunch(ReLaunchOptions(url = router.user["success"] as String))
                                })
                            } else {
                                uni_showToast(ShowToastOptions(
                                    title = "司机信息提交失败",
                                    icon = "none"
                                ))
                                // Resetting loading re-enables the button. A retry starts the
                                // whole chain again from the vehicle request.
                                carModule.loading = false
                            }
                        })
                    } else {
                        uni_showToast(ShowToastOptions(
                            title = "车辆信息提交失败",
                            icon = "none"
                        ))
                        // Same reset after a failed vehicle request. In that case the driver and
                        // final requests are never sent.
                        carModule.loading = false
                    }
                })
            }
            // Calling this when no timer runs does nothing, because topTime is already null after
            // the first call. The location tick, initLocation, onHide and onUnload all rely on
            // that.
            val clearTime = fun(){
                if (topTime !== null) {
                    val timerId = topTime as Number
                    clearInterval(timerId)
                    topTime = null
                }
            }
            // 每秒尝试定位一次，直到匹配到做单城市
            val initLocation = fun(){
                // Polling starts inside the callback of Main.LOCATION.init. clearTime runs first
                // and drops any interval from an earlier call, so repeated calls from onLoad and
                // onShow do not stack intervals.
                Main.LOCATION.init(fun(){
                    clearTime()
                    topTime = setInterval(fun(){
                        // A chosen city, whether picked by the user or set through the location
                        // callback, ends polling on the next tick.
                        if (areaModule.active != "") {
                            clearTime()
                            return
                        }
                        if (isLocation) {
                            return
                        }
                        // Set before getOnceLocation is called, so every tick during the lookup
                        // returns early at the check above.
                        isLocation = true
                        Main.LOCATION.getOnceLocation(fun(_location){
                            // The reply's city is matched against the loaded list; a city the
                            // user picked meanwhile is kept. Errors are ignored, so polling simply
                            // retries on the next tick.
                            Main.LOCATION.getAreaCodeByLocationByTianditu(_location.longitude, _location.latitude).then(RegisterInitLocationCallback(areaModule, clearTime)).`catch`(fun(err) {}).`finally`(fun(){
                                // Runs after a successful match or a swallowed error, so the next
                                // one-second tick may start a fresh lookup.
                                isLocation = false
                            })
                        })
                    }, 1000)
                })
            }
            // The city list loads first, and polling starts only after it arrives, so the location
            // callback has a list to match against.
            onLoad(fun(_: OnLoadOptions){
                defaultApi.init(fun(list: UTSArray<UTSJSONObject>){
                    // Assigning the list recomputes filterCityList and redraws the chips before
                    // polling begins.
                    areaModule.list = list
                    initLocation()
                })
            })
            // Hiding the page stops polling, and onShow below restarts it when still needed.
            onHide(fun(){
                clearTime()
            })
            onShow(fun(){
                // Restarts polling only when the list has loaded and no city is chosen. With an
                // empty list, the start is left to the onLoad callback.
                if (!numberEquals(areaModule.list.length, 0) && areaModule.active == "") {
                    initLocation()
                }
            })
            // Unloading stops the interval, so no tick runs against a page that is gone.
            onUnload(fun(){
                clearTime()
            })
            // Render function, re-run when reactive state it reads changes. It draws the city
            // chips, the driver and vehicle cards, three photo tiles and the submit button,
            // followed by up to two date-picker overlays.
            return fun(): Any? {
                val _component_form = resolveComponent("form")
                val _component_uni_loading = resolveEasyComponent("uni-loading", GenUniModulesUniLoadingComponentsUniLoadingUniLoadingClass)
                val _component_l_date_time_picker = resolveEasyComponent("l-date-time-picker", GenUniModulesLimeDateTimePickerComponentsLDateTimePickerLDateTimePickerClass)
                return _cE(Fragment, null, _uA(
                    _cE("view", _uM("class" to "base-container pb-3 flex-1"), _uA(
                        _cE("view", _uM("class" to "sub-bg bg-color-gary bgc-main")),
                        _cE("scroll-view", _uM("class" to "flex-1"), _uA(
                            _cE("view", _uM("class" to "pl-3 pr-3"), _uA(
                                _cE("view", _uM("class" to "base-title-item flex-row pt-5 mb-3"), _uA(
                                    _cE("image", _uM("mode" to "widthFix", "class" to "icon mr-1", "src" to "/static/images/register_area@2x.png")),
                                    _cE("view", null, _uA(
                                        _cE("text", _uM("class" to "font-size-32 font-bold"), "做单城市"),
                                        _cE("text", _uM("class" to "font-size-22 font-color-gray mt-1"), "做单城市将会影响您的接单范围和权益")
                                    ))
                                )),
                                _cE("view", _uM("class" to "area-content flex-row flex-wrap"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(unref(filterCityList), fun(item, __key, __index, _cached): Any {
                                        // Each chip is keyed by cityCode. It gets the active
                                        // styles when that code equals areaModule.active, and a
                                        // click makes it the active city.
                                        return _cE("view", _uM(
                                            "key" to item["cityCode"],
                                            "onClick" to fun(){
                                                onFilterSelect(item["cityCode"] as String)
                                            },
                                            "class" to _nC(_uA("item mr-3 mb-1", _uM("active-item" to (unref(areaModule).active == item["cityCode"]))))
                                        ), _uA(
                                            _cE("text", _uM("class" to _nC(_uA("font-size-20", if (unref(areaModule).active == item["cityCode"]) "active-text" else "text"))), _tD(item["cityName"]), 3)
                                        ), 10, _uA("onClick"))
                                    }), 128)
                                )),
                                _cE("view", _uM("class" to "base-title-item flex-row pt-4 mb-3"), _uA(
                                    _cE("image", _uM("mode" to "widthFix", "class" to "icon mr-1", "src" to "/static/images/register_car@2x.png")),
                                    _cE("view", null, _uA(
                                        _cE("text", _uM("class" to "font-size-32 font-bold"), "司机信息")
                                    ))
                                )),
                                _cE("view", _uM("class" to "driver-form-card radius-25 pl-3 pr-3 mb-3"), _uA(
                                    _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                        _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "司机姓名"),
                                        _cE("input", _uM(
                                            "class" to "font-size-28 input font-right",
                                            "placeholder-class" to "placeholder-style",
                                            "modelValue" to unref(driverInfoForm).driverName,
                                            "onInput" to fun(event: UniInputEvent){
                                                // Each input is bound through modelValue plus
                                                // onInput, which writes the typed text back into the
                                                // reactive form. maxlength caps the driver name at
                                                // 20 characters.
                                                unref(driverInfoForm).driverName = event.detail.value
                                            },
                                            "maxlength" to "20",
                                            "placeholder" to "请输入司机姓名"
                                        ), null, 40, _uA("modelValue", "onInput"))
                                    )),
                                    _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx"), _uA(
                                        _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "驾驶证注册日期"),
                                        _cE("view", _uM("class" to "font-size-28 font-right picker-input flex-row flex-ai-center flex-jc-end", "onClick" to fun(){
                                            // Opens the driver-date overlay rendered at the end of
                                            // the fragment. The text beside it shows the chosen
                                            // date in black or a grey prompt while empty.
                                            showDatePickerDriver.value = true
                                        }), _uA(
                                            _cE("text", _uM("class" to _nC(_uA("font-size-28", if (unref(driverInfoForm).initialLicenseDate != "") "font-color-black" else "font-color-gray"))), _tD(if (unref(driverInfoForm).initialLicenseDate != "") unref(driverInfoForm).initialLicenseDate else "请选择驾驶证注册日期"), 3),
                                            _cE("view", _uM("class" to "picker-arrow"))
                                        ), 8, _uA("onClick"))
                                    ))
                                )),
                                _cE("view", _uM("class" to "base-title-item flex-row pt-4 mb-3"), _uA(
                                    _cE("image", _uM("mode" to "widthFix", "class" to "icon mr-1", "src" to "/static/images/register_car_info@2x.png")),
                                    _cE("view", null, _uA(
                                        _cE("text", _uM("class" to "font-size-32 font-bold"), "车辆信息")
                                    ))
                                )),
                                _cV(_component_form, _uM("class" to "vehicle-form-card radius-25 bg-color-white pl-3 pr-3 mb-3"), _uM(
                                    "default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                                _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "车牌号"),
                                                _cE("input", _uM(
                                                    "class" to "font-size-28 input font-right",
                                                    "placeholder-class" to "placeholder-style",
                                                    "modelValue" to unref(vehicleInfoForm).carLicense,
                                                    "onInput" to fun(event: UniInputEvent){
                                                        // Plate and colour inputs are capped at 10
                                                        // characters, and brand and series at 20.
                                                        unref(vehicleInfoForm).carLicense = event.detail.value
                                                    },
                                                    "maxlength" to "10",
                                                    "placeholder" to "请输入车牌号"
                                                ), null, 40, _uA("modelValue", "onInput"))
                                            )),
                                            _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                                _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "车辆颜色"),
                                                _cE("input", _uM(
                                                    "class" to "font-size-28 input font-right",
                                                    "placeholder-class" to "placeholder-style",
                                                    "modelValue" to unref(vehicleInfoForm).carColor,
                                                    "onInput" to fun(event: UniInputEvent){
                                                        unref(vehicleInfoForm).carColor = event.detail.value
                                                    },
                                                    "maxlength" to "10",
                                                    "placeholder" to "请输入车颜色"
                                                ), null, 40, _uA("modelValue", "onInput"))
                                            )),
                                            _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                                _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "车辆品牌"),
                                                _cE("input", _uM(
                                                    "class" to "font-size-28 input font-right",
                                                    "placeholder-class" to "placeholder-style",
                                                    "modelValue" to unref(vehicleInfoForm).commonBrandName,
                                                    "onInput" to fun(event: UniInputEvent){
                                                        unref(vehicleInfoForm).commonBrandName = event.detail.value
                                                    },
                                                    "maxlength" to "20",
                                                    "placeholder" to "请输入车辆品牌"
                                                ), null, 40, _uA("modelValue", "onInput"))
                                            )),
                                            _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx set-border"), _uA(
                                                _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "车辆型号"),
                                                _cE("input", _uM(
                                                    "class" to "font-size-28 input font-right",
                                                    "placeholder-class" to "placeholder-style",
                                                    "modelValue" to unref(vehicleInfoForm).commonSeriesName,
                                                    "onInput" to fun(event: UniInputEvent){
                                                        unref(vehicleInfoForm).commonSeriesName = event.detail.value
                                                    },
                                                    "maxlength" to "20",
                                                    "placeholder" to "请输入车辆型号"
                                                ), null, 40, _uA("modelValue", "onInput"))
                                            )),
                                            _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item height-88rpx"), _uA(
                                                _cE("text", _uM("class" to "flex-1 font-size-28 font-color-black"), "车辆注册日期"),
                                                _cE("view", _uM("class" to "font-size-28 font-right picker-input flex-row flex-ai-center flex-jc-end", "onClick" to fun(){
                                                    // Opens the vehicle-date overlay. Both overlays use
                                                    // the same picker component with the same start and
                                                    // end bounds.
                                                    showDatePickerCar.value = true
                                                }), _uA(
                                                    _cE("text", _uM("class" to _nC(_uA("font-size-28", if (unref(vehicleInfoForm).carRegDate != "") "font-color-black" else "font-color-gray"))), _tD(if (unref(vehicleInfoForm).carRegDate != "") unref(vehicleInfoForm).carRegDate else "请选择车辆注册日期"), 3),
                                                    _cE("view", _uM("class" to "picker-arrow"))
                                                ), 8, _uA("onClick"))
                                            ))
                                        )
                                    }),
                                    "_" to 1
                                )),
                                _cE("view", _uM("class" to "base-title-item flex-row pt-4 mb-3"), _uA(
                                    _cE("view", null, _uA(
                                        _cE("text", _uM("class" to "font-size-32 font-bold"), "车辆照片")
                                    ))
                                )),
                                _cE("view", _uM("class" to "upload-content flex-row flex-wrap flex-jc-between"), _uA(
                                    _cE("view", _uM("onClick" to fun(){
                                        // On screen the tiles run steer (2), driver (0), car (1).
                                        // Each number is the type getPicker maps to a photo field,
                                        // and each image shows that field's current URL.
                                        getPicker(2)
                                    }, "class" to "mb-2"), _uA(
                                        _cE("image", _uM("src" to unref(carModule).form.steer, "class" to "cover"), null, 8, _uA("src"))
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("onClick" to fun(){
                                        getPicker(0)
                                    }, "class" to "mb-2"), _uA(
                                        _cE("image", _uM("src" to unref(carModule).form.driver, "class" to "cover"), null, 8, _uA("src"))
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("onClick" to fun(){
                                        getPicker(1)
                                    }, "class" to "mb-2"), _uA(
                                        _cE("image", _uM("src" to unref(carModule).form.car, "class" to "cover"), null, 8, _uA("src"))
                                    ), 8, _uA("onClick"))
                                )),
                                _cE("view", _uM("class" to "height-88rpx radius-15 mt-10 mb-10 flex-row flex-jc-center flex-ai-center btn-color-primary", "onClick" to submitVehicleInfo, "hover-class" to "btn-color-hover"), _uA(
                                    withDirectives(_cV(_component_uni_loading, _uM("color" to "#fafafa"), null, 512), _uA(
                                        _uA(vShow, unref(carModule).loading)
                                    )),
                                    _cE("text", _uM("class" to "font-color-white font-size-32"), _tD(if (unref(carModule).loading) "提交中" else "提交资料"), 1)
                                ))
                            ))
                        ))
                    )),
                    if (isTrue(unref(showDatePickerDriver))) {
                        // Tapping the dimmed backdrop closes the overlay. The inner content's
                        // click uses the stop modifier, so taps on the picker do not reach this
                        // handler.
                        _cE("view", _uM("key" to 0, "class" to "date-picker-popup", "onClick" to fun(){
                            showDatePickerDriver.value = false
                        }), _uA(
                            _cE("view", _uM("class" to "date-picker-content", "onClick" to withModifiers(fun(){}, _uA("stop"))), _uA(
                                _cV(_component_l_date_time_picker, _uM(
                                    "modelValue" to unref(driverInfoForm).initialLicenseDate,
                                    "onUpdate:modelValue" to fun(value: String){
                                        // Each value the picker emits through update:modelValue is
                                        // stored as the licence date, which is what the text above
                                        // and validateForm read.
                                        unref(driverInfoForm).initialLicenseDate = value
                                    },
                                    "start" to "1970-6-30",
                                    "end" to unref(endDate),
                                    "confirm-btn" to "确认",
                                    "cancel-btn" to "取消",
                                    "onConfirm" to fun(){
                                        // Confirm and cancel only close the overlay. Neither
                                        // handler changes or restores the stored date.
                                        showDatePickerDriver.value = false
                                    },
                                    "onCancel" to fun(){
                                        showDatePickerDriver.value = false
                                    }
                                ), null, 8, _uA("modelValue", "onUpdate:modelValue", "end", "onConfirm", "onCancel"))
                            ), 8, _uA("onClick"))
                        ), 8, _uA("onClick"))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isTrue(unref(showDatePickerCar))) {
                        // Same overlay for the vehicle registration date. It is keyed 1 so it
                        // stays distinct from the driver overlay keyed 0.
                        _cE("view", _uM("key" to 1, "class" to "date-picker-popup", "onClick" to fun(){
                            showDatePickerCar.value = false
                        }), _uA(
                            _cE("view", _uM("class" to "date-picker-content", "onClick" to withModifiers(fun(){}, _uA("stop"))), _uA(
                                _cV(_component_l_date_time_picker, _uM(
                                    "modelValue" to unref(vehicleInfoForm).carRegDate,
                                    "onUpdate:modelValue" to fun(value: String){
                                        // The picker's value goes straight into carRegDate, which
                                        // the vehicle card displays and the first request sends.
                                        unref(vehicleInfoForm).carRegDate = value
                                    },
                                    "start" to "1970-6-30",
                                    "end" to unref(endDate),
                                    "confirm-btn" to "确认",
                                    "cancel-btn" to "取消",
                                    "onConfirm" to fun(){
                                        showDatePickerCar.value = false
                                    },
                                    "onCancel" to fun(){
                                        showDatePickerCar.value = false
                                    }
                                ), null, 8, _uA("modelValue", "onUpdate:modelValue", "end", "onConfirm", "onCancel"))
                            ), 8, _uA("onClick"))
                        ), 8, _uA("onClick"))
                    } else {
                        _cC("v-if", true)
                    }
                ), 64)
            }
        }

        /**
         * Built once, on first access, by normalizing styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenPagesRegisterIndex.styles0
            ))
        }
        /**
         * A getter, so each read builds a new map. Keys are class names, and entries nested under
         * a selector such as ".area-content " apply only inside that ancestor. That scoping is how
         * chip colours change with active-item and active-text.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "icon" to _uM(".base-title-item " to _uM("width" to "35rpx"), ".upload " to _uM("height" to "60rpx", "width" to "60rpx")),
                    "area-search-wrap" to _pS(_uM("paddingLeft" to "45rpx", "paddingRight" to "45rpx", "marginBottom" to "36rpx")),
                    "area-search-inner" to _pS(_uM("height" to "72rpx", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "36rpx", "borderTopRightRadius" to "36rpx", "borderBottomRightRadius" to "36rpx", "borderBottomLeftRadius" to "36rpx", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#D4D4D4", "borderRightColor" to "#D4D4D4", "borderBottomColor" to "#D4D4D4", "borderLeftColor" to "#D4D4D4", "boxSizing" to "border-box")),
                    "area-search-input" to _pS(_uM("height" to "72rpx", "lineHeight" to "72rpx")),
                    "area-search-empty" to _pS(_uM("paddingLeft" to "45rpx", "paddingBottom" to "16rpx")),
                    "area-content" to _pS(_uM("paddingLeft" to "45rpx")),
                    "item" to _uM(".area-content " to _uM("backgroundColor" to "#ECECEC", "paddingTop" to "10rpx", "paddingRight" to "40rpx", "paddingBottom" to "10rpx", "paddingLeft" to "40rpx", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ECECEC", "borderRightColor" to "#ECECEC", "borderBottomColor" to "#ECECEC", "borderLeftColor" to "#ECECEC", "borderTopLeftRadius" to "25rpx", "borderTopRightRadius" to "25rpx", "borderBottomRightRadius" to "25rpx", "borderBottomLeftRadius" to "25rpx"), ".area-content .active-item" to _uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#F9AE7A", "borderRightColor" to "#F9AE7A", "borderBottomColor" to "#F9AE7A", "borderLeftColor" to "#F9AE7A", "backgroundColor" to "#FCC198")),
                    "text" to _uM(".area-content .item " to _uM("color" to "#2a2a2a"), ".upload " to _uM("color" to "#2A2A2A")),
                    "active-text" to _uM(".area-content .item " to _uM("color" to "#f36a09")),
                    "input" to _uM(".form-item " to _uM("width" to "200rpx")),
                    "form-item" to _uM(".set-border" to _uM("borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EDEDED")),
                    "upload-item" to _pS(_uM("height" to "190rpx", "width" to "190rpx")),
                    "delete" to _uM(".upload-item " to _uM("position" to "absolute", "height" to "40rpx", "width" to "40rpx", "right" to 0)),
                    "upload" to _pS(_uM("backgroundColor" to "#F8F8F8", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#CBCBCB", "borderRightColor" to "#CBCBCB", "borderBottomColor" to "#CBCBCB", "borderLeftColor" to "#CBCBCB")),
                    "upload-content" to _pS(_uM("paddingLeft" to "45rpx", "paddingRight" to "45rpx")),
                    "cover" to _uM(".upload-content " to _uM("width" to "285rpx", "height" to "200rpx")),
                    "picker-input" to _pS(_uM("position" to "relative")),
                    "picker-arrow" to _pS(_uM("width" to 0, "height" to 0, "marginLeft" to "8rpx", "borderLeftWidth" to "12rpx", "borderLeftStyle" to "solid", "borderLeftColor" to "rgba(0,0,0,0)", "borderRightWidth" to "12rpx", "borderRightStyle" to "solid", "borderRightColor" to "rgba(0,0,0,0)", "borderTopWidth" to "12rpx", "borderTopStyle" to "solid", "borderTopColor" to "#999999")),
                    "date-picker-popup" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 999, "display" to "flex", "alignItems" to "flex-end", "justifyContent" to "center")),
                    "date-picker-content" to _pS(_uM("width" to "100%", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "position" to "fixed", "bottom" to 0, "zIndex" to 999)),
                    "button" to _pS(_uM("marginLeft" to "45rpx", "marginRight" to "45rpx")),
                    "font-color-gray" to _pS(_uM("color" to "#bfbfbf")),
                    "driver-form-card" to _pS(_uM("backgroundColor" to "#ffffff", "boxShadow" to "0 4rpx 12rpx rgba(0, 0, 0, 0.08)", "borderTopLeftRadius" to "25rpx", "borderTopRightRadius" to "25rpx", "borderBottomRightRadius" to "25rpx", "borderBottomLeftRadius" to "25rpx", "transform" to "translateY(0)", "transitionProperty" to "all", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease", "transform:hover" to "translateY(-2rpx)", "boxShadow:hover" to "0 6rpx 16rpx rgba(0, 0, 0, 0.12)")),
                    "vehicle-form-card" to _pS(_uM("boxShadow" to "0 4rpx 12rpx rgba(0, 0, 0, 0.08)", "borderTopLeftRadius" to "25rpx", "borderTopRightRadius" to "25rpx", "borderBottomRightRadius" to "25rpx", "borderBottomLeftRadius" to "25rpx", "transform" to "translateY(0)", "transitionProperty" to "all", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease", "transform:hover" to "translateY(-2rpx)", "boxShadow:hover" to "0 6rpx 16rpx rgba(0, 0, 0, 0.12)")),
                    "bgc-main" to _pS(_uM("!backgroundColor" to "#f9f9f9")),
                    "@TRANSITION" to _uM("driver-form-card" to _uM("property" to "all", "duration" to "0.3s", "timingFunction" to "ease"), "vehicle-form-card" to _uM("property" to "all", "duration" to "0.3s", "timingFunction" to "ease"))
                )
            }
        /**
         * Component options. The page inherits attributes and declares no injections, events,
         * props or local components; uni-loading and l-date-time-picker are resolved inside the
         * render function instead.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
