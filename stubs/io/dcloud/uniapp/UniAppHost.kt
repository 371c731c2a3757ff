// Stand-in only (no such object in the uni-app x runtime): the host through which the launcher
// activity, the tests and a user drive the stand-in app. It starts the app, reads the page stack,
// dumps and searches the current page's rendered tree, fires handlers, presses back, answers
// modals and image pickers, and waits for HTTP in flight.
package io.dcloud.uniapp

import android.app.Activity
import io.dcloud.uniapp.extapi.eventBus
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.UniApp
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputEventDetail
import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.COMMENT
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Modified
import io.dcloud.uniapp.vue.Renderer
import io.dcloud.uniapp.vue.TEXT
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.invokeHandler
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uA
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import java.util.concurrent.atomic.AtomicInteger

object UniAppHost {
    internal val inflight = AtomicInteger()
    internal val toastList = ArrayList<String>()
    internal val modalList = ArrayList<ShowModalOptions>()
    internal val chooseImageList = ArrayList<ChooseImageOptions>()
    /** The permissions each system permission request asked for (those not yet granted), oldest first. */
    val permissionRequests = ArrayList<List<String>>()
    private val assetFound = HashMap<String, Boolean>()

    /** Mounts the app (onLaunch, onAppShow) and opens its entry page; what an earlier launch left is dropped. */
    fun launch(activity: Activity, app: UniApp) {
        toastList.clear()
        modalList.clear()
        chooseImageList.clear()
        permissionRequests.clear()
        loading = null
        eventBus.clear()
        PageStack.launch(activity, app)
    }

    fun appShow() = PageStack.appShow()

    fun appHide() = PageStack.appHide()

    /**
     * Runs the main looper's due tasks. Under Robolectric (paused looper) a test sets it to
     * `Runnable { shadowOf(Looper.getMainLooper()).idle() }`; without it settle() does nothing.
     */
    var idler: Runnable? = null

    /** Idles the main looper until no HTTP call is in flight and its callbacks have run. */
    fun settle(timeoutMs: Long = 20000) {
        val idle = idler ?: return
        // Counted in 5 ms sleeps: the test's clock may be paused.
        var waited = 0L
        while (true) {
            val before = inflight.get()
            idle.run()
            if (before == 0 && inflight.get() == 0) return
            check(waited < timeoutMs) { "HTTP still in flight after $timeoutMs ms" }
            Thread.sleep(5)
            waited += 5
        }
    }

    /** Every toast title shown, oldest first. */
    val toasts: List<String> get() = toastList

    /** The title of the loading indicator shown, or null. */
    var loading: String? = null
        internal set

    /** The oldest unanswered modal, or null. */
    val modal: ShowModalOptions? get() = modalList.firstOrNull()

    fun answerModal(confirm: Boolean) {
        modalList.removeAt(0).success?.invoke(UniShowModalResult(confirm, !confirm))
        settle()
    }

    /** The oldest unanswered image picker request, or null. */
    val chooseImageRequest: ChooseImageOptions? get() = chooseImageList.firstOrNull()

    /** Answers it with the picked file paths; null cancels. */
    fun answerChooseImage(paths: List<String>?) {
        val request = chooseImageList.removeAt(0)
        if (paths == null) request.fail?.invoke(UniError("uni-chooseImage", 1101001, "chooseImage:fail cancel"))
        else request.success?.invoke(ChooseImageSuccess(_uA(*paths.toTypedArray())))
        settle()
    }

    /** Routes of the page stack, bottom first, without a leading "/". */
    val pages: List<String> get() = PageStack.stack.map { it.route }

    val route: String? get() = PageStack.stack.lastOrNull()?.route

    /** The navigation bar title the current page set, or null. */
    val title: String? get() = PageStack.stack.lastOrNull()?.title

    /** Hardware back. */
    fun back() {
        PageStack.back()
        settle()
    }

    fun pullDownRefresh() {
        val page = PageStack.stack.lastOrNull() ?: return
        page.refreshing = true
        page.ins.callHook("pullDownRefresh")
        settle()
    }

    /** Settles, renders the current page again and gives its tree. */
    private fun tree(): VNode? {
        settle()
        Renderer.flush()
        return PageStack.stack.lastOrNull()?.ins?.subTree
    }

    /** The current page: route on top, then one line per node (tag.classes, attributes, "text", @handlers). */
    fun dump(): String {
        val root = tree()
        val page = PageStack.stack.lastOrNull() ?: return "(no page)\n"
        val out = StringBuilder("route: ${page.route}")
        page.title?.let { out.append(" title=\"$it\"") }
        if (page.refreshing) out.append(" [refreshing]")
        out.append('\n')
        fun walk(n: VNode, depth: Int, hiddenAbove: Boolean) {
            val hidden = hiddenAbove || n.hidden
            when {
                n.type == COMMENT -> return
                n.type == Fragment || n.component != null -> {
                    n.children().forEach { walk(it, depth, hidden) }
                    return
                }
            }
            val line = StringBuilder("  ".repeat(depth))
            if (n.type == TEXT) {
                line.append('"').append(n.textContent).append('"')
            } else {
                line.append(n.tag)
                n.classes.forEach { line.append('.').append(it) }
                n.props?.get("id")?.let { line.append(" id=").append(it) }
                n.props?.get("src")?.let { src ->
                    val text = src.toString()
                    line.append(" src=").append(if (text.length > 80) text.take(60) + "…" else text).append(if (isMissing(src)) " [missing]" else "")
                }
                if (n.tag == "input" || n.tag == "textarea") {
                    line.append(" value=\"").append(n.props?.get("modelValue") ?: n.props?.get("value") ?: "").append('"')
                    n.props?.get("placeholder")?.let { line.append(" placeholder=\"").append(it).append('"') }
                }
                if (n.textContent != "") line.append(" \"").append(n.textContent).append('"')
                n.props?.keys?.filter { it.length > 2 && it.startsWith("on") && it[2].isUpperCase() }
                    ?.forEach { line.append(" @").append(it[2].lowercase()).append(it.substring(3)) }
                if (hidden) line.append(" [hidden]")
            }
            out.append(line).append('\n')
            if (!hidden) n.kids.forEach { walk(it, depth + 1, false) }
        }
        root?.let { walk(it, 0, false) }
        loading?.let { out.append("[loading] $it\n") }
        chooseImageRequest?.let { out.append("[chooseImage] count=${it.count} ${it.sourceType?.join(",")}\n") }
        modal?.let { out.append("[modal] ${it.title}: ${it.content} (${it.cancelText} | ${it.confirmText})\n") }
        return out.toString()
    }

    private fun isMissing(src: Any): Boolean {
        val path = (src as? String)?.takeIf { it.startsWith("/static/") }?.substring(1) ?: return false
        return !assetFound.getOrPut(path) {
            try {
                UTSAndroid.getAppContext()!!.assets.open(path).close()
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /** Nodes shown on the current page, in tree order; hidden (v-show) subtrees are left out. */
    private fun visibleNodes(): List<VNode> {
        val out = ArrayList<VNode>()
        fun walk(n: VNode) {
            if (n.hidden || n.type == COMMENT) return
            out.add(n)
            n.children().forEach { walk(it) }
        }
        tree()?.let { walk(it) }
        return out
    }

    /** A shown node whose text is the given text; else whose text contains it; else an input with that placeholder. */
    fun find(text: String): VNode? {
        val nodes = visibleNodes()
        return nodes.firstOrNull { it.textContent == text }
            ?: nodes.firstOrNull { it.textContent.contains(text) }
            ?: nodes.firstOrNull { it.props?.get("placeholder") == text }
    }

    /** A shown node having every class of the space-separated list. */
    fun findByClass(classes: String): VNode? = findAllByClass(classes).firstOrNull()

    /** The shown nodes having every class of the space-separated list, in tree order. */
    fun findAllByClass(classes: String): List<VNode> = classes.split(" ").filter { it != "" }.let { wanted ->
        visibleNodes().filter { it.classes.containsAll(wanted) }
    }

    /**
     * Fires the event ("click", "input", "touchstart", "confirm", ...) on the node: the handler
     * "onXxx" of the node and of each element above it runs, until a handler with the "stop"
     * modifier. The handlers get the args, whatever number of parameters they take.
     */
    fun fire(node: VNode, event: String, vararg args: Any?) {
        val key = "on" + event.substring(0, 1).uppercase() + event.substring(1)
        var n: VNode? = node
        var handled = false
        while (n != null) {
            val handler = if (n.component == null) n.props?.get(key) else null
            if (handler != null) {
                handled = true
                invokeHandler(handler, args.toList())
                if (handler is Modified && "stop" in handler.modifiers) break
            }
            n = n.parent
        }
        check(handled) { "no $event handler on or above the node \"${node.textContent}\"\n" + dump() }
        settle()
    }

    private fun require(text: String): VNode = find(text) ?: throw IllegalStateException("no node \"$text\" shown\n" + dump())

    fun click(text: String) = fire(require(text), "click")

    /** Types the value into the input found by text or placeholder (an onInput UniInputEvent). */
    fun input(text: String, value: String) = fire(require(text), "input", UniInputEvent(UniInputEventDetail(value)))

    /** A touch event ("touchstart", "touchmove", "touchend") with one touch at clientX. */
    fun touch(node: VNode, event: String, clientX: Number) = fire(node, event, UniTouchEvent(_uA(UniTouch(clientX))))
}
