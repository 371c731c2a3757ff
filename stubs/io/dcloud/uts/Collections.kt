// Stand-in for the uni-app x core runtime (io.dcloud.uts): arrays, maps and JSON objects,
// written from this app's calls.
package io.dcloud.uts

/** JS Array: a real java.util.ArrayList, so it can be handed to Java APIs taking a List. */
open class UTSArray<E> : ArrayList<E>() {
    val length: Int get() = size

    fun push(vararg items: E): Int {
        addAll(items)
        return size
    }

    operator fun get(index: Number): E = get(index.toInt())

    fun includes(item: E): Boolean = any { jsSameValueZero(it, item) }

    fun <R> map(fn: (E) -> R): UTSArray<R> {
        val out = UTSArray<R>()
        for (e in this) out.add(fn(e))
        return out
    }

    fun join(separator: String): String = joinToString(separator) { if (it == null) "" else jsToString(it) }

    fun find(fn: (E) -> Boolean): E? {
        for (e in this) if (fn(e)) return e
        return null
    }

    fun forEach(fn: (E, Number) -> Unit) {
        // JS visits only the indices that exist when each step is reached.
        var i = 0
        // Items pushed during the loop are visited here too, unlike JS, which fixes the length
        // before the first call and skips anything appended later.
        while (i < size) {
            fn(get(i), i)
            i++
        }
    }

    /** Removes deleteCount items at start (negative start counts from the end); returns them. */
    fun splice(start: Number, deleteCount: Number): UTSArray<E> {
        val len = size
        var s = start.toDouble().let { if (it.isNaN()) 0.0 else it }.toInt()
        s = if (s < 0) maxOf(len + s, 0) else minOf(s, len)
        val d = deleteCount.toDouble().let { if (it.isNaN()) 0.0 else it }.toInt().coerceIn(0, len - s)
        val removed = UTSArray<E>()
        repeat(d) { removed.add(removeAt(s)) }
        return removed
    }
}

/** JS Map. A LinkedHashMap (insertion order), so `by` delegation and `m[k] = v` work. */
open class Map<K, V> : LinkedHashMap<K, V> {
    constructor() : super()

    /** new Map([[k, v], ...]) */
    @Suppress("UNCHECKED_CAST")
    constructor(entries: UTSArray<UTSArray<*>>) : super() {
        for (e in entries) put(e[0] as K, e[1] as V)
    }
}

/**
 * A plain JS object with string keys in insertion order. Open so the framework can subclass it
 * (OnLoadOptions). Other runtime code iterates it through [toMap].
 */
open class UTSJSONObject {
    private val fields = LinkedHashMap<String, Any?>()

    operator fun get(key: String): Any? = fields[key]

    operator fun set(key: String, value: Any?) {
        fields[key] = value
    }

    /** Live read-only view of the entries, in insertion order. */
    fun toMap(): kotlin.collections.Map<String, Any?> = fields

    companion object {
        fun keys(obj: UTSJSONObject): UTSArray<String> {
            val out = UTSArray<String>()
            out.addAll(obj.fields.keys)
            return out
        }
    }
}

fun <T> _uA(vararg items: T): UTSArray<T> {
    val out = UTSArray<T>()
    out.addAll(items)
    return out
}

fun <T> utsArrayOf(vararg items: T): UTSArray<T> = _uA(*items)

fun <K, V> _uM(vararg pairs: Pair<K, V>): Map<K, V> {
    val out = Map<K, V>()
    for ((k, v) in pairs) out[k] = v
    return out
}

fun <K, V> utsMapOf(vararg pairs: Pair<K, V>): Map<K, V> = _uM(*pairs)

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject {
    val out = UTSJSONObject()
    for ((k, v) in pairs) out[k] = v
    return out
}
