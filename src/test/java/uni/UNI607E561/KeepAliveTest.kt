package uni.UNI607E561

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.gyf.xtfcactus.R
import com.zalterel.gps.GpsService
import com.zalterel.gps.GpsTool
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class KeepAliveTest : AppTest() {
    private val context = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Test
    fun reportingShowsBothNotificationsAndLogoutOrExitStopsThem() {
        // Background location is granted too, so reporting does not stop at a permission request.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        launch()
        logIn()
        // The system runs the started service; here the test does.
        val service = Robolectric.buildService(GpsService::class.java, startedGpsService()).create().startCommand(0, 1)
        val location = shadowOf(service.get()).lastForegroundNotification
        assertEquals("location" to "location is running", text(location))
        // The service's foreground notification uses this fixed id.
        assertEquals(6234542, shadowOf(service.get()).lastForegroundNotificationId)

        router.switchTab(SwitchTabOptions(url = router.user["index"] as String))
        host.settle()
        host.fire(host.findByClass("settings-btn")!!, "click")
        host.click("退出登录")
        host.answerModal(true)
        assertStopped()
        service.destroy()
        // Destroying the service also takes it out of the foreground.
        assertTrue(shadowOf(service.get()).isForegroundStopped)

        elapse(60_000) // the SMS code countdown
        logIn()
        startedGpsService()
        // Two backs in a row from the home tab: the first warns, the second exits, and exiting
        // also stops both notifications.
        host.back()
        host.back()
        assertStopped()
        // The keep-alive interval is stopped too: no more reports start the GPS.
        elapse(KEEP_ALIVE_INTERVAL.toLong())
        assertNull(shadowOf(context).nextStartedService)
    }

    @Test
    fun aServiceRecreatedInANewProcessStillShowsItsNotification() {
        // The system restarts the sticky service in a new process, where GpsTool.init has not run.
        GpsTool.context = null
        GpsTool.sId = 0
        val service = Robolectric.buildService(GpsService::class.java).create()
        val notification = shadowOf(service.get()).lastForegroundNotification
        // Without the stored context, the notification still opens MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    /**
     * Logs in and waits 2 s for the keep-alive notification. It is looked up by the small icon's
     * resource id, which serves as its notification id.
     */
    private fun logIn() {
        logIn("13800000001")
        elapse(2000)
        assertEquals("示例出行" to "正在后台运行", text(notifications.getNotification(R.drawable.icon_cactus_small)))
    }

    /**
     * Takes the next started service intent and checks that it targets GpsService.
     */
    private fun startedGpsService(): Intent {
        val intent = shadowOf(context).nextStartedService
        assertEquals(GpsService::class.java.name, intent.component!!.className)
        return intent
    }

    /**
     * Stopped means the keep-alive notification is gone and a stop was sent to GpsService.
     */
    private fun assertStopped() {
        assertNull(notifications.getNotification(R.drawable.icon_cactus_small))
        assertEquals(GpsService::class.java.name, shadowOf(context).nextStoppedService.component!!.className)
    }

    private fun text(n: Notification?) = n!!.extras.getString(Notification.EXTRA_TITLE) to n.extras.getString(Notification.EXTRA_TEXT)
}
