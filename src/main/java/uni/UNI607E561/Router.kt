/*
 * Guards page navigation. push, redirectTo, switchTab and reLaunch each wrap the matching uni-app
 * navigation call in a deferred next function. They pass it to beforeEach together with the target
 * page and the current page. beforeEach lets next run only when the target url is in white_list or
 * state.token is non-empty. Otherwise it calls reLaunch to default_url, and that call passes the
 * guard on its second pass because the url is whitelisted. The route tables below supply the
 * paths, and a single shared Router instance is exposed as router.
 */
package uni.UNI607E561

import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals

open class Router () {
    /**
     * Target of the forced redirect when a non-whitelisted page is requested without a token; it
     * is the login path from defaultUser.
     */
    var default_url: String = defaultUser.get("login") as String
    /**
     * Pages reachable without a token. beforeEach matches them against the url exactly as passed,
     * so '/pages/login/index' matches but '/pages/login/index?x=1' would not.
     */
    var white_list: UTSArray<String> = _uA(
        defaultUser.get("login") as String,
        defaultUser.get("tenant") as String,
        defaultBase.get("webview") as String
    )
    var base: UTSJSONObject = defaultBase
    var home: UTSJSONObject = defaultHome
    var user: UTSJSONObject = defaultUser
    /**
     * Checks the whitelist before the token, so login, tenant and webview pages stay reachable
     * while logged out. A null or empty token with any other target drops the requested navigation
     * and calls reLaunch(default_url), which re-enters this method and then calls next at once.
     */
    open fun beforeEach(
        routeParams: RouteParams
    ) {
        val to = routeParams.to
        val from = routeParams.from
        val next = routeParams.next
        // from is only logged; none of the checks below use it.
        console.log(from)
        // 判断页面是否在白名单内，是则放行
        if (white_list.includes(to.url)) {
            next()
            return
        }

        // 判断是否登录了
        if (state.token != null && state.token != "") {
            next()
            return
        }

        // 要访问的页面不是登录页面，且用户没有登录，则强制跳转到登录
        reLaunch(ReLaunchOptions(url = default_url))
    }
    open fun redirectTo(
        optios: RedirectToOptions,
        params: UTSJSONObject = _uO()
    ) {
        
        // The guard sees only the bare url; params are added just when next runs.
        val to = Route(url = optios.url)
        val from = Route(url = getCurrentPage())

        // Runs only if beforeEach calls it. The final url is optios.url, then '?', then params
        // serialised by Utils.objectToQueryString, and the caller's success, fail and complete
        // callbacks are passed through unchanged.
        val next = fun() {
            io.dcloud.uniapp.extapi.redirectTo(
                RedirectToOptions(
                    url = optios.url + "?" + Utils.objectToQueryString(params),
                    success = optios.success,
                    fail = optios.fail,
                    complete = optios.complete
                )
            )
        }

        this.beforeEach(
            RouteParams(
                to = to,
                from = from,
                next = next
            )
        )
    }
    open fun push(
        optios: NavigateToOptions,
        params: UTSJSONObject = _uO()
    ) {
        
        val to = Route(url = optios.url)
        val from = Route(url = getCurrentPage())

        // Same deferred pattern as redirectTo, but it also carries animationType and events into
        // navigateTo.
        val next = fun() {
            io.dcloud.uniapp.extapi.navigateTo(
                NavigateToOptions(
                    url = optios.url + "?" + Utils.objectToQueryString(params),
                    animationType = optios.animationType,
                    events = optios.events,
                    success = optios.success,
                    fail = optios.fail,
                    complete = optios.complete
                )
            )
        }

        this.beforeEach(
            RouteParams(
                to = to,
                from = from,
                next = next
            )
        )
    }
    open fun switchTab(
        optios: SwitchTabOptions
    ) {

        val to = Route(url = optios.url)
        val from = Route(url = getCurrentPage())

        // Unlike the other navigation methods, no params are appended here: only the url and the
        // callbacks are forwarded.
        val next = fun() {
            io.dcloud.uniapp.extapi.switchTab(
                SwitchTabOptions(
                    url = optios.url,
                    success = optios.success,
                    fail = optios.fail,
                    complete = optios.complete
                )
            )
        }

        this.beforeEach(
            RouteParams(
                to = to,
                from = from,
                next = next
            )
        )
    }
    open fun reLaunch(
        optios: ReLaunchOptions,
        params: UTSJSONObject = _uO()
    ) {

        val to = Route(url = optios.url)
        val from = Route(url = getCurrentPage())

        // This is also the path beforeEach uses for its login redirect, and that call supplies
        // only a url.
        val next = fun() {
            io.dcloud.uniapp.extapi.reLaunch(
                ReLaunchOptions(
                    url = optios.url + "?" + Utils.objectToQueryString(params),
                    success = optios.success,
                    fail = optios.fail,
                    complete = optios.complete
                )
            )
        }

        this.beforeEach(
            RouteParams(
                to = to,
                from = from,
                next = next
            )
        )
    }

    /**
     * Returns the route of the last entry from getCurrentPages, which is the top of the page
     * stack, or '/' when the stack is empty.
     */
    open fun getCurrentPage(): String
    {
        val pages: UTSArray<UniPage> = getCurrentPages()
        if (!numberEquals(pages.length, 0)) {
            val page = pages.get(pages.length - 1)
            return page.route
        } else {
            return "/"
        }
    }

    /**
     * A route may lack the leading slash that white_list entries carry, so one is added first:
     * 'pages/login/index' becomes '/pages/login/index' and matches.
     */
    open fun isCurrentPageInWhiteList(): Boolean {
        val currentPage = getCurrentPage()
        val normalizedPages = if (!currentPage.startsWith("/")) "/" + currentPage else currentPage
    
        return white_list.includes(normalizedPages)
    }
}

/**
 * Route tables; each path is the one its page class name spells.
 */
val defaultUser: UTSJSONObject = _uO(
    "login" to "/pages/login/index",
    "tenant" to "/pages/tenant/index",
    "register" to "/pages/register/index",
    "success" to "/pages/success/index",
    "settings" to "/pages/settings/index",
    "revenues" to "/pages/mine/revenues",
    "index" to "/pages/tabBar/mine/index",
    "order" to "/pages/order/index",
    "detail" to "/pages/order/detail"
)
val defaultBase: UTSJSONObject = _uO(
    "webview" to "/pages/webview/index"
)
/**
 * Home-area paths; its 'index' is the home tab, which is distinct from defaultUser's 'index' under
 * tabBar/mine.
 */
val defaultHome: UTSJSONObject = _uO(
    "index" to "/pages/tabBar/home/index",
    "destination" to "/pages/destination/index",
    "upload" to "/pages/upload/index",
    "billing" to "/pages/billing/index"
)

/**
 * Built when the file's top-level values are initialised, in textual order, so defaultUser and
 * defaultBase already hold their paths when Router's fields read them.
 */
val router = Router()

// The JVM name differs from the getter of router.
@JvmName("routerOf")
fun getRouter(): Router {
    return router
}
