package uni.UNI607E561

import android.Manifest
import android.location.Location
import android.location.LocationManager
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputEventDetail
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class RegisterTest : AppTest() {
    /**
     * Opens the picker from its placeholder, sets the value through an input event and then
     * confirms it.
     */
    private fun pickDate(label: String, date: String) {
        host.click(label)
        host.fire(host.findByClass("l-date-time-picker-value")!!, "input", UniInputEvent(UniInputEventDetail(date)))
        host.click("确认")
    }

    /**
     * Taps the tile-th cover and answers the chooser with a new three-byte PNG file. Returns the
     * url that tile then shows.
     */
    private fun upload(tile: Int): String {
        host.fire(host.findAllByClass("cover")[tile], "click")
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        host.answerChooseImage(listOf(photo.path))
        return host.findAllByClass("cover")[tile].props!!["src"] as String
    }

    @Test
    fun registration() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val activity = launch()
        host.input("请输入手机号", "13800000004")
        host.click("获取验证码")
        host.click("我已阅读并同意")
        host.input("请输入验证码", server.lastCode("13800000004")!!)
        host.click("登录")
        assertEquals("pages/register/index", host.route)
        elapse(1100)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.55; longitude = 114.06 }
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        host.settle()
        // The fix at 22.55, 114.06 falls in 深圳市, which becomes the active city.
        assertTrue(dump(), host.find("深圳市")!!.classes.contains("active-text"))

        host.click("提交资料")
        // An empty form stops at the first missing field, the driver name.
        assertEquals("请输入司机姓名", host.toasts.last())
        host.input("请输入司机姓名", "赵六")
        pickDate("请选择驾驶证注册日期", "2015-04-01")
        host.input("请输入车牌号", "粤B99999")
        host.input("请输入车颜色", "白色")
        host.input("请输入车辆品牌", "福特")
        host.input("请输入车辆型号", "全顺")
        pickDate("请选择车辆注册日期", "2020-05-06")
        assertTrue(dump(), dump().contains("\"2015-04-01\""))
        host.click("提交资料")
        // Once the fields are filled, the first missing item is the driving licence photo.
        assertEquals("请上传驾驶证照片", host.toasts.last())

        val urls = (0..2).map { upload(it) }
        // Each upload gives a url that the server serves back under /public/file/.
        urls.forEach { assertTrue(it, it.startsWith(server.baseUrl() + "/public/file/")) }
        // A second tap while the first submit is pending sends nothing.
        val toasts = host.toasts.size
        holdingReplies {
            val button = host.find("提交资料")!!
            host.fire(button, "click")
            host.fire(button, "click")
        }
        // Neither tap added a toast.
        assertEquals(host.toasts.toString(), toasts, host.toasts.size)
        assertEquals("pages/success/index", host.route)
        assertTrue(dump(), dump().contains("驾驶证"))
        // settle lets this callback run before the test ends.
        Main.USER.getDriverInfo { assertEquals(1, it["certificationStatus"]) }
        host.settle()
    }

    @Test
    fun aCityPickedDuringTheLookupIsKept() {
        // 广州市 is already active when the lookup result for 深圳市 arrives.
        val area = AreaMdodule(_uA(_uO("cityCode" to "440300", "cityName" to "深圳市"), _uO("cityCode" to "440100", "cityName" to "广州市")), "440100")
        RegisterInitLocationCallback(area) {}.invoke(_uO("data" to _uO("cityCode" to "440300", "cityName" to "深圳市")))
        // The lookup result does not replace the city already active.
        assertEquals("440100", area.active)
    }
}
