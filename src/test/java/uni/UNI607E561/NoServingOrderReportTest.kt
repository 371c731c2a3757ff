package uni.UNI607E561

import android.Manifest
import android.location.Location
import android.location.LocationManager
import io.dcloud.uts._uO
import com.zalterel.gps.GpsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class NoServingOrderReportTest : AppTest() {
    @Test
    fun withoutServingOrdersNothingIsReported() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val gps = shadowOf(context.getSystemService(LocationManager::class.java))
        launch()
        host.input("请输入手机号", "13800000003")
        host.click("获取验证码")
        host.click("我已阅读并同意")
        host.input("请输入验证码", server.lastCode("13800000003")!!)
        host.click("登录")
        // This phone belongs to several tenants, so one is picked before the login completes.
        host.click("示例出行")
        host.click("确认登录")
        elapse(2000)
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.5; longitude = 114.3 })
        host.settle()
        // The first fix is stored as one point on the serving order.
        assertEquals(1, heartbeat("DD202506010019"))
        assertEquals(GpsService::class.java.name, shadowOf(context).nextStartedService.component!!.className)

        destinationApi.cancelOrder("3019")
        // The cancel reaches the server before the next report asks for serving orders.
        host.settle()
        // One full report interval passes, so the next report is due.
        elapse(KEEP_ALIVE_INTERVAL.toLong())
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.6; longitude = 114.4 })
        host.settle()
        // Still one point: the second fix was not stored.
        assertEquals(1, heartbeat("DD202506010019"))
        // The next report found no serving order, so it did not start the GPS.
        assertNull(shadowOf(context).nextStartedService)
        // No toast either, because having nothing to report is not an error.
        assertEquals(listOf<String>(), host.toasts)
    }

    private fun heartbeat(orderId: String): Int {
        // Stays -1 if the callback never ran.
        var n = -1
        defaultOrder.getRouteCoordinates(_uO("orderId" to orderId)) { n = it.size }
        host.settle()
        return n
    }
}
