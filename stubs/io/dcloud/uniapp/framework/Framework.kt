// Stand-in for the uni-app x runtime (io.dcloud.uniapp.framework): pages, the app, their hooks
// and the page stack, written from this app's calls.
package io.dcloud.uniapp.framework

import android.app.Activity
import android.net.Uri
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.GenericComponentInstance
import io.dcloud.uniapp.vue.Renderer
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.settingUpInstance
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

open class Page(__ins: ComponentInternalInstance, __renderer: String?) : VueComponent(__ins)

open class BaseApp(__ins: ComponentInternalInstance) : VueComponent(__ins)

open class UniAppImpl

/** The mounted app. */
var appVm: BaseApp? = null
    internal set

/** The page's query, URI-decoded; values are the strings the url carried. */
open class OnLoadOptions : UTSJSONObject()

open class OnBackPressOptions(val from: String)

/** A page of the route table: its route (no leading "/") and what it is made of. */
class PageRoute(val path: String, val component: CreateVueComponent)

/** The app as the entry file describes it; the first page is the entry page. */
class UniApp(val app: CreateVueComponent, val pages: UTSArray<PageRoute>, val tabBar: UTSArray<String>)

fun getCurrentPages(): UTSArray<UniPage> {
    val out = UTSArray<UniPage>()
    out.addAll(PageStack.stack)
    return out
}

private fun hookTarget(target: GenericComponentInstance?): ComponentInternalInstance =
    target as? ComponentInternalInstance ?: settingUpInstance!!

fun onLaunch(hook: (OnLaunchOptions) -> Unit, target: GenericComponentInstance? = null) = hookTarget(target).addHook("launch", hook)

fun onAppShow(hook: (OnShowOptions) -> Unit, target: GenericComponentInstance? = null) = hookTarget(target).addHook("appShow", hook)

fun onAppHide(hook: () -> Unit, target: GenericComponentInstance? = null) = hookTarget(target).addHook("appHide", hook)

fun onLastPageBackPress(hook: () -> Unit, target: GenericComponentInstance? = null) = hookTarget(target).addHook("lastPageBackPress", hook)

fun onExit(hook: () -> Unit, target: GenericComponentInstance? = null) = hookTarget(target).addHook("exit", hook)

// Page hooks go to the page the calling component belongs to.
fun onLoad(hook: (OnLoadOptions) -> Unit, target: GenericComponentInstance? = null) = hookTarget(target).root.addHook("load", hook)

fun onPageShow(hook: () -> Unit, target: GenericComponentInstance? = null) = hookTarget(target).root.addHook("show", hook)

fun onShow(hook: () -> Unit, target: GenericComponentInstance? = null) = onPageShow(hook, target)

fun onPageHide(hook: () -> Unit, target: GenericComponentInstance? = null) = hookTarget(target).root.addHook("hide", hook)

fun onHide(hook: () -> Unit, target: GenericComponentInstance? = null) = onPageHide(hook, target)

fun onUnload(hook: () -> Unit, target: GenericComponentInstance? = null) = hookTarget(target).root.addHook("unload", hook)

fun onBackPress(hook: (OnBackPressOptions) -> Boolean, target: GenericComponentInstance? = null) = hookTarget(target).root.addHook("backPress", hook)

fun onPullDownRefresh(hook: () -> Unit, target: GenericComponentInstance? = null) = hookTarget(target).root.addHook("pullDownRefresh", hook)

/**
 * The page stack. Tab pages stay alive while the stack is on the tab bar; every other page is
 * unloaded when it leaves the stack. Each method returns an error text, or null on success.
 */
internal object PageStack {
    val routes = LinkedHashMap<String, CreateVueComponent>()
    val tabBar = ArrayList<String>()
    val stack = ArrayList<UniPage>()
    private val tabs = LinkedHashMap<String, UniPage>()
    var app: ComponentInternalInstance? = null
    var activity: Activity? = null

    fun launch(activity: Activity, config: UniApp) {
        this.activity = activity
        routes.clear()
        config.pages.forEach { routes[it.path] = it.component }
        tabBar.clear()
        tabBar.addAll(config.tabBar)
        stack.clear()
        tabs.clear()
        Renderer.reset()
        Renderer.appStyles = config.app.styles
        Renderer.flushTarget = { stack.lastOrNull()?.ins }
        val ins = Renderer.createInstance(config.app, null, null, null)
        app = ins
        appVm = ins.proxy as BaseApp
        ins.callHook("launch", OnLaunchOptions())
        ins.callHook("appShow", OnShowOptions())
        val entry = config.pages[0].path
        if (entry in tabBar) switchTab(entry) else open(entry, "")
    }

    private fun split(url: String): Pair<String, String> = url.substringBefore("?").removePrefix("/") to url.substringAfter("?", "")

    private fun open(path: String, query: String): UniPage {
        val options = OnLoadOptions()
        for (pair in query.split("&")) if (pair != "") options[Uri.decode(pair.substringBefore("="))] = Uri.decode(pair.substringAfter("=", ""))
        val page = UniPage(path)
        stack.add(page)
        if (path in tabBar) tabs[path] = page
        page.ins = Renderer.createInstance(routes[path]!!, null, null, page)
        page.ins.callHook("load", options)
        page.ins.callHook("show")
        Renderer.render(page.ins)
        return page
    }

    private fun unload(page: UniPage) {
        stack.remove(page)
        tabs.values.remove(page)
        page.ins.callHook("unload")
        Renderer.unmount(page.ins)
    }

    private fun check(path: String, tab: Boolean): String? = when {
        path !in routes -> "page `/$path` is not found"
        tab && path !in tabBar -> "can not switch to no-tabBar page"
        !tab && path in tabBar -> "can not navigate to a tabBar page"
        else -> null
    }

    fun navigateTo(url: String): String? {
        val (path, query) = split(url)
        check(path, false)?.let { return it }
        stack.lastOrNull()?.ins?.callHook("hide")
        open(path, query)
        return null
    }

    fun redirectTo(url: String): String? {
        val (path, query) = split(url)
        check(path, false)?.let { return it }
        stack.lastOrNull()?.let { unload(it) }
        open(path, query)
        return null
    }

    fun reLaunch(url: String): String? {
        val (path, query) = split(url)
        if (path !in routes) return "page `/$path` is not found"
        (stack.reversed() + tabs.values.filter { it !in stack }).forEach { unload(it) }
        if (path in tabBar) switchTab(path) else open(path, query)
        return null
    }

    fun switchTab(url: String): String? {
        val path = split(url).first
        check(path, true)?.let { return it }
        val top = stack.lastOrNull()
        if (top != null && top.route == path && stack.size == 1) return null
        for (page in stack.reversed()) if (page.route !in tabBar) unload(page) else if (page === top) page.ins.callHook("hide")
        stack.clear()
        val tab = tabs[path]
        if (tab == null) {
            open(path, "")
        } else {
            stack.add(tab)
            tab.ins.callHook("show")
        }
        return null
    }

    fun navigateBack(delta: Int): String? {
        if (stack.size <= 1) return "cannot navigate back at first page"
        repeat(minOf(delta, stack.size - 1)) { unload(stack.last()) }
        stack.last().ins.callHook("show")
        return null
    }

    /** Hardware back: the page's onBackPress may take it; else back one page, or the app's last-page hook. */
    fun back() {
        val top = stack.lastOrNull() ?: return
        if (top.ins.callHook("backPress", OnBackPressOptions("backbutton")).any { it == true }) return
        if (stack.size > 1) navigateBack(1) else app?.callHook("lastPageBackPress")
    }

    fun appShow() {
        app?.callHook("appShow", OnShowOptions())
        stack.lastOrNull()?.ins?.callHook("show")
    }

    fun appHide() {
        app?.callHook("appHide")
        stack.lastOrNull()?.ins?.callHook("hide")
    }

    fun exit() {
        app?.callHook("exit")
        activity?.finish()
    }
}
