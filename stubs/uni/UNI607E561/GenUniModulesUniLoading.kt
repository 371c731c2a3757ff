// Stand-in for the uni-loading uni_module component, written from this app's calls (props color,
// loading, text): renders a loading node, its spinner while loading and its text.
package uni.UNI607E561

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenUniModulesUniLoadingComponentsUniLoadingUniLoading : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open var color: String by `$props`
    open var loading: Boolean by `$props`
    open var text: String by `$props`
    companion object {
        var setup = fun(__props: GenUniModulesUniLoadingComponentsUniLoadingUniLoading): Any? {
            return fun(): Any? {
                return _cE("view", _uM("class" to "uni-loading"), _uA(
                    if (__props.loading) _cE("view", _uM("class" to "uni-loading-icon", "style" to _nS(_uM("color" to __props.color)))) else _cC("v-if", true),
                    if (__props.text != "") _cE("text", _uM("class" to "uni-loading-text"), __props.text) else _cC("v-if", true)
                ))
            }
        }
        var props = _nP(_uM("color" to _uM("type" to "String", "default" to "#999999"), "loading" to _uM("type" to "Boolean", "default" to true), "text" to _uM("type" to "String", "default" to "")))
    }
}

val GenUniModulesUniLoadingComponentsUniLoadingUniLoadingClass = CreateVueComponent({ GenUniModulesUniLoadingComponentsUniLoadingUniLoading(it) }, { p, _ -> GenUniModulesUniLoadingComponentsUniLoadingUniLoading.setup(p as GenUniModulesUniLoadingComponentsUniLoadingUniLoading) }, GenUniModulesUniLoadingComponentsUniLoadingUniLoading.props)
