// Stand-in for the uni-app x runtime (io.dcloud.uniapp.vue): component descriptors, instances,
// setup context and lifecycle hooks, written from this app's calls.
package io.dcloud.uniapp.vue

import android.os.Handler
import android.os.Looper
import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

/** Type of the target of the app hooks; every instance is one. */
open class GenericComponentInstance

/**
 * What a page or component is made of: how its class is built, its setup, and the companion's
 * props (prop name -> {type, default}) and styles (class -> selector -> declarations).
 */
open class CreateVueComponent(
    internal val create: (ComponentInternalInstance) -> VueComponent,
    internal val setup: (VueComponent, SetupContext) -> Any?,
    internal val props: Any? = null,
    internal val styles: Any? = null
)

class SetupContext internal constructor(val expose: (Map<String, Any?>) -> Unit)

open class ComponentInternalInstance internal constructor(
    internal val type: CreateVueComponent,
    internal val parent: ComponentInternalInstance?,
    internal var vnode: VNode?,
    internal val page: UniPage?
) : GenericComponentInstance() {
    open var proxy: VueComponent? = null
    open val renderCache: UTSArray<Any?> = UTSArray()
    internal val props = Map<String, Any?>()
    internal val exposed = Map<String, Any?>()
    internal val refs = Map<String, Any?>()
    internal val hooks = HashMap<String, ArrayList<Function<*>>>()
    internal var render: Function0<*>? = null
    internal var subTree: VNode? = null
    internal var isMounted = false
    internal var isUnmounted = false

    internal val root: ComponentInternalInstance get() = parent?.root ?: this

    /** Calls the parent's handler prop "onXxx" for the event, whatever number of arguments it takes. */
    open fun emit(event: String, vararg args: Any?) {
        val key = "on" + event.substring(0, 1).uppercase() + event.substring(1)
        invokeHandler(vnode?.props?.get(key), args.toList())
    }

    internal fun addHook(name: String, hook: Function<*>) {
        hooks.getOrPut(name) { ArrayList() }.add(hook)
    }

    internal fun callHook(name: String, vararg args: Any?): List<Any?> =
        hooks[name]?.toList()?.map { invokeHandler(it, args.toList()) } ?: emptyList()
}

open class VueComponent(__ins: ComponentInternalInstance) {
    internal val `$ins` = __ins
    val `$props`: Map<String, Any?> = __ins.props
    val `$exposed`: Map<String, Any?> = __ins.exposed
    val `$refs`: Map<String, Any?> = __ins.refs

    init {
        __ins.proxy = this
    }

    fun `$callMethod`(name: String, vararg args: Any?): Any? = invokeHandler(unref(`$exposed`[name]), args.toList())
}

internal var settingUpInstance: ComponentInternalInstance? = null

fun getCurrentInstance(): ComponentInternalInstance? = settingUpInstance

fun onMounted(hook: () -> Unit) {
    settingUpInstance!!.addHook("mounted", hook)
}

fun onUnmounted(hook: () -> Unit) {
    settingUpInstance!!.addHook("unmounted", hook)
}

fun nextTick(fn: () -> Unit) {
    Handler(Looper.getMainLooper()).post(fn)
}

/** Calls a handler (a function of any arity, a list of them, or a withModifiers wrapper). */
@Suppress("UNCHECKED_CAST")
internal fun invokeHandler(fn: Any?, args: List<Any?>): Any? {
    fun a(i: Int) = args.getOrNull(i)
    return when (fn) {
        is Modified -> invokeHandler(fn.fn, args)
        is List<*> -> fn.map { invokeHandler(it, args) }.lastOrNull()
        is Function0<*> -> fn()
        is Function1<*, *> -> (fn as (Any?) -> Any?)(a(0))
        is Function2<*, *, *> -> (fn as (Any?, Any?) -> Any?)(a(0), a(1))
        is Function3<*, *, *, *> -> (fn as (Any?, Any?, Any?) -> Any?)(a(0), a(1), a(2))
        else -> null
    }
}
