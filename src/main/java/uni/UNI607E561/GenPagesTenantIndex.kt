/*
 * Shows a page where the user picks one fleet account from a list and confirms login. The setup
 * function holds one reactive state object that three local functions change: loadTenants fills
 * the list when the page loads, selectTenant moves the highlight, and confirmLogin passes the
 * chosen id to the package-level selectTenant. The render function returns a scroll view that
 * reads that same state, so each change redraws the list, the highlight and the button. The order
 * is load first, then select, then confirm, and a pending confirmation blocks further selection.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesTenantIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    /**
     * Component options live as static fields. Every map and array here is empty except the
     * styles, so the page declares no props, injections, events or child components.
     */
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // The combined style table is built once, on first access, from styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The keys match the class names used in the render tree. Most rules apply only
                // under a parent class such as .tenant-list or .action-container. The zero-size
                // corner mark, with a 50rpx orange bottom border and a transparent left border,
                // draws an orange triangle in the bottom-right corner of the selected item.
                return _uM("container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "tenant-container" to _pS(_uM("paddingTop" to "40rpx", "paddingRight" to "30rpx", "paddingBottom" to "40rpx", "paddingLeft" to "30rpx", "backgroundColor" to "#ffffff")), "title-container" to _pS(_uM("textAlign" to "center", "paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to "20rpx", "paddingLeft" to 0)), "title-text" to _uM(".title-container " to _uM("color" to "#333333")), "subtitle-text" to _uM(".title-container " to _uM("color" to "#666666")), "loading-container" to _uM(".tenant-list " to _uM("height" to "200rpx")), "empty-container" to _uM(".tenant-list " to _uM("height" to "200rpx")), "tenant-item" to _uM(".tenant-list " to _uM("position" to "relative", "height" to "100rpx", "backgroundColor" to "#ffffff", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#eeeeee", "borderRightColor" to "#eeeeee", "borderBottomColor" to "#eeeeee", "borderLeftColor" to "#eeeeee", "boxSizing" to "border-box", "display" to "flex", "justifyContent" to "center"), ".tenant-list .selected" to _uM("borderTopColor" to "#FF8A37", "borderRightColor" to "#FF8A37", "borderBottomColor" to "#FF8A37", "borderLeftColor" to "#FF8A37", "backgroundColor" to "rgba(255,138,55,0.05)")), "name" to _uM(".tenant-list .tenant-info " to _uM("color" to "#333333")), "selected-corner-mark" to _pS(_uM("position" to "absolute", "right" to 0, "bottom" to 0, "width" to 0, "height" to 0, "borderBottomWidth" to "50rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#FF8A37", "borderLeftWidth" to "50rpx", "borderLeftStyle" to "solid", "borderLeftColor" to "rgba(0,0,0,0)")), "selected-corner-mark-icon" to _pS(_uM("position" to "absolute", "right" to "0rpx", "bottom" to "0rpx", "width" to "32rpx", "height" to "32rpx")), "confirm-btn" to _uM(".action-container " to _uM("height" to "100rpx", "backgroundColor" to "#FF8A37"), ".action-container .disabled" to _uM("backgroundColor" to "#cccccc")), "back-btn" to _uM(".action-container " to _uM("height" to "80rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#FF8A37", "borderRightColor" to "#FF8A37", "borderBottomColor" to "#FF8A37", "borderLeftColor" to "#FF8A37", "backgroundColor" to "rgba(0,0,0,0)")))
            }
        // Runs once for each page instance. Its closures and the returned render function all
        // share the same state object.
        var setup = fun(__props: GenPagesTenantIndex): Any {
            // The non-null assertion throws if setup runs outside an active component instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesTenantIndex
            var _cache = __ins.renderCache
            // The state is built from an empty tenant array, a null and two false flags, so the
            // page starts with no list and no selection.
            val state = reactive<TenantState>(TenantState(UTSArray<TenantItem>(), null, false, false))
            fun loadTenants() {
                // The flag stays true until the callback below runs, so the loading text shows
                // until then. This page has no other path that clears it.
                state.loading = true
                getTenantList(fun(list: UTSArray<TenantItem>){
                    // The new list replaces the old one. It does not add to it.
                    state.tenantList = list
                    // Preselect the first tenant once the list arrives
                    if (list.length > 0) {
                        state.selectedTenantId = list[0].id
                    }
                    // The flag is cleared only after the list and the default selection are set,
                    // so the list draws with the first item already highlighted.
                    state.loading = false
                }
                )
            }
            fun selectTenant(id: String) {
                // Taps are ignored while a confirmation is pending, so the id being submitted
                // cannot change under it.
                if (state.confirmLoading) {
                    return
                }
                state.selectedTenantId = id
            }
            fun confirmLogin() {
                // The null check comes before the pending check. Tapping with nothing selected
                // always shows the prompt toast and never starts a request.
                if (state.selectedTenantId == null) {
                    uni_showToast(ShowToastOptions(title = "请选择一个车队", icon = "none"))
                    return
                }
                if (state.confirmLoading) {
                    return
                }
                state.confirmLoading = true
                // The cast is safe because the null case returned above. Only this callback clears
                // confirmLoading. If it never runs, the button keeps its busy label, and any later
                // confirm call returns at the pending check.
                uni.UNI607E561.selectTenant(state.selectedTenantId as String, fun(){
                    state.confirmLoading = false
                }
                )
            }
            // Loading starts from the page load hook rather than from setup, so the list is
            // fetched once per page load.
            onLoad(fun(_: OnLoadOptions){
                loadTenants()
            }
            )
            return fun(): Any? {
                return _cE("scroll-view", _uM("style" to _nS(_uM("flex" to "1"))), _uA(
                    _cE("view", _uM("class" to "tenant-container"), _uA(
                        _cE("view", _uM("class" to "title-container"), _uA(
                            _cE("text", _uM("class" to "title-text font-size-36 font-bold font-color-black"), "选择车队"),
                            _cE("text", _uM("class" to "subtitle-text font-size-26 font-color-gray mt-2"), "请选择您要登录的车队账号")
                        )),
                        _cE("view", _uM("class" to "tenant-list mt-10"), _uA(
                            if (isTrue(unref(state).loading)) {
                                _cE("view", _uM("key" to 0, "class" to "loading-container flex-ai-center flex-jc-center"), _uA(
                                    _cE("text", _uM("class" to "font-size-28 font-color-gray"), "加载中...")
                                ))
                            } else {
                                // This branch is reached only when loading is false and the list
                                // has no items.
                                if (numberEquals(unref(state).tenantList.length, 0)) {
                                    _cE("view", _uM("key" to 1, "class" to "empty-container flex-ai-center flex-jc-center"), _uA(
                                        _cE("text", _uM("class" to "font-size-28 font-color-gray"), "暂无可用车队")
                                    ))
                                } else {
                                    _cE(Fragment, _uM("key" to 2), RenderHelpers.renderList(unref(state).tenantList, fun(item, _, __i, _cached): Any {
                                        // Each item is keyed by its id, and the selected class is
                                        // added when the id equals selectedTenantId. For example,
                                        // with ids a and b and b selected, only the b item gets
                                        // the orange border and tinted background.
                                        return _cE("view", _uM("key" to item.id, "class" to _nC(_uA(
                                            "tenant-item radius-15 mb-3 pl-5",
                                            _uM("selected" to (unref(state).selectedTenantId == item.id))
                                        )), "onClick" to fun(){
                                            // The click goes through selectTenant, so it has no
                                            // effect while a login is in progress.
                                            selectTenant(item.id)
                                        }
                                        ), _uA(
                                            _cE("view", _uM("class" to "tenant-info"), _uA(
                                                _cE("text", _uM("class" to "name font-bold font-size-32 font-color-black"), _tD(item.name), 1)
                                            )),
                                            if (unref(state).selectedTenantId == item.id) {
                                                _cE("view", _uM("key" to 0, "class" to "selected-corner-mark"))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                            ,
                                            if (unref(state).selectedTenantId == item.id) {
                                                _cE("image", _uM("key" to 1, "class" to "selected-corner-mark-icon", "src" to "/static/images/user/choose.png", "mode" to "aspectFit"))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ), 10, _uA(
                                            "onClick"
                                        ))
                                    }
                                    ), 128)
                                }
                            }
                        )),
                        _cE("view", _uM("class" to "action-container mt-8"), _uA(
                            _cE("view", _uM("class" to _nC(_uA(
                                "confirm-btn flex-ai-center flex-jc-center radius-10",
                                _uM("disabled" to ((unref(state).selectedTenantId == null) || unref(state).confirmLoading))
                            )), "onClick" to ::confirmLogin), _uA(
                                _cE("text", _uM("class" to "font-size-32 font-bold font-color-white"), _tD(if (unref(state).confirmLoading) {
                                    "登录中..."
                                } else {
                                    "确认登录"
                                }
                                ), 1)
                            ), 2)
                        ))
                    ))
                ), 4)
            }
        }
        ;
    }
}
