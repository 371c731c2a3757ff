package uni.UNI607E561

import io.dcloud.uniapp.extapi.getElementById
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.times

/**
 * The driver's orders, one tab per MY_ORDER_MENU entry. Each tab is a GenPagesOrderLongListPage of
 * that type; the tab the query names is preloaded and the others load when first opened.
 */
open class GenPagesOrderIndex : Page {
    /**
     * The constructor only passes the instance and renderer on to Page, and all state lives in
     * setup.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesOrderIndex) -> Any? = fun(__props): Any? {
            // getCurrentInstance is non-null only while setup runs, so this must stay the first
            // call and must not move into a callback.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesOrderIndex
            val _cache = __ins.renderCache
            // One page per menu entry; preload marks the tabs whose list has been asked to load.
            val swiperList = reactive(defaultStore.MY_ORDER_MENU.map(fun(item: MyOrderMenuItem): SwiperViewItem {
                return SwiperViewItem(item.type, item.name)
            }
            ))
            val current = ref<Number>(0)
            // Position and width of the line under the current tab, in px.
            val tabLine = reactive(SwiperTabsItem(0, 0))
            // Every tab has the same width, so the line starts at index times that width.
            val setTabLine = fun(){
                // The id matches the "tab-" + index set on each tab in the render. Before that
                // view exists the lookup is null and the line keeps its old place.
                val tab = getElementById("tab-" + current.value)
                if (tab != null) {
                    tabLine.w = tab.offsetWidth
                    // For example, with tabs 125px wide and current 2, the line gets w 125 and x
                    // 250.
                    tabLine.x = current.value * tab.offsetWidth
                }
            }
            // A tab opened for the first time asks its list for the first page; a tab already
            // loaded keeps its list as it is.
            val changeTab = fun(index: Number){
                current.value = index
                // The index comes from renderList over the same swiperList, so it is always in
                // range.
                val item = swiperList[index]
                if (!item.preload) {
                    // The flag is set before loadData, so a later tap on this tab never asks for
                    // the first page again. The ref exists because vShow keeps every list mounted.
                    item.preload = true
                    (_ctx.`$refs`["list-" + item.type] as GenPagesOrderLongListPage).loadData(false)
                }
                // The tab is measured after the render for the new current value has run.
                nextTick(fun(){
                    setTabLine()
                }
                )
            }
            // The type arrives JSON-encoded in the query; a type that no tab has opens the first
            // tab.
            onLoad(fun(options: OnLoadOptions) {
                val type = if (options["type"] != null) {
                    // A quoted string in the query parses to a string. Equality with item.type
                    // does no conversion, so a value of another type matches no tab.
                    JSON.parse(options["type"] as String)
                } else {
                    null
                }
                // There is no break, so the last matching tab wins. With no match, current stays
                // 0.
                swiperList.forEach(fun(item: SwiperViewItem, index: Number){
                    if (item.type == type) {
                        current.value = index
                    }
                }
                )
                // Only the opening tab is marked here. Because it is marked, changeTab never calls
                // loadData for it.
                swiperList[current.value].preload = true
            }
            )
            onMounted(fun() {
                // The tabs exist after mount, and nextTick waits for their layout before the first
                // line position is read.
                nextTick(fun(){
                    setTabLine()
                }
                )
            }
            )
            return fun(): Any? {
                return _cE("view", _uM("class" to "flex-1 bg-color-gary"), _uA(
                    _cE("view", _uM("class" to "tabs flex-row bg-color-white position-relative"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(unref(swiperList), fun(item, index, __index, _cached): Any {
                            // item.type is the key, so menu types are expected to be unique. The
                            // id is what setTabLine looks up.
                            return _cE("view", _uM("key" to item.type, "id" to ("tab-" + index), "class" to "tab flex-ai-center flex-jc-center", "onClick" to fun(){
                                changeTab(index)
                            }
                            ), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "font-size-30",
                                    if (numberEquals(unref(current), index)) {
                                        "font-bold font-color-black"
                                    } else {
                                        "font-color-gray"
                                    }
                                ))), _tD(item.name), 3)
                            ), 8, _uA(
                                "onClick"
                            ))
                        }
                        ), 128),
                        _cE("view", _uM("class" to "tab-line position-absolute bg-color-primary", "style" to _nS(_uM("left" to unref(tabLine).x + "px", "width" to unref(tabLine).w + "px"))), null, 4)
                    )),
                    _cE(Fragment, null, RenderHelpers.renderList(unref(swiperList), fun(item, index, __index, _cached): Any {
                        // vShow only hides the other lists, so each keeps its loaded data and its
                        // "list-" ref while another tab is shown.
                        return withDirectives(_cE("view", _uM("key" to item.type, "class" to "flex-1"), _uA(
                            _cV(unref(GenPagesOrderLongListPageClass), _uM("ref" to ("list-" + item.type), "type" to item.type, "preload" to item.preload), null, 8, _uA(
                                "type",
                                "preload"
                            ))
                        ), 512), _uA(
                            _uA(
                                vShow,
                                numberEquals(unref(current), index)
                            )
                        ))
                    }
                    ), 128)
                ))
            }
        }
        /**
         * Normalized once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "tabs" to _pS(_uM("height" to "88rpx")),
                    "tab" to _uM(
                        ".tabs " to _uM("width" to "250rpx", "height" to "88rpx")
                    ),
                    "tab-line" to _uM(
                        ".tabs " to _uM("bottom" to 0, "height" to "6rpx")
                    )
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
