// Stand-in for the uni-app x runtime (io.dcloud.uniapp.vue): reactive objects, refs, computed and
// watch, written from this app's calls. A write marks the page for a new render.
package io.dcloud.uniapp.vue

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

/** Base of the app's state classes; __v_create wraps one in its generated *ReactiveObject. */
abstract class UTSReactiveObject {
    abstract fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject
}

/** Implemented by the generated *ReactiveObject classes: reads and writes go to __v_raw. */
interface IUTSReactive<T> {
    var __v_raw: T
    var __v_isReadonly: Boolean
    var __v_isShallow: Boolean
    var __v_skip: Boolean

    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>

    /** False while the wrapper is still being built (__v_raw not set yet) and when read-only. */
    fun __v_canSet(key: String): Boolean {
        val raw: Any? = __v_raw
        return raw != null && !__v_isReadonly
    }

    fun toJSON(): Any? = __v_raw

    fun toLog(): Any? = __v_raw

    fun toLogV2Simple(): Any? = __v_raw
}

/** Reactive getter: nested state objects come back reactive too, so writes to them are seen. */
@Suppress("UNCHECKED_CAST")
fun <T> _tRG(raw: Any, key: String, value: T, isReadonly: Boolean, isShallow: Boolean): T =
    if (!isShallow && value is UTSReactiveObject && value !is IUTSReactive<*>) value.__v_create(isReadonly, false, false) as T else value

/** Reactive setter trigger. */
fun <T> _tRS(raw: Any, key: String, oldValue: T, newValue: T) {
    Renderer.markDirty()
}

@Suppress("UNCHECKED_CAST")
fun <T> reactive(v: T): T = if (v is UTSReactiveObject && v !is IUTSReactive<*>) v.__v_create(false, false, false) as T else v

interface Ref<T> {
    var value: T
}

private class RefImpl<T>(private var current: T) : Ref<T> {
    override var value: T
        get() = current
        set(v) {
            current = v
            Renderer.markDirty()
        }
}

/** Evaluated on every read. */
class ComputedRef<T> internal constructor(private val getter: () -> T) : Ref<T> {
    override var value: T
        get() = getter()
        set(_) {}
}

fun <T> ref(v: T): Ref<T> = RefImpl(v)

fun <T> computed(getter: () -> T): ComputedRef<T> = ComputedRef(getter)

internal class Watcher<T>(val owner: ComponentInternalInstance?, val source: () -> T, val cb: (T) -> Unit) {
    var last: T = source()

    fun check() {
        val now = source()
        if (now != last) {
            last = now
            cb(now)
        }
    }
}

/** The callback runs when a later render finds the source's value changed. */
fun <T> watch(source: () -> T, cb: (T) -> Unit) {
    Renderer.watchers.add(Watcher(settingUpInstance, source, cb))
}

fun <T> unref(v: Ref<T>): T = v.value

@Suppress("UNCHECKED_CAST")
fun <T> unref(v: T): T = (if (v is Ref<*>) v.value else v) as T

@Suppress("UNCHECKED_CAST")
fun <T> toRaw(v: T): T = if (v is IUTSReactive<*>) v.__v_raw as T else v

inline fun <reified T> UTSArray<T>.toTypedArray(): Array<T> = (this as Collection<T>).toTypedArray()

fun setRefValue(target: Map<String, Any?>, key: String, value: Any?) {
    @Suppress("UNCHECKED_CAST")
    val current = target[key] as? Ref<Any?>
    if (current != null) current.value = value else target[key] = value
}
