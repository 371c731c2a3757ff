/*
 * Renders the login page: a phone field, a four-digit SMS code field, a button that asks for the
 * code and then shows a countdown, a login button, and an agreement checkbox with links to the
 * agreement pages. The companion's setup builds two reactive objects, agreement and formModule,
 * and returns a render function that reads them. Taps call handleGetCode, handleLogin and
 * toggleAgreement, and these change the same state. The countdown's start time is kept outside the
 * page through defaultLogin, so a countdown that is still running is picked up again the next time
 * setup runs. Network work goes through Main.USER with callbacks that clear the loading flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class GenPagesLoginIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesLoginIndex) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if this runs outside component setup, because there is
            // then no current instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesLoginIndex
            val _cache = __ins.renderCache
            // The box starts unchecked, so handleLogin refuses to log in until the user taps the
            // radio or its leading text at least once.
            val agreement = reactive<AgreementModule>(AgreementModule(active = false))
            val toggleAgreement = fun(){
                agreement.active = !agreement.active
            }
            val openWebView = fun(url: String, title: String){
                // The webview page path is read from router.base and cast to String, so the cast
                // throws if that entry is missing or holds another type. The url and title go
                // along as a separate options object.
                router.push(NavigateToOptions(url = router.base["webview"] as String), _uO("url" to url, "title" to title))
            }
            // Starting state: both loading flags off, both fields empty, countdown hidden, and
            // countTime 0 until initCountTime or onCountdownEnd sets it.
            val formModule: FormModule = reactive<FormModule>(FormModule(loading = FormLoadingType(code = false, form = false), form = FormType(phone = "", code = ""), showCount = false, countTime = 0))
            // This only checks that both fields are non-empty, not their format. For example,
            // phone "13800000000" with code "12" gives btn-color-primary, but handleLogin still
            // rejects that code.
            val loginButtonClass = computed(fun(): String {
                if (formModule.form.phone != "" && formModule.form.code != "") {
                    return "btn-color-primary"
                }
                 else {
                    return "btn-color-disable"
                }
            }
            )
            // Requests an SMS code; the countdown starts once the request succeeds
            val handleGetCode = fun(): UTSPromise<Unit> {
                // Each return@w leaves the suspend block early and settles the returned promise
                // with no request sent.
                return wrapUTSPromise(suspend w@{
                    // A true result from validatePhone is treated as a bad number. This check runs
                    // before the loading guard, so a bad number gets the toast even while a
                    // request is in flight.
                    if (validatePhone(formModule.form.phone)) {
                        showToast(ShowToastOptions(title = "请输入正确的手机号格式", icon = "none", position = "center"))
                        return@w
                    }
                    // Stops a second tap from sending a duplicate request while the first one is
                    // pending.
                    if (formModule.loading.code) {
                        return@w
                    }
                    formModule.loading.code = true
                    // The callback clears the loading flag on success and on failure, so the
                    // button can be tapped again. Only a successful request starts the countdown
                    // and records its start time through defaultLogin.setCountTime.
                    Main.USER.getCode(formModule.form.phone, fun(_ok: Boolean){
                        formModule.loading.code = false
                        if (_ok) {
                            formModule.showCount = true
                            // The start time is stored in milliseconds through the shared default
                            // object rather than in formModule. This is what lets initCountTime
                            // restore a running countdown when the page is opened again.
                            defaultLogin.setCountTime(Date().getTime())
                        }
                    }
                    )
                })
            }
            // Called by the countdown component when it ends. It removes the stored start time, so
            // initCountTime will not bring the countdown back, resets countTime to
            // defaultLogin.default_time, and hides the countdown so the get-code text shows again.
            val onCountdownEnd = fun(){
                defaultLogin.clearCountTime()
                formModule.countTime = defaultLogin.default_time
                formModule.showCount = false
            }
            // The checks run in a fixed order and each one stops at the first failure. Empty
            // fields return silently, because the button already looks disabled. Then come the
            // phone format, the code length, the agreement and the in-flight guard. For example, a
            // valid phone with code "123" gets the four-digit toast even if the agreement is
            // unchecked.
            val handleLogin = fun() {
                if (formModule.form.code == "" || formModule.form.phone == "") {
                    return
                }
                if (validatePhone(formModule.form.phone)) {
                    showToast(ShowToastOptions(title = "请输入正确的手机号格式", icon = "none", position = "top"))
                    return
                }
                // The input's maxlength of 4 caps the length, so in practice this check catches
                // codes shorter than four digits.
                if (formModule.form.code.length != 4) {
                    showToast(ShowToastOptions(title = "请输入4位验证码", icon = "none", position = "top"))
                    return
                }
                if (!agreement.active) {
                    showToast(ShowToastOptions(title = "请勾选用户协议", icon = "none", position = "top"))
                    return
                }
                if (formModule.loading.form) {
                    return
                }
                // The flag is set before the call, and the callback is the only code here that
                // clears it. Until the callback runs, the button shows the spinner and its busy
                // label, and further taps return early.
                formModule.loading.form = true
                Main.USER.checkTenantAndLogin(formModule.form.phone, formModule.form.code, fun(){
                    formModule.loading.form = false
                }
                )
            }
            // Restores a countdown that is still running
            defaultLogin.initCountTime(fun(_countInfo){
                formModule.countTime = _countInfo.time
                formModule.showCount = _countInfo.showCount
            }
            )
            // Registers a load hook that ignores its options, so the page takes no navigation
            // parameters.
            onLoad(fun(_options: OnLoadOptions) {})
            return fun(): Any? {
                // Resolves the spinner used inside the login button. The form component is
                // resolved by name on the next line.
                val _component_uni_loading = resolveEasyComponent("uni-loading", GenUniModulesUniLoadingComponentsUniLoadingUniLoadingClass)
                val _component_form = resolveComponent("form")
                return _cE("view", _uM("class" to "login-container flex-1"), _uA(
                    _cE("image", _uM("class" to "bg-image", "src" to "/static/images/login_bg@2x.png", "mode" to "aspectFill")),
                    _cE("view", _uM("class" to "content pl-6 pr-6"), _uA(
                        _cE("image", _uM("class" to "title", "src" to "/static/images/login_title2.png", "mode" to "widthFix")),
                        _cV(_component_form, _uM("class" to "form mt-8"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item radius-15 height-88rpx"), _uA(
                                    _cE("image", _uM("mode" to "widthFix", "class" to "icon mr-3", "src" to "/static/images/login_phone@3x.png")),
                                    _cE("input", _uM("class" to "flex-1 font-size-30", "placeholder-class" to "placeholder-style", "name" to "phone", "type" to "number", "placeholder" to "请输入手机号", "maxlength" to "11", "modelValue" to unref(formModule).form.phone, "onInput" to fun(`$event`: UniInputEvent){
                                        unref(formModule).form.phone = `$event`.detail.value
                                    }
                                    ), null, 40, _uA(
                                        "modelValue",
                                        "onInput"
                                    ))
                                )),
                                _cE("view", _uM("class" to "flex-row pl-2 pr-2 flex-ai-center form-item mt-4 radius-15 height-88rpx"), _uA(
                                    _cE("image", _uM("mode" to "widthFix", "class" to "icon mr-3", "src" to "/static/images/login_code@3x.png")),
                                    _cE("input", _uM("class" to "flex-1 font-size-30", "placeholder-class" to "placeholder-style", "name" to "code", "type" to "number", "placeholder" to "请输入验证码", "maxlength" to "4", "modelValue" to unref(formModule).form.code, "onInput" to fun(`$event`: UniInputEvent){
                                        // Same controlled-input pattern as the phone field, with a
                                        // maxlength of 4 that matches the length check in
                                        // handleLogin.
                                        unref(formModule).form.code = `$event`.detail.value
                                    }
                                    ), null, 40, _uA(
                                        "modelValue",
                                        "onInput"
                                    )),
                                    if (isTrue(unref(formModule).showCount && !unref(formModule).loading.code)) {
                                        // The different keys, 0 and 1, make the renderer swap the
                                        // two branches instead of patching one into the other.
                                        // second comes from countTime, which is set by
                                        // initCountTime or onCountdownEnd.
                                        _cV(unref(GenComponentsCountdownClass), _uM("key" to 0, "onEnd" to onCountdownEnd, "second" to unref(formModule).countTime), null, 8, _uA(
                                            "second"
                                        ))
                                    } else {
                                        _cE("text", _uM("key" to 1, "onClick" to handleGetCode, "class" to "font-color-brown font-size-26"), " 获取验证码 ")
                                    }
                                )),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "height-88rpx radius-15 mt-10 flex-row flex-jc-center flex-ai-center",
                                    _uA(
                                        unref(loginButtonClass)
                                    )
                                )), "onClick" to handleLogin, "hover-class" to if (unref(formModule).form.phone != "" && unref(formModule).form.code != "") {
                                    "btn-color-hover"
                                } else {
                                    ""
                                }), _uA(
                                    withDirectives(_cV(_component_uni_loading, _uM("color" to "#fafafa"), null, 512), _uA(
                                        _uA(
                                            vShow,
                                            unref(formModule).loading.form
                                        )
                                    )),
                                    _cE("text", _uM("class" to "font-color-white font-size-32"), _tD(if (unref(formModule).loading.form) {
                                        "登录中"
                                    } else {
                                        "登录"
                                    }), 1)
                                ), 10, _uA(
                                    "hover-class"
                                )),
                                _cE("view", _uM("class" to "agreement mt-3 flex-row"), _uA(
                                    _cE("view", _uM("class" to _nC(_uA(
                                        "radio mr-1 flex-jc-center flex-ai-center",
                                        _uM("active" to unref(agreement).active)
                                    )), "onClick" to toggleAgreement), _uA(
                                        _cE("view", _uM("class" to _nC(_uM("icon" to unref(agreement).active))), null, 2)
                                    ), 2),
                                    _cE("view", _uM("class" to "text flex-row flex-1 flex-wrap"), _uA(
                                        _cE("text", _uM("onClick" to toggleAgreement, "class" to "font-size-22 font-color-gray", "style" to _nS(_uM("margin-bottom" to "5rpx"))), "我已阅读并同意", 4),
                                        _cE("text", _uM("onClick" to fun(){
                                            openWebView("https://api.app.example/html/driver-agreement.html", "示例出行司机协议")
                                        }
                                        , "class" to "font-size-22 font-color-orange"), " 《示例出行司机协议》 ", 8, _uA(
                                            "onClick"
                                        )),
                                        _cE("text", _uM("onClick" to fun(){
                                            openWebView("https://api.app.example/html/user-privacy.html", "隐私政策")
                                        }
                                        , "class" to "font-size-22 font-color-orange"), " 《隐私政策》 ", 8, _uA(
                                            "onClick"
                                        )),
                                        _cE(Fragment, null, RenderHelpers.renderList(", 未注册手机号码登录后默认注册", fun(item, __key, __index, _cached): Any {
                                            return _cE("text", _uM("class" to "font-size-22 font-color-gray"), _tD(item), 1)
                                        }
                                        ), 64)
                                    ))
                                ))
                            )
                        }
                        ), "_" to 1))
                    ))
                ))
            }
        }
        /**
         * Normalised once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * The getter builds a new map each time it is read. Each outer key is a class name, and
         * each inner key is the ancestor selector it applies under. For example, icon is 40rpx
         * wide inside a form item but is the 16rpx round dot inside the agreement radio.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The fixed background with zIndex -1 sits behind the content, and the 300rpx top
                // padding pushes the title and form below it.
                return _uM("login-container" to _pS(_uM("position" to "relative")), "bg-image" to _pS(_uM("position" to "fixed", "width" to "100%", "height" to "100%", "top" to 0, "left" to 0, "zIndex" to -1)), "content" to _pS(_uM("height" to "100%", "paddingTop" to "300rpx")), "title" to _uM(".content " to _uM("width" to "65%")), "form-item" to _uM(".content .form " to _uM("backgroundColor" to "#fbefe7")), "icon" to _uM(".content .form .form-item>" to _uM("width" to "40rpx"), ".content .form .agreement .radio " to _uM("height" to "16rpx", "width" to "16rpx", "backgroundColor" to "#FFD7BC", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")), "radio" to _uM(".content .form .agreement " to _uM("height" to "30rpx", "width" to "30rpx", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#999999", "borderRightColor" to "#999999", "borderBottomColor" to "#999999", "borderLeftColor" to "#999999", "borderTopLeftRadius" to "15rpx", "borderTopRightRadius" to "15rpx", "borderBottomRightRadius" to "15rpx", "borderBottomLeftRadius" to "15rpx"), ".content .form .agreement .active" to _uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#FFD7BC", "borderRightColor" to "#FFD7BC", "borderBottomColor" to "#FFD7BC", "borderLeftColor" to "#FFD7BC")), "text" to _uM(".content .form .agreement " to _uM("marginTop" to "2rpx")))
            }
        /**
         * The page declares no props, emits, injections or local components. inheritAttrs stays
         * true, so attributes that are not declared pass through to the root view.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
