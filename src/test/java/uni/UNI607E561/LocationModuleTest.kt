package uni.UNI607E561

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uts.sdk.modules.xtfGpslocation.LocData
import uts.sdk.modules.xtfGpslocation.LoctionData
import uts.sdk.modules.xtfGpslocation.isProviderEnabled
import uts.sdk.modules.xtfGpslocation.onStartLoc
import uts.sdk.modules.xtfGpslocation.onStartLocs
import uts.sdk.modules.xtfGpslocation.requestBackgroundLocPer
import uts.sdk.modules.xtfGpslocation.stop

class LocationModuleTest : AppTest() {
    @Test
    fun answersFixesRefusalsAndOpensTheSettings() {
        val context = RuntimeEnvironment.getApplication()
        val gps = shadowOf(context.getSystemService(LocationManager::class.java))
        launch()
        val answers = ArrayList<String>()
        // Each answer is flattened to "type msg lat,lng", so the lists compare by value.
        val answer = { d: LoctionData -> answers.add("${d.type} ${d.msg} ${d.lat.toDouble()},${d.lng.toDouble()}"); Unit }
        fun fix(lat: Double, lng: Double) {
            // Each fix comes 1 s after the last and carries the current elapsed time, so fixes are
            // 1 s apart on both clocks.
            elapse(1000)
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat; longitude = lng; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            host.settle()
        }

        onStartLocs(LocData(), answer)
        host.settle()
        // Without fine location, the call answers type 2 at once with zero coordinates.
        assertEquals(listOf("2 failed no permission 0.0,0.0"), answers)

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Asks for background location. The request is recorded but never granted.
        requestBackgroundLocPer()
        host.settle()
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), host.permissionRequests.last())
        answers.clear()
        onStartLocs(LocData(backgroud = true), answer)
        host.settle()
        assertEquals(listOf("2 failed no backgroud permission 0.0,0.0"), answers)
        // Nothing was started: a fix brings no answer, here or through onStartLoc.
        val codes = ArrayList<Number>()
        onStartLoc(LocData(backgroud = true)) { ret, _, _, _, _, _ -> codes.add(ret) }
        host.settle()
        fix(30.4, 114.2)
        assertEquals(listOf("2 failed no backgroud permission 0.0,0.0"), answers)
        assertFalse(codes.toString(), codes.contains(1))

        // Continuous fixes until stopped.
        answers.clear()
        onStartLocs(LocData(time = 1000), answer)
        host.settle()
        fix(30.5, 114.3)
        fix(30.6, 114.4)
        // stop(true) ends the updates, so the 30.7 fix after it brings no answer.
        stop(true)
        fix(30.7, 114.5)
        assertEquals(listOf("1 success 30.5,114.3", "1 success 30.6,114.4"), answers)

        assertTrue(isProviderEnabled())
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        assertFalse(isProviderEnabled())
        // With the provider off, asking for a fix opens the location settings as a new task.
        Main.LOCATION.getGpsLocation()
        val settings = shadowOf(context).nextStartedActivity
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.action)
        // The flags are compared exactly: NEW_TASK is the only one set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.flags)
    }
}
