/*
 * Displays a page whose web-view, wrapped in a scroll-view, loads the URL given in the page's load
 * query. On load, the url and title query values are decoded and the url is stored in a reactive
 * ref that the render function binds to the web-view's src. A non-empty title also sets the
 * navigation bar title. A missing or empty url shows a toast instead and leaves the web-view
 * without a source.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.decodeURIComponent
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPagesWebviewIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
	companion object {
		@Suppress("UNCHECKED_CAST")
		var setup: (__props: GenPagesWebviewIndex) -> Any? = fun(__props: GenPagesWebviewIndex): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenPagesWebviewIndex
			val _cache = __ins.renderCache
			// Starts empty, so the web-view has no src until onLoad assigns a decoded url.
			val url = ref("")
			onLoad(fun(options: OnLoadOptions) {
				val query = options as UTSJSONObject
				// Values may arrive either JSON-quoted or URI-encoded
				val url_1 = if (query["url"] != null) {
					(if ((query["url"] as String).trim().startsWith("\"") && (query["url"] as String).trim().endsWith("\"")) {
						// A value wrapped in double quotes is JSON-parsed, so "\"a b\"" becomes a
						// b; if parsing fails, it falls back to URI decoding.
						try {
							(JSON.parse(query["url"] as String) as String)
						} catch (error: Throwable) {
							decodeURIComponent(query["url"] as String)
						}
					} else {
						decodeURIComponent(query["url"] as String)
					})
				} else {
					null
				}
				// The title is decoded the same way as the url.
				val title = if (query["title"] != null) {
					(if ((query["title"] as String).trim().startsWith("\"") && (query["title"] as String).trim().endsWith("\"")) {
						try {
							(JSON.parse(query["title"] as String) as String)
						} catch (error: Throwable) {
							decodeURIComponent(query["title"] as String)
						}
					} else {
						decodeURIComponent(query["title"] as String)
					})
				} else {
					null
				}
				// The title is applied only when the url is valid, so a title sent without a url
				// is ignored.
				if (url_1 != null && url_1 != "") {
					url.value = url_1
					if (title != null && title != "") {
						setNavigationBarTitle(SetNavigationBarTitleOptions(title = title))
					}
				} else {
					showToast(ShowToastOptions(title = "URL参数无效", icon = "none"))
				}
			})
			return fun(): Any? {
				val _component_web_view = resolveComponent("web-view")
				// Patch flag 8 with the list ["src"] marks src as the only dynamic prop to compare
				// on re-render.
				return _cE("scroll-view", _uM("class" to "flex-1"), _uA(
					_cV(_component_web_view, _uM("src" to unref(url), "horizontalScrollBarAccess" to false), null, 8, _uA(
						"src"
					))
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
