// Stand-in for the uni-app x runtime (io.dcloud.uniapp.vue): render helpers and the renderer,
// written from this app's calls. A render function's output is kept as an in-memory VNode tree;
// there are no Android views.
package io.dcloud.uniapp.vue

import android.os.Handler
import android.os.Looper
import io.dcloud.uniapp.extapi.rpx2px
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.jsToString

/** A node of the rendered tree: an element (tag name), a text, a fragment, a comment or a component. */
open class VNode internal constructor(internal val type: Any, val props: Map<String, Any?>?, children: Any?) {
    internal val kids = ArrayList<VNode>()
    internal var text: String? = null
    internal var component: ComponentInternalInstance? = null
    internal var owner: ComponentInternalInstance? = null
    internal var parent: VNode? = null
    internal var hidden = false

    init {
        if (children is String) text = children else addChildren(children)
    }

    private fun addChildren(c: Any?) {
        when (c) {
            is VNode -> kids.add(c)
            is List<*> -> c.forEach { addChildren(it) }
            null -> {}
            else -> kids.add(VNode(TEXT, null, jsToString(c)))
        }
    }

    internal val key: Any? get() = props?.get("key")

    /** Child nodes as shown: a component node shows its rendered tree. */
    internal fun children(): List<VNode> = component?.subTree?.let { listOf(it) } ?: kids

    /** Tag name, or "#text"; component nodes give "". */
    val tag: String get() = type as? String ?: ""

    val classes: List<String> get() = (props?.get("class") as? String)?.split(" ")?.filter { it != "" } ?: emptyList()

    /** The node's own text, trimmed ("" when it has none). */
    val textContent: String get() = text?.trim() ?: ""
}

internal const val TEXT = "#text"
internal const val COMMENT = "#comment"
val Fragment: Any = "#fragment"

fun _cE(type: Any, props: Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<String>? = null): VNode =
    VNode(type, props, children)

fun createElementVNode(type: Any, props: Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<String>? = null): VNode =
    _cE(type, props, children, patchFlag, dynamicProps)

/** A component node; for a plain tag (resolveComponent) the default slot becomes its children. */
fun _cV(type: Any, props: Map<String, Any?>? = null, childrenOrSlots: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<String>? = null): VNode {
    if (type is String) {
        val slots = childrenOrSlots as? kotlin.collections.Map<*, *>
        return VNode(type, props, if (slots != null) (slots["default"] as? Function0<*>)?.invoke() else childrenOrSlots)
    }
    return VNode(type, props, null)
}

fun createVNode(type: Any, props: Map<String, Any?>? = null, childrenOrSlots: Any? = null, patchFlag: Number = 0, dynamicProps: UTSArray<String>? = null): VNode =
    _cV(type, props, childrenOrSlots, patchFlag, dynamicProps)

fun _cC(text: String, isBlock: Boolean = false): VNode = VNode(COMMENT, null, null)

fun createCommentVNode(text: String, isBlock: Boolean = false): VNode = _cC(text, isBlock)

object vShow

/** Only v-show is used: a false value hides the node. */
fun withDirectives(vnode: VNode, directives: UTSArray<UTSArray<Any?>>): VNode {
    for (d in directives) if (d[0] === vShow && !isTrue(d.getOrNull(1))) vnode.hidden = true
    return vnode
}

internal class Modified(val fn: Function<*>, val modifiers: List<String>)

/** "stop" ends the event's bubbling at this handler. */
fun withModifiers(fn: () -> Unit, modifiers: UTSArray<String>): Any = Modified(fn, modifiers)

fun withSlotCtx(fn: () -> UTSArray<Any>): Any = fn

/** Built-in tags ("form", "web-view") stay plain elements. */
fun resolveComponent(name: String): Any = name

fun resolveEasyComponent(name: String, component: Any): Any = component

object RenderHelpers {
    fun <T> renderList(source: UTSArray<T>, fn: (item: T, key: Number, index: Number, cached: Any?) -> Any): UTSArray<Any> {
        val out = UTSArray<Any>()
        source.forEachIndexed { i, item -> out.add(fn(item, i, i, null)) }
        return out
    }

    /** A string is iterated per character. */
    fun renderList(source: String, fn: (item: String, key: Number, index: Number, cached: Any?) -> Any): UTSArray<Any> {
        val out = UTSArray<Any>()
        var i = 0
        source.codePoints().forEach { out.add(fn(String(Character.toChars(it)), i, i, null)); i++ }
        return out
    }
}

/** Merges the style tables (class -> selector -> declarations); later tables win. */
fun <V> _nCS(list: UTSArray<Map<String, Map<String, Map<String, V>>>>): Map<String, Map<String, Map<String, V>>> {
    val out = Map<String, Map<String, Map<String, V>>>()
    for (styles in list) for ((cls, selectors) in styles) out.getOrPut(cls) { Map() }.putAll(selectors)
    return out
}

/** A plain class style: declarations under the empty selector. */
fun <V> _pS(style: Map<String, V>): Map<String, Map<String, V>> {
    val out = Map<String, Map<String, V>>()
    out[""] = style
    return out
}

/** Props options as declared (prop name -> {type, default}). */
fun _nP(props: Map<String, Map<String, Any?>>) = PropsOptions.normalize(props)

fun normalizePropsOptions(props: Map<String, Map<String, Any?>>) = PropsOptions.normalize(props)

/** Mounts components, renders them into VNode trees and renders the shown page again after writes. */
internal object Renderer {
    val watchers = ArrayList<Watcher<*>>()
    var appStyles: Any? = null
    /** The instance a flush renders again: the page on top of the stack. */
    var flushTarget: () -> ComponentInternalInstance? = { null }
    private var scheduled = false

    /** Forgets an earlier launch's watchers and pending render. */
    fun reset() {
        watchers.clear()
        scheduled = false
    }

    fun markDirty() {
        if (scheduled) return
        scheduled = true
        Handler(Looper.getMainLooper()).post {
            scheduled = false
            flush()
        }
    }

    fun flush() {
        flushTarget()?.let { render(it) }
        watchers.removeAll { it.owner?.isUnmounted == true }
        for (w in watchers.toList()) w.check()
    }

    /** Builds the instance and runs its setup; the render function it returns is kept. */
    fun createInstance(type: CreateVueComponent, vnode: VNode?, parent: ComponentInternalInstance?, page: io.dcloud.uniapp.runtime.UniPage?): ComponentInternalInstance {
        val ins = ComponentInternalInstance(type, parent, vnode, page)
        setProps(ins)
        val prev = settingUpInstance
        settingUpInstance = ins
        try {
            val proxy = type.create(ins)
            ins.render = type.setup(proxy, SetupContext { ins.exposed.putAll(it) }) as? Function0<*>
        } finally {
            settingUpInstance = prev
        }
        return ins
    }

    /** Declared props from the node's props (camelCase or kebab-case name), else their defaults. */
    private fun setProps(ins: ComponentInternalInstance) {
        val declared = ins.type.props as? kotlin.collections.Map<*, *> ?: return
        val given = ins.vnode?.props
        for ((k, option) in declared) {
            val name = k as String
            val kebab = name.replace(Regex("([A-Z])")) { "-" + it.value.lowercase() }
            val opt = option as? kotlin.collections.Map<*, *>
            ins.props[name] = when {
                given != null && given.containsKey(name) -> given[name]
                given != null && given.containsKey(kebab) -> given[kebab]
                opt?.containsKey("default") == true -> opt["default"].let { if (it is Function0<*>) it() else it }
                opt?.get("type") == "Boolean" -> false
                else -> null
            }
        }
    }

    /** Renders the instance again and patches the new tree against the last one. */
    fun render(ins: ComponentInternalInstance) {
        val fn = ins.render ?: return
        val tree = fn() as? VNode ?: VNode(COMMENT, null, null)
        val old = ins.subTree
        val before = components(old)
        ins.refs.clear()
        patch(old, tree, ins, ins.vnode)
        ins.subTree = tree
        (before - components(tree).toSet()).forEach { unmount(it) }
        if (!ins.isMounted) {
            ins.isMounted = true
            ins.callHook("mounted")
        }
    }

    /** Child instances are kept across renders: matched by key, else by position and type. */
    private fun patch(old: VNode?, n: VNode, owner: ComponentInternalInstance, parent: VNode?) {
        n.owner = owner
        n.parent = parent
        val type = n.type
        if (type is CreateVueComponent) {
            val kept = old?.component?.takeIf { old.type === type && !it.isUnmounted }
            val ins = if (kept != null) {
                kept.vnode = n
                setProps(kept)
                kept
            } else {
                createInstance(type, n, owner, owner.page)
            }
            n.component = ins
            render(ins)
        } else {
            val oldKids = if (old != null && old.type == type) old.kids else emptyList()
            n.kids.forEachIndexed { i, kid ->
                val match = if (kid.key != null) oldKids.firstOrNull { it.key == kid.key && it.type == kid.type }
                else oldKids.getOrNull(i)?.takeIf { it.key == null && it.type == kid.type }
                patch(match, kid, owner, n)
            }
        }
        (n.props?.get("ref") as? String)?.let { owner.refs[it] = n.component?.proxy ?: UniElement(n) }
    }

    private fun components(tree: VNode?): List<ComponentInternalInstance> {
        val out = ArrayList<ComponentInternalInstance>()
        fun walk(n: VNode) {
            n.component?.let { out.add(it) } ?: n.kids.forEach { walk(it) }
        }
        tree?.let { walk(it) }
        return out
    }

    fun unmount(ins: ComponentInternalInstance) {
        ins.isUnmounted = true
        components(ins.subTree).forEach { unmount(it) }
        ins.callHook("unmounted")
    }

    /** Width from the inline style, else from a class style of the node, else its parent's. */
    fun widthOf(n: VNode, screenWidth: Double): Double {
        val parentWidth = { n.parent?.let { widthOf(it, screenWidth) } ?: screenWidth }
        fun length(v: Any?): Double {
            val s = (v as? String)?.trim() ?: return (v as? Number)?.toDouble() ?: parentWidth()
            return when {
                s.endsWith("rpx") -> rpx2px(s.removeSuffix("rpx").toDouble()).toDouble()
                s.endsWith("%") -> parentWidth() * s.removeSuffix("%").toDouble() / 100
                else -> s.removeSuffix("px").toDoubleOrNull() ?: parentWidth()
            }
        }
        (n.props?.get("style") as? kotlin.collections.Map<*, *>)?.get("width")?.let { return length(it) }
        for (cls in n.classes) for (styles in listOf(n.owner?.type?.styles, appStyles)) {
            val selectors = (styles as? kotlin.collections.Map<*, *>)?.get(cls) as? kotlin.collections.Map<*, *> ?: continue
            for (decls in selectors.values) (decls as? kotlin.collections.Map<*, *>)?.get("width")?.let { return length(it) }
        }
        return parentWidth()
    }
}
