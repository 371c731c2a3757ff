// Stand-in for the uni-app x core runtime (io.dcloud.uts): JS string functions and RegExp,
// written from this app's calls.
package io.dcloud.uts

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import java.util.regex.Matcher
import java.util.regex.Pattern

/** JS RegExp; the app uses the flags "" and "g". */
open class UTSRegExp(source: String, flags: String) {
    internal val global = flags.contains('g')
    internal val pattern: Pattern = Pattern.compile(source)

    fun test(s: String): Boolean = pattern.matcher(s).find()
}

/** JS split with a string separator: "" splits into characters; empty pieces are kept. */
fun String.split(separator: String): UTSArray<String> {
    val out = UTSArray<String>()
    if (separator.isEmpty()) {
        for (c in this) out.add(c.toString())
        return out
    }
    var from = 0
    while (true) {
        val at = indexOf(separator, from)
        if (at < 0) break
        out.add(subSequence(from, at).toString())
        from = at + separator.length
    }
    out.add(subSequence(from, length).toString())
    return out
}

/** JS substring: arguments are clamped to [0, length] and swapped when start > end. */
fun String.substring(start: Number, end: Number): String {
    fun clamp(n: Number): Int {
        val d = n.toDouble()
        return if (d.isNaN()) 0 else d.coerceIn(0.0, length.toDouble()).toInt()
    }
    val a = clamp(start)
    val b = clamp(end)
    return subSequence(minOf(a, b), maxOf(a, b)).toString()
}

fun String.includes(searchString: String): Boolean = indexOf(searchString) >= 0

/** JS replace with a string pattern: only the first occurrence is replaced. */
fun String.replace(search: String, replacement: String): String {
    val at = indexOf(search)
    if (at < 0) return this
    val groups = listOf<String?>(search)
    return subSequence(0, at).toString() + expandReplacement(replacement, groups, this, at, at + search.length) +
        subSequence(at + search.length, length)
}

/** JS replace with a RegExp: every match when it has the "g" flag, else the first; "$1" works. */
fun String.replace(regex: UTSRegExp, replacement: String): String {
    val m = regex.pattern.matcher(this)
    val sb = StringBuilder()
    var last = 0
    while (m.find()) {
        sb.append(this, last, m.start())
        sb.append(expandReplacement(replacement, groupsOf(m), this, m.start(), m.end()))
        last = m.end()
        if (!regex.global) break
    }
    sb.append(this, last, length)
    return sb.toString()
}

/** JS match: without "g", the match and its groups; with "g", every match; null when none. */
fun String.match(regex: UTSRegExp): UTSArray<String>? {
    val m = regex.pattern.matcher(this)
    val out = UTSArray<String>()
    if (!regex.global) {
        if (!m.find()) return null
        @Suppress("UNCHECKED_CAST")
        out.addAll(groupsOf(m) as List<String>)
        return out
    }
    while (m.find()) out.add(m.group())
    return if (out.isEmpty()) null else out
}

private fun groupsOf(m: Matcher): List<String?> = (0..m.groupCount()).map { m.group(it) }

/** Expands $$, $&, $`, $' and $n in a JS replacement string. */
private fun expandReplacement(rep: String, groups: List<String?>, input: String, start: Int, end: Int): String {
    val sb = StringBuilder()
    var i = 0
    while (i < rep.length) {
        val c = rep[i]
        if (c != '$' || i + 1 >= rep.length) {
            sb.append(c); i++; continue
        }
        val n = rep[i + 1]
        when {
            n == '$' -> { sb.append('$'); i += 2 }
            n == '&' -> { sb.append(groups[0]); i += 2 }
            n == '`' -> { sb.append(input, 0, start); i += 2 }
            n == '\'' -> { sb.append(input, end, input.length); i += 2 }
            n.isDigit() -> {
                val two = if (i + 2 < rep.length && rep[i + 2].isDigit()) "$n${rep[i + 2]}".toInt() else -1
                val one = n - '0'
                when {
                    two in 1 until groups.size -> { sb.append(groups[two] ?: ""); i += 3 }
                    one in 1 until groups.size -> { sb.append(groups[one] ?: ""); i += 2 }
                    else -> { sb.append(c); i++ }
                }
            }
            else -> { sb.append(c); i++ }
        }
    }
    return sb.toString()
}

private const val URI_UNRESERVED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_.!~*'()"

/** JS encodeURIComponent (UTF-8); null where JS throws (a lone surrogate). */
fun encodeURIComponent(s: String): String? {
    val sb = StringBuilder()
    var i = 0
    while (i < s.length) {
        val c = s[i]
        if (URI_UNRESERVED.indexOf(c) >= 0) {
            sb.append(c); i++; continue
        }
        val cp: Int
        if (Character.isHighSurrogate(c)) {
            if (i + 1 >= s.length || !Character.isLowSurrogate(s[i + 1])) return null
            cp = Character.toCodePoint(c, s[i + 1]); i += 2
        } else if (Character.isLowSurrogate(c)) {
            return null
        } else {
            cp = c.code; i++
        }
        for (b in String(Character.toChars(cp)).toByteArray(Charsets.UTF_8)) {
            sb.append('%').append(String.format("%02X", b.toInt() and 0xFF))
        }
    }
    return sb.toString()
}

/** JS decodeURIComponent; null where JS throws (a bad escape or invalid UTF-8). */
fun decodeURIComponent(s: String): String? {
    val sb = StringBuilder()
    var i = 0
    while (i < s.length) {
        if (s[i] != '%') {
            sb.append(s[i]); i++; continue
        }
        val bytes = java.io.ByteArrayOutputStream()
        while (i < s.length && s[i] == '%') {
            if (i + 3 > s.length) return null
            val b = s.subSequence(i + 1, i + 3).toString().toIntOrNull(16) ?: return null
            if (s[i + 1] == '+' || s[i + 1] == '-') return null
            bytes.write(b)
            i += 3
        }
        val decoder = Charsets.UTF_8.newDecoder()
            .onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT)
        try {
            sb.append(decoder.decode(ByteBuffer.wrap(bytes.toByteArray())))
        } catch (e: CharacterCodingException) {
            return null
        }
    }
    return sb.toString()
}
