// Stand-in for the uni-app x core runtime (io.dcloud.uts): JS number semantics on kotlin.Number,
// written from this app's calls.
package io.dcloud.uts

import java.math.BigDecimal
import java.math.RoundingMode

private fun Number.isIntegral() = this is Int || this is Short || this is Byte || this is Long

private const val MAX_SAFE_INTEGER = 9007199254740991.0

/**
 * The Kotlin type for a JS number value: an integral value is an Int when it fits, else a Long
 * up to 2^53 (so timestamps print as digits); anything else is a Double.
 */
internal fun num(v: Double): Number = when {
    v != kotlin.math.floor(v) || v.isInfinite() || (v == 0.0 && 1 / v < 0) -> v
    v >= Int.MIN_VALUE && v <= Int.MAX_VALUE -> v.toInt()
    kotlin.math.abs(v) <= MAX_SAFE_INTEGER -> v.toLong()
    else -> v
}

private fun arith(a: Number, b: Number, longOp: (Long, Long) -> Long, doubleOp: (Double, Double) -> Double): Number {
    val d = doubleOp(a.toDouble(), b.toDouble())
    if (a.isIntegral() && b.isIntegral() && kotlin.math.abs(d) <= MAX_SAFE_INTEGER) {
        val r = longOp(a.toLong(), b.toLong())
        return if (r >= Int.MIN_VALUE && r <= Int.MAX_VALUE) r.toInt() else r
    }
    return d
}

operator fun Number.plus(other: Number): Number = arith(this, other, Long::plus, Double::plus)
operator fun Number.minus(other: Number): Number = arith(this, other, Long::minus, Double::minus)
operator fun Number.times(other: Number): Number = arith(this, other, Long::times, Double::times)

/** Always floating-point division, as in JS (250 / 100 is 2.5). */
operator fun Number.div(other: Number): Number = num(this.toDouble() / other.toDouble())

/** A NaN operand compares as equal (0), so `<` and `>` are both false as in JS. */
operator fun Number.compareTo(other: Number): Int {
    val a = this.toDouble()
    val b = other.toDouble()
    // With a NaN operand this returns 0, so <= and >= come out true here, while in JS every
    // comparison with NaN is false.
    if (a.isNaN() || b.isNaN()) return 0
    return a.compareTo(b).let { if (a == b) 0 else it }
}

operator fun Number.inc(): Number = this + 1
operator fun Number.dec(): Number = this - 1

/** Number + String concatenates with JS number formatting: 3 + "px" is "3px". */
operator fun Number.plus(other: String): String = jsNumberToString(this) + other

/** == on JS numbers: compares by value across Int, Long and Double; other values by equals. */
fun numberEquals(a: Any?, b: Any?): Boolean {
    if (a is Number && b is Number) return a.toDouble() == b.toDouble()
    return a == b
}

/** JS Number.prototype.toFixed: rounds half away from zero on the decimal value. */
fun Number.toFixed(digits: Number): String {
    val d = this.toDouble()
    if (d.isNaN() || d.isInfinite()) return jsNumberToString(d)
    // 1e21 and above print in full here, unlike JS toFixed, which returns String(x) such as
    // "1e+21"; -0.001 with 2 digits gives "0.00", not "-0.00".
    return BigDecimal(d).setScale(digits.toInt(), RoundingMode.HALF_UP).toPlainString()
}

/** JS String(x) for a number: 3 not 3.0, 1700000000000 not 1.7E12. */
internal fun jsNumberToString(n: Number): String {
    if (n.isIntegral()) return n.toString()
    val d = n.toDouble()
    if (d.isNaN()) return "NaN"
    if (d.isInfinite()) return if (d > 0) "Infinity" else "-Infinity"
    if (d == 0.0) return "0"
    val abs = kotlin.math.abs(d)
    if (abs >= 1e21 || abs < 1e-6) {
        val s = d.toString()
        val mant = s.substringBefore('E').removeSuffix(".0")
        val exp = s.substringAfter('E', "0").toInt()
        return mant + "e" + (if (exp >= 0) "+" else "") + exp
    }
    return BigDecimal(d.toString()).stripTrailingZeros().toPlainString()
}

/** JS String(x) for any value. */
internal fun jsToString(v: Any?): String = when (v) {
    null -> "null"
    is Number -> jsNumberToString(v)
    is UTSArray<*> -> v.join(",")
    is UTSJSONObject -> "[object Object]"
    else -> v.toString()
}

internal fun jsSameValueZero(a: Any?, b: Any?): Boolean {
    if (a is Number && b is Number) {
        val x = a.toDouble()
        val y = b.toDouble()
        return x == y || (x.isNaN() && y.isNaN())
    }
    return a == b
}

private fun numberToRadix(n: Number, radix: Int): String {
    if (radix == 10) return jsNumberToString(n)
    val d = n.toDouble()
    if (d == kotlin.math.floor(d) && !d.isInfinite()) return java.lang.Long.toString(d.toLong(), radix)
    // A fraction in a radix other than 10 is written in base 10 here, unlike JS, where
    // (0.5).toString(2) is "0.1".
    return jsNumberToString(d)
}

/** x.toString(radix); a non-number receiver gives String(x). */
@JvmName("toStringRadix")
fun Any?.toString(radix: Number): String = if (this is Number) numberToRadix(this, radix.toInt()) else jsToString(this)

/** Top-level form: toString(x, radix). */
fun toString(v: Any?, radix: Number): String = v.toString(radix)

/** String(x) for a possibly-null number. */
@JvmName("toStringNumberNullableExt")
fun Any?.toString_number_nullable(radix: Number = 10): String = this.toString(radix)

fun toString_number_nullable(v: Any?): String = v.toString_number_nullable()

/** JS parseFloat: the longest numeric prefix after leading whitespace; NaN when there is none. */
fun parseFloat(s: String): Number {
    val m = Regex("^[+-]?(Infinity|(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)").find(s.trimStart())
        ?: return Double.NaN
    val t = m.value
    val d = if (t.endsWith("Infinity")) (if (t.startsWith("-")) Double.NEGATIVE_INFINITY else Double.POSITIVE_INFINITY) else t.toDouble()
    return num(d)
}

/** JS parseInt(s, radix): the longest run of digits valid in radix; NaN when there is none. */
fun parseInt(s: String, radix: Number): Number {
    var t = s.trim()
    var sign = 1
    if (t.startsWith("-") || t.startsWith("+")) {
        if (t[0] == '-') sign = -1
        t = t.substring(1)
    }
    var r = radix.toInt()
    if ((r == 0 || r == 16) && (t.startsWith("0x") || t.startsWith("0X"))) {
        t = t.substring(2)
        r = 16
    }
    if (r == 0) r = 10
    if (r < 2 || r > 36) return Double.NaN
    val digits = t.takeWhile { Character.digit(it, r) >= 0 }
    if (digits.isEmpty()) return Double.NaN
    return num(sign * BigDecimal(java.math.BigInteger(digits, r)).toDouble())
}

fun isNaN(n: Number): Boolean = n.toDouble().isNaN()

object UTSNumber {
    fun from(d: Double): Number = num(d)
    fun isNaN(n: Number): Boolean = n.toDouble().isNaN()
}

object Math {
    val PI: Number = kotlin.math.PI
    fun sin(x: Number): Number = num(kotlin.math.sin(x.toDouble()))
    fun cos(x: Number): Number = num(kotlin.math.cos(x.toDouble()))
    fun sqrt(x: Number): Number = num(kotlin.math.sqrt(x.toDouble()))
    fun abs(x: Number): Number = num(kotlin.math.abs(x.toDouble()))
    fun min(a: Number, b: Number): Number = if (a.toDouble().isNaN() || b.toDouble().isNaN()) Double.NaN else if (a.toDouble() <= b.toDouble()) a else b
    fun max(a: Number, b: Number): Number = if (a.toDouble().isNaN() || b.toDouble().isNaN()) Double.NaN else if (a.toDouble() >= b.toDouble()) a else b
    /** JS Math.round: halves round toward +Infinity. */
    fun round(x: Number): Number = num(kotlin.math.floor(x.toDouble() + 0.5))
    fun floor(x: Number): Number = num(kotlin.math.floor(x.toDouble()))
}
