package uni.UNI607E561

import android.app.NotificationManager
import android.content.Context
import com.gyf.xtfcactus.R
import com.gyf.xtfcactus.service.NotificationUtils
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.clearInterval
import io.dcloud.uts.setInterval

/**
 * How often the keep-alive callback (location reporting) runs, in milliseconds.
 */
val KEEP_ALIVE_INTERVAL: Number = 30000

/**
 * Keeps the app working in the background: a notification says it is running and the callback
 * runs again every KEEP_ALIVE_INTERVAL.
 */
open class KeepAlive {
    private var timer: Number? = null
    /**
     * The notification id is the icon id, which N uses as the notify id.
     */
    private val notifyId = R.drawable.icon_cactus_small

    /**
     * Runs the callback now and then at the interval. A second init replaces the first.
     */
    open fun init(callback: () -> Unit) {
        // Closing first means a repeated init leaves one timer and one notification, not two.
        close()
        // Throws if appContext is unset; MainActivity sets it before the app launches.
        val context = UTSAndroid.appContext!!
        NotificationUtils.showNofation(context, "keep_alive", "后台运行", false, false, notifyId, context.getString(R.string.app_name), "正在后台运行", 0)
        // Runs once now, because setInterval first fires only after KEEP_ALIVE_INTERVAL, which is
        // 30000 ms.
        callback()
        timer = setInterval(callback, KEEP_ALIVE_INTERVAL)
    }

    /**
     * Stops the interval and removes the notification; safe to call when not running.
     */
    open fun close() {
        if (timer != null) {
            clearInterval(timer!!)
            timer = null
        }
        val manager = UTSAndroid.appContext!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancelled even when no timer was set, so close removes the notification in every case.
        manager.cancel(notifyId)
    }
}

val defaultKeepAlive = KeepAlive()

/**
 * Stops location reporting: the keep-alive interval and the GPS with its foreground service.
 */
fun stopLocationReport() {
    Main.KEEP_ALIVE.close()
    Main.LOCATION.closeGpsLocation()
}
