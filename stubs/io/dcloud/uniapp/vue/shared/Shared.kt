// Stand-in for the uni-app x runtime (io.dcloud.uniapp.vue.shared): display, class and style
// normalisers and JS truthiness, written from this app's calls.
package io.dcloud.uniapp.vue.shared

import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.jsToString

/** Text shown for a value: "" for null, JS number formatting (42, not 42.0). */
fun _tD(v: Any?): String = when (v) {
    null -> ""
    is String -> v
    is UTSJSONObject, is List<*>, is kotlin.collections.Map<*, *> -> JSON.stringify(v)
    else -> jsToString(v)
}

fun toDisplayString(v: Any?): String = _tD(v)

/** A class string from strings, arrays of them and {class: condition} maps. */
fun _nC(v: Any?): String = when (v) {
    is String -> v.trim()
    is List<*> -> v.map { _nC(it) }.filter { it != "" }.joinToString(" ")
    is kotlin.collections.Map<*, *> -> v.filter { isTrue(it.value) }.keys.joinToString(" ")
    else -> ""
}

fun _nS(v: Any?): Any {
    val out = Map<String, Any?>()
    (v as? kotlin.collections.Map<*, *>)?.forEach { (k, value) -> out[k as String] = value }
    return out
}

fun normalizeStyle(v: Any?): Any = _nS(v)

/** JS truthiness. */
fun isTrue(v: Any?): Boolean = when (v) {
    null -> false
    is Boolean -> v
    is String -> v != ""
    is Number -> v.toDouble().let { it != 0.0 && !it.isNaN() }
    else -> true
}
