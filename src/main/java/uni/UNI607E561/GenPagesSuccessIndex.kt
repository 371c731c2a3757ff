/*
 * Shows a static success screen: a logo, a headline, a hint, and then a card listing three
 * documents to prepare, each shown as an image over a title. setup runs once per instance. It
 * builds a reactive list of ImageItem entries and returns a render function that reads that list
 * on every render. Styles are scoped through nested selector maps, so one class name can look
 * different depending on where it sits.
 */
package uni.UNI607E561

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals

open class GenPagesSuccessIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        var setup: (__props: GenPagesSuccessIndex) -> Any? = fun(__props): Any? {
            // The !! assumes setup runs while a component instance is current; otherwise it throws
            // a NullPointerException.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesSuccessIndex;
            val _cache = __ins.renderCache;
            // Wrapping the list in ref lets the render function's unref read track it, so
            // replacing its value would redraw the cards. The order here sets the cards'
            // left-to-right order.
            val MockList = ref(_uA(
                ImageItem("身份证", "/static/images/user/id_card@2x.png"),
                ImageItem("驾驶证", "/static/images/user/driver_card@2x.png"),
                ImageItem("车辆行驶证", "/static/images/user/driver_run_card@2x.png")
            ));
            // The returned lambda is the render function and runs again on each rerender, while
            // the code above it runs only once.
            return fun(): Any? {
                return _cE("view", _uM("class" to "success-container flex-1 bg-color-gary flex-ai-center pl-3 pr-3"), _uA(
                    _cE("image", _uM("class" to "icon", "mode" to "widthFix", "src" to "/static/images/success_logo@2x.png")), 
                    _cE("text", _uM("class" to "font-color-black font-size-36 font-bold mt-5 mb-3"), "恭喜你, 马上就能接单赚钱了"), 
                    _cE("text", _uM("class" to "hint"), "一个工作日内, 工作人员将会与您联系"), 
                    _cE("view", _uM("class" to "card mt-8 pt-4 pb-4 pl-3 pr-3"), _uA(
                        _cE("text", _uM("class" to "font-size-30 font-bold"), "资料准备"), 
                        _cE("text", _uM("class" to "hint"), "请提前准备好以下资料"), 
                        _cE("view", _uM("class" to "content flex-row flex-jc-between mt-5"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(unref(MockList), fun(item, i, __index, _cached): Any {
                                // Each card is keyed by its index i, and every card except the
                                // first gets ml-2. With three items, the first has no left margin
                                // and the second and third are spaced from their left neighbour
                                // inside the flex-row.
                                return _cE("view", _uM("key" to i, "class" to _nC(_uA(
                                    "item flex-1",
                                    _uM("ml-2" to !numberEquals(i, 0))
                                ))), _uA(
                                    _cE("image", _uM("class" to "icon", "src" to item.url), null, 8, _uA(
                                        "src"
                                    )), 
                                    _cE("text", _uM("class" to "font-center font-size-20 font-color-black mt-2"), _tD(item.title), 1)
                                ), 2);
                            }), 128)
                        ))
                    ))
                ));
            }
            ;
        }

        // The style maps are combined lazily on first access. Only styles0 is passed in, so it
        // alone defines this page's styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Outer keys are class names and inner keys are the ancestor selectors they apply
                // under. For example, icon is 180rpx wide as a direct child of success-container,
                // but fills the width at 110rpx high inside .card .content. hint likewise changes
                // size and colour between the page and the card.
                return _uM("success-container" to _pS(_uM("paddingTop" to "200rpx")), "icon" to _uM(".success-container>" to _uM("width" to "180rpx"), ".success-container .card .content " to _uM("width" to "100%", "height" to "110rpx")), "hint" to _uM(".success-container>" to _uM("fontSize" to "22rpx", "color" to "#bbbbbb"), ".success-container .card>" to _uM("fontSize" to "24rpx", "marginTop" to "10rpx", "color" to "#8a8a8a")), "card" to _uM(".success-container " to _uM("backgroundColor" to "#ffffff", "width" to "100%", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "boxShadow" to "0 0 36rpx -36rpx rgba(0, 0, 0, 0.4)")));
            }
        
        var inheritAttrs = true
        // The page declares no injections, emits, props or child components.
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
