// Stand-in for the uni-app x core runtime (io.dcloud.uts): timers, written from this app's
// calls. Everything runs on the Android main looper.
package io.dcloud.uts

import android.os.Handler
import android.os.Looper

/** Runs the block as a later task on the Android main looper. */
internal fun postToMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

private class Timer(val handler: Handler, val task: Runnable)

private val timers = HashMap<Int, Timer>()
private var lastTimerId = 0

private fun startTimer(fn: () -> Unit, ms: Number, repeat: Boolean): Number {
    val id = ++lastTimerId
    val delay = ms.toDouble().let { if (it.isNaN() || it < 0) 0L else it.toLong() }
    val handler = Handler(Looper.getMainLooper())
    val task = object : Runnable {
        override fun run() {
            if (repeat) handler.postDelayed(this, delay) else timers.remove(id)
            fn()
        }
    }
    timers[id] = Timer(handler, task)
    handler.postDelayed(task, delay)
    return id
}

fun setTimeout(fn: () -> Unit, ms: Number): Number = startTimer(fn, ms, false)

fun setInterval(fn: () -> Unit, ms: Number): Number = startTimer(fn, ms, true)

fun clearInterval(id: Number) {
    val t = timers.remove(id.toInt()) ?: return
    t.handler.removeCallbacks(t.task)
}
