// Stand-in for the uni-app x core runtime (io.dcloud.uts): JS Date in the device's local time
// zone, written from this app's calls.
package io.dcloud.uts

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

open class Date {
    /** Milliseconds since the epoch; NaN for an invalid date. */
    private val time: Double

    constructor() {
        time = clock().toDouble()
    }

    /**
     * Parses "YYYY-MM-DD", "YYYY-MM-DD hh:mm[:ss[.sss]]" or the same with 'T' or '/' separators,
     * with an optional Z or ±hh:mm offset. Like JS, a date-only ISO form is UTC and a form with a
     * time but no offset is local time. Anything else is an invalid date.
     */
    constructor(text: String) {
        time = parse(text.trim())
    }

    private fun local(): ZonedDateTime? =
        if (time.isNaN()) null else Instant.ofEpochMilli(time.toLong()).atZone(ZoneId.systemDefault())

    private inline fun field(get: (ZonedDateTime) -> Int): Number = local()?.let(get) ?: Double.NaN

    fun getTime(): Number = num(time)
    fun getFullYear(): Number = field { it.year }
    fun getMonth(): Number = field { it.monthValue - 1 }
    fun getDate(): Number = field { it.dayOfMonth }
    fun getDay(): Number = field { it.dayOfWeek.value % 7 }
    fun getHours(): Number = field { it.hour }
    fun getMinutes(): Number = field { it.minute }
    fun getSeconds(): Number = field { it.second }

    companion object {
        fun now(): Number = clock()

        /** The wall clock at boot, so that the time runs on with the same clock as the timers. */
        private val bootTime = System.currentTimeMillis() - android.os.SystemClock.elapsedRealtime()

        /**
         * Clock changes made after this class loads are not seen here, unlike JS Date.now, which
         * reads the system clock on every call.
         */
        private fun clock(): Long = bootTime + android.os.SystemClock.elapsedRealtime()

        private val FORMAT = Regex(
            "^(\\d{4})([-/])(\\d{1,2})(?:\\2(\\d{1,2}))?" +
                "(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,3})\\d*)?)?)?" +
                "(Z|[+-]\\d{2}:?\\d{2})?$"
        )

        private fun parse(s: String): Double {
            val m = FORMAT.find(s) ?: return Double.NaN
            val g = m.groupValues
            return try {
                val ldt = LocalDateTime.of(
                    g[1].toInt(), g[3].toInt(), g[4].ifEmpty { "1" }.toInt(),
                    g[5].ifEmpty { "0" }.toInt(), g[6].ifEmpty { "0" }.toInt(), g[7].ifEmpty { "0" }.toInt(),
                    g[8].padEnd(3, '0').toInt() * 1_000_000
                )
                val zone: ZoneId = when {
                    g[9] == "Z" -> ZoneOffset.UTC
                    g[9].isNotEmpty() -> ZoneOffset.of(if (g[9].contains(':')) g[9] else g[9].substring(0, 3) + ":" + g[9].substring(3))
                    g[5].isEmpty() && g[2] == "-" -> ZoneOffset.UTC
                    else -> ZoneId.systemDefault()
                }
                ldt.atZone(zone).toInstant().toEpochMilli().toDouble()
            } catch (e: java.time.DateTimeException) {
                Double.NaN
            }
        }
    }
}
