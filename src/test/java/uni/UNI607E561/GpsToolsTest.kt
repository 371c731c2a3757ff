package uni.UNI607E561

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.zalterel.gps.GpsTool
import com.zalterel.gps.GpsTool_bks
import com.zalterel.gps.GpsTools_bk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The location helpers beside GpsTool: the fused and the platform one, and their notifications. */
@RunWith(RobolectricTestRunner::class)
class GpsToolsTest {
    /**
     * A Robolectric activity gives the helpers a context with shadowed location and notification
     * services.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    init {
        // Granted for every test, so no helper reaches a missing-permission path.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @Test
    fun aSingleFusedReadWithNoCachedLocationGivesTheFirstFix() {
        // init and the update request need Google Play services, which are not here: the test
        // sets the listener as startLocation(0, ...) does and answers for the fused provider.
        val fixes = ArrayList<Pair<Double, Double>>()
        // Both fields are private statics, so they are reached by reflection and read or written
        // with a null receiver.
        field("onLocationListener").set(null, object : GpsTool_bks.OnLocationListener {
            override fun onGetLocation(lat: Double, log: Double) { fixes.add(lat to log) }
            override fun onGpsState(enable: Boolean, provider: String?) {}
        })
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.55; longitude = 114.06 }
        (field("locationCallback").get(null) as LocationCallback).onLocationResult(LocationResult.create(listOf(fix)))
        assertEquals(listOf(22.55 to 114.06), fixes)
    }

    private fun field(name: String) = GpsTool_bks::class.java.getDeclaredField(name).apply { isAccessible = true }

    @Test
    fun thePlatformHelperTellsTheProviderTurningOffAndOn() {
        val states = ArrayList<Boolean>()
        GpsTools_bk.init(activity)
        GpsTools_bk.startLocation(1000, 0, object : GpsTools_bk.OnLocationListener {
            override fun onGetLocation(lat: Double, log: Double) {}
            override fun onGpsState(enable: Boolean, provider: String?) { states.add(enable) }
        })
        val locations = shadowOf(activity.getSystemService(LocationManager::class.java))
        // Turning the provider off and then on must report false then true, in that order.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Idling the main looper delivers the queued provider callbacks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), states)
    }

    @Test
    fun eachNotificationOpensWithItsOwnData() {
        val icon = android.R.drawable.ic_dialog_info
        // Each call uses a different notification id, 1 to 4, and its own data. Reading back per
        // id checks that no notification carries another one's data.
        GpsTool_bks.showNotification(activity, "", "", "title", "a", icon, icon, false, "a", 1, 0)
        GpsTool_bks.showNotification(activity, "", "", "title", "b", icon, icon, false, "b", 2, 1)
        GpsTools_bk.showNotification(activity, "", "", "title", "c", icon, icon, false, "c", 3, 0)
        GpsTool.showNotification(activity, "", "", "title", "d", icon, icon, false, "d", 4, 0, true)
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // The ids looked up are the notification ids passed in the calls above.
        val data = (1..4).map { shadowOf(notifications.getNotification(it).contentIntent).savedIntent.getStringExtra("data") }
        assertEquals(listOf("a", "b", "c", "d"), data)
    }
}
