package uni.UNI607E561

import android.Manifest
import android.location.Location
import android.location.LocationManager
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class LocationReportTest : AppTest() {
    @Test
    fun reportsTheGpsPointToTheFirstPageOfServingOrders() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        launch()
        logIn("13800000001")
        // Waiting 2 s lets the first report run after login.
        elapse(2000)
        // Background location refused: the report asks for it and posts nothing this time.
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), host.permissionRequests.last())
        assertEquals(listOf<Any>(), points("DD202506010008"))
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // One more keep-alive interval runs the report again, this time with background
        // permission.
        elapse(KEEP_ALIVE_INTERVAL.toLong())
        shadowOf(context.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.5; longitude = 114.3 })
        host.settle()

        // The server keeps the GCJ-02 conversion of the WGS-84 fix. The helper takes longitude
        // first.
        val gcj = Utils.wgs84ToGcj02("114.3", "30.5").split(",")
        val serving = UTSArray<String>()
        // A size of 20 fetches all 12 orders in one call, so orders on both pages can be checked.
        BaseApi.getDriverOrderList(_uO("tabType" to "serving", "page" to 1, "size" to 20)) { data ->
            for (o in data["list"] as UTSArray<UTSJSONObject>) serving.add(o["orderId"] as String)
        }
        host.settle()
        assertEquals(12, serving.size)
        // Only the first page (10) of serving orders gets a report, each the same converted point.
        val point = "${gcj[0].toDouble()},${gcj[1].toDouble()}"
        assertEquals(List(10) { listOf(point) } + List(2) { listOf<String>() }, serving.map { points(it) })
        // No toast: the report runs silently.
        assertEquals(listOf<String>(), host.toasts)
    }

    private fun points(orderId: String): List<String> {
        var out = listOf<String>()
        // Points come back as "lng,lat" strings, and the list is empty when nothing was reported.
        defaultOrder.getRouteCoordinates(_uO("orderId" to orderId)) { list -> out = list.map { "${it["lng"]},${it["lat"]}" } }
        host.settle()
        return out
    }
}
