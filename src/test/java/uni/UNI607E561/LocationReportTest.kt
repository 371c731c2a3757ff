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
    fun reportsTheGpsPointOncePerServingOrder() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        launch()
        logIn("13800000001")
        println("ROUTE " + host.route + " toasts " + host.toasts)
        elapse(2000)
        val gps = shadowOf(context.getSystemService(LocationManager::class.java))
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.5; longitude = 114.3 })
        host.settle()
        println("toasts " + host.toasts)
        val ids = UTSArray<String>()
        BaseApi.getDriverOrderList(_uO("tabType" to "serving", "page" to 1, "size" to 20)) { data ->
            for (o in data["list"] as UTSArray<UTSJSONObject>) ids.add(o["orderId"] as String)
        }
        host.settle()
        for (id in ids) {
            getDefault__13().getRouteCoordinates(_uO("orderId" to id)) { println(id + " " + it) }
        }
        host.settle()
    }

    private fun logIn(phone: String) {
        host.input("请输入手机号", phone)
        host.click("获取验证码")
        host.click("我已阅读并同意")
        host.input("请输入验证码", server.lastCode(phone)!!)
        host.click("登录")
    }
}
