// Stand-in for the uni-app x core runtime (io.dcloud.uts): JSON and console, written from this
// app's calls.
package io.dcloud.uts

import java.lang.reflect.Modifier

object JSON {
    /**
     * Objects become UTSJSONObject, arrays UTSArray, integral numbers that fit an Int become Int
     * and other numbers Double. Malformed text throws a UTSError.
     */
    fun parse(text: String): Any? = JsonReader(text).readDocument()

    /** JSON text of a value; objects other than maps and arrays are written by their fields. */
    fun stringify(value: Any?): String {
        val sb = StringBuilder()
        write(sb, value)
        return sb.toString()
    }

    private fun write(sb: StringBuilder, v: Any?) {
        when (v) {
            null -> sb.append("null")
            is String -> quote(sb, v)
            is Boolean -> sb.append(v)
            is Number -> {
                val d = v.toDouble()
                sb.append(if (d.isNaN() || d.isInfinite()) "null" else jsNumberToString(v))
            }
            is UTSJSONObject -> writeObject(sb, v.toMap().entries.map { it.key to it.value })
            is kotlin.collections.Map<*, *> -> writeObject(sb, v.entries.map { jsToString(it.key) to it.value })
            is Iterable<*> -> writeArray(sb, v.toList())
            is Function<*> -> sb.append("null")
            else -> writeObject(sb, fieldsOf(v))
        }
    }

    private fun writeArray(sb: StringBuilder, items: List<Any?>) {
        sb.append('[')
        items.forEachIndexed { i, e ->
            if (i > 0) sb.append(',')
            write(sb, e)
        }
        sb.append(']')
    }

    private fun writeObject(sb: StringBuilder, entries: List<Pair<String, Any?>>) {
        sb.append('{')
        var first = true
        for ((k, value) in entries) {
            if (value is Function<*>) continue
            if (!first) sb.append(',')
            first = false
            quote(sb, k)
            sb.append(':')
            write(sb, value)
        }
        sb.append('}')
    }

    /** Instance fields of a plain class (UTSObject subclasses), superclass fields first. */
    private fun fieldsOf(obj: Any): List<Pair<String, Any?>> {
        val chain = generateSequence<Class<*>>(obj.javaClass) { it.superclass }
            .takeWhile { it != Any::class.java && it != UTSObject::class.java }
            .toList().asReversed()
        val out = LinkedHashMap<String, Any?>()
        for (c in chain) for (f in c.declaredFields) {
            if (Modifier.isStatic(f.modifiers) || f.isSynthetic || f.name.contains('$')) continue
            f.isAccessible = true
            out[f.name] = f.get(obj)
        }
        return out.entries.map { it.key to it.value }
    }

    private fun quote(sb: StringBuilder, s: String) {
        sb.append('"')
        for (c in s) {
            when (c) {
                '"' -> sb.append("\\\"")
                '\\' -> sb.append("\\\\")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                '\b' -> sb.append("\\b")
                '\u000C' -> sb.append("\\f")
                else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
            }
        }
        sb.append('"')
    }
}

private val NUMBER = java.util.regex.Pattern.compile("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?")

private class JsonReader(val s: String) {
    var i = 0

    fun readDocument(): Any? {
        val v = readValue()
        skipWs()
        if (i < s.length) fail()
        return v
    }

    fun fail(): Nothing =
        throw UTSError(if (i < s.length) "Unexpected token ${s[i]} in JSON at position $i" else "Unexpected end of JSON input")

    fun skipWs() {
        while (i < s.length && (s[i] == ' ' || s[i] == '\t' || s[i] == '\n' || s[i] == '\r')) i++
    }

    fun readValue(): Any? {
        skipWs()
        if (i >= s.length) fail()
        return when (val c = s[i]) {
            '{' -> readObject()
            '[' -> readArray()
            '"' -> readString()
            't' -> literal("true", true)
            'f' -> literal("false", false)
            'n' -> literal("null", null)
            else -> if (c == '-' || c in '0'..'9') readNumber() else fail()
        }
    }

    fun literal(word: String, value: Any?): Any? {
        if (!s.startsWith(word, i)) fail()
        i += word.length
        return value
    }

    fun readObject(): UTSJSONObject {
        val obj = UTSJSONObject()
        i++
        skipWs()
        if (i < s.length && s[i] == '}') { i++; return obj }
        while (true) {
            skipWs()
            if (i >= s.length || s[i] != '"') fail()
            val key = readString()
            skipWs()
            if (i >= s.length || s[i] != ':') fail()
            i++
            obj[key] = readValue()
            skipWs()
            if (i >= s.length) fail()
            if (s[i] == ',') { i++; continue }
            if (s[i] == '}') { i++; return obj }
            fail()
        }
    }

    fun readArray(): UTSArray<Any?> {
        val arr = UTSArray<Any?>()
        i++
        skipWs()
        if (i < s.length && s[i] == ']') { i++; return arr }
        while (true) {
            arr.add(readValue())
            skipWs()
            if (i >= s.length) fail()
            if (s[i] == ',') { i++; continue }
            if (s[i] == ']') { i++; return arr }
            fail()
        }
    }

    fun readString(): String {
        val sb = StringBuilder()
        i++
        while (true) {
            if (i >= s.length) fail()
            val c = s[i++]
            when {
                c == '"' -> return sb.toString()
                c == '\\' -> {
                    if (i >= s.length) fail()
                    when (s[i++]) {
                        '"' -> sb.append('"')
                        '\\' -> sb.append('\\')
                        '/' -> sb.append('/')
                        'b' -> sb.append('\b')
                        'f' -> sb.append('\u000C')
                        'n' -> sb.append('\n')
                        'r' -> sb.append('\r')
                        't' -> sb.append('\t')
                        'u' -> {
                            if (i + 4 > s.length) fail()
                            val code = s.subSequence(i, i + 4).toString().toIntOrNull(16) ?: fail()
                            sb.append(code.toChar())
                            i += 4
                        }
                        else -> { i--; fail() }
                    }
                }
                c < ' ' -> { i--; fail() }
                else -> sb.append(c)
            }
        }
    }

    fun readNumber(): Number {
        val m = NUMBER.matcher(s).region(i, s.length)
        if (!m.lookingAt()) fail()
        val text = m.group()
        i += text.length
        if (m.group(2) == null && m.group(3) == null) {
            // "-0" becomes Int 0 here and loses its sign, unlike JS, where JSON.parse("-0") is -0.
            text.toIntOrNull()?.let { return it }
        }
        return num(text.toDouble())
    }
}

object console {
    fun log(vararg args: Any?) {
        System.out.println(format(args))
    }

    fun error(vararg args: Any?) {
        System.err.println(format(args))
        for (a in args) if (a is Throwable && a !is UTSError) a.printStackTrace()
    }

    private fun format(args: Array<out Any?>): String = args.joinToString(" ") {
        when (it) {
            is String -> it
            is UTSJSONObject, is kotlin.collections.Map<*, *>, is Iterable<*> ->
                try { JSON.stringify(it) } catch (e: Exception) { it.toString() }
            else -> jsToString(it)
        }
    }
}
