package uni.UNI607E561

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray

/**
 * Page that shows the driver agreement (the document the login page links) in a web-view.
 */
open class GenPagesSettingsUserAgreement : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
	companion object {
		/**
		 * The page has no state or styles. Its render only embeds a fixed address, so a new
		 * document location needs a change here.
		 */
		var setup: (__props: GenPagesSettingsUserAgreement) -> Any? = fun(__props: GenPagesSettingsUserAgreement): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenPagesSettingsUserAgreement
			val _cache = __ins.renderCache
			return fun(): Any? {
				val _component_web_view = resolveComponent("web-view")
				// The web-view fills the flex-1 scroll-view, and horizontalScrollBarAccess false
				// turns off the web content's horizontal scroll bar.
				return _cE("scroll-view", _uM("class" to "flex-1"), _uA(
					_cV(_component_web_view, _uM("src" to "https://api.app.example/html/driver-agreement.html", "horizontalScrollBarAccess" to false))
				))
			}
		}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any>> = _uM()
		var emits: Map<String, Any> = _uM()
		var props: Map<String, Map<String, Any?>> = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = _uA()
		var components: Map<String, CreateVueComponent> = _uM()
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA())
		}
	}
}
