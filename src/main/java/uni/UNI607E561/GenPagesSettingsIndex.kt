/*
 * Renders a settings screen with two menu rows that open the driver-agreement and privacy-policy
 * pages, a row showing the app version, and a logout button. The companion's setup creates
 * reactive state, registers a mount hook that fills that state from system info and local storage,
 * defines the click handlers, and returns a render function. The render function reads appVersion
 * on each render, so the version text updates once the asynchronous system-info callback writes
 * it. Logout runs only after the user confirms a modal. Style rules live in the companion and are
 * all nested under the settings-container class.
 */
package uni.UNI607E561

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.getStorage as uni_getStorage
import io.dcloud.uniapp.extapi.getSystemInfo as uni_getSystemInfo
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoOptions
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniStorage.GetStorageOptions
import uts.sdk.modules.DCloudUniStorage.GetStorageSuccess

open class GenPagesSettingsIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Must run while a component is being set up, because getCurrentInstance() is asserted
         * non-null with !! and throws otherwise.
         */
        var setup: (__props: GenPagesSettingsIndex) -> Any? = fun(__props: GenPagesSettingsIndex): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesSettingsIndex
            val _cache = __ins.renderCache
            // Starts empty, so the version row renders blank until the mount hook's callback fills
            // it in.
            val appVersion = ref("")
            // Becomes true only when the stored value is exactly Boolean true. A missing key, a
            // failed read, or any other stored value leaves it false.
            val isDeleting = ref(false)
            
            // Both requests are started without waiting for each other. Their callbacks can arrive
            // in either order, and each one writes only its own ref.
            onMounted(fun(){
                uni_getSystemInfo(GetSystemInfoOptions(success = fun(result: GetSystemInfoResult){
                    // Falls back to "1.0.0" when the platform reports no appVersion, so the row
                    // never shows an empty value after a successful call.
                    appVersion.value = result.appVersion ?: "1.0.0"
                }
                , fail = fun(err: UniError){
                    // The failure path uses the same "1.0.0" default as a null result, so the user
                    // cannot tell the two cases apart.
                    appVersion.value = "1.0.0"
                }
                ))
                uni_getStorage(GetStorageOptions(key = "deleteAccountSubmitted", success = fun(res: GetStorageSuccess){
                    // Uses === with true, so a stored string such as "true" or a number such as 1
                    // still gives false.
                    isDeleting.value = res.data === true
                }
                , fail = fun(err: UniError){
                    // A read failure, for example when the key was never written, resets the flag
                    // to false rather than leaving its earlier value.
                    isDeleting.value = false
                }
                ))
            }
            )
            
            // Each navigation handler pushes a fixed page path. Both are bound by reference to a
            // menu row's onClick in the render function below.
            fun navigateToUserAgreement() {
                getRouter().push(NavigateToOptions(url = "/pages/settings/user-agreement"))
            }
            fun navigateToPrivacyPolicy() {
                getRouter().push(NavigateToOptions(url = "/pages/settings/privacy-policy"))
            }
            // Opens a confirm/cancel modal whose Chinese text asks whether to log out. Logout
            // happens only inside the modal's success callback.
            fun logout() {
                uni_showModal(ShowModalOptions(title = "提示", content = "确定要退出登录吗？", cancelText = "取消", confirmText = "确定", success = fun(res: UniShowModalResult){
                    // Compares with == true so that a null or false confirm, which is what
                    // cancelling produces, skips logout.
                    if (res.confirm == true) {
                        // Passes true as the only argument to loginOut. This is the only place the
                        // page ends the session.
                        Main.USER.loginOut(true)
                    }
                }
                ))
            }
            // Called again on every re-render. Only the version row depends on reactive state,
            // through unref(appVersion).
            return fun(): Any? {
                return _cE("view", _uM("class" to "settings-container"), _uA(
                    _cE("view", _uM("class" to "content"), _uA(
                        _cE("view", _uM("class" to "menu-list"), _uA(
                            _cE("view", _uM(
                                "class" to "menu-item flex-row flex-ai-center flex-jc-between",
                                "onClick" to ::navigateToUserAgreement
                            ), _uA(
                                _cE("text", _uM("class" to "menu-text"), "司机协议"),
                                _cE("image", _uM(
                                    "class" to "arrow-icon",
                                    "src" to "/static/images/right.png"
                                ))
                            )),
                            _cE("view", _uM(
                                "class" to "menu-item flex-row flex-ai-center flex-jc-between",
                                "onClick" to ::navigateToPrivacyPolicy
                            ), _uA(
                                _cE("text", _uM("class" to "menu-text"), "隐私政策"),
                                _cE("image", _uM(
                                    "class" to "arrow-icon",
                                    "src" to "/static/images/right.png"
                                ))
                            )),
                            _cE("view", _uM("class" to "menu-item flex-row flex-ai-center flex-jc-between"), _uA(
                                _cE("text", _uM("class" to "menu-text"), "版本号"),
                                _cE("text", _uM("class" to "version-text"), _tD(unref(appVersion)), 1)
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "footer"), _uA(
                        _cE("view", _uM(
                            "class" to "logout-btn",
                            "onClick" to ::logout
                        ), _uA(
                            _cE("text", _uM("class" to "logout-text"), "退出登录")
                        ))
                    ))
                ));
            }
        }
        /**
         * These component options are left empty or at defaults: no props, emits, injections or
         * child components, and attributes are inherited.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Computed lazily on first access from the styles0 table and then kept, whereas styles0
         * builds a new map on every read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are class names. Each nested key is the ancestor-selector path that the
                // rule needs, for example menu-item applies only inside .settings-container
                // .content .menu-list. The last-child entries drop the bottom border from the
                // final menu row, so the version row has no divider under it.
                return _uM("settings-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#f5f5f5", "display" to "flex", "flexDirection" to "column")), "content" to _uM(".settings-container " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0)), "menu-list" to _uM(".settings-container .content " to _uM("backgroundColor" to "#ffffff")), "menu-item" to _uM(".settings-container .content .menu-list " to _uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000"), ".settings-container .content .menu-list .disabled" to _uM("opacity" to 0.6, "pointerEvents" to "none")), "menu-text" to _uM(".settings-container .content .menu-list .menu-item " to _uM("fontSize" to "32rpx"), ".settings-container .content .menu-list .menu-item .delete-account-text" to _uM("color" to "#ff4444")), "arrow-icon" to _uM(".settings-container .content .menu-list .menu-item " to _uM("width" to "32rpx", "height" to "32rpx")), "version-text" to _uM(".settings-container " to _uM("fontSize" to "26rpx", "color" to "#999999")), "footer" to _uM(".settings-container " to _uM("paddingTop" to "40rpx", "paddingRight" to "30rpx", "paddingBottom" to "40rpx", "paddingLeft" to "30rpx", "backgroundColor" to "#ffffff", "borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#e5e5e5")), "logout-btn" to _uM(".settings-container .footer " to _uM("backgroundColor" to "#FF8A37", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "logout-text" to _uM(".settings-container .footer .logout-btn " to _uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")))
            }
    }
}
