package uni.UNI607E561

import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts._uO
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class UploadTest : AppTest() {
    @Test
    fun dashboardPhotosStartTheCharge() {
        launch()
        logIn("13800000001")
        router.push(NavigateToOptions(url = router.home["destination"] as String), _uO("id" to "3007"))
        host.settle()
        val thumb = host.findByClass("position-absolute button")!!
        // A drag from 0 to 5000 runs past the end of the slider, which opens the upload page.
        host.touch(thumb, "touchstart", 0)
        host.touch(thumb, "touchmove", 5000)
        host.fire(thumb, "touchend")
        assertEquals("pages/upload/index", host.route)

        // Nothing to post yet.
        host.click("我已上传完")
        assertEquals("pages/upload/index", host.route)

        val photo = File.createTempFile("dashboard", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        host.click("上传照片")
        // The chooser asks for up to 30 photos, from the camera only.
        assertEquals(30, host.chooseImageRequest!!.count)
        assertEquals("camera", host.chooseImageRequest!!.sourceType!![0])
        // Two picks of the same file still give two photos.
        host.answerChooseImage(List(2) { photo.path })
        assertEquals(2, photos().size)
        host.fire(host.findByClass("delete")!!, "click")
        assertEquals(1, photos().size)
        // A refused upload shows the server's message and adds no photo.
        val baseUrl = env.BASE_URL
        // An unknown base path makes the upload fail. The old value is put back so later uploads
        // succeed.
        env.BASE_URL = server.baseUrl() + "/driver/none"
        host.click("上传照片")
        host.answerChooseImage(listOf(photo.path))
        assertEquals("接口不存在：/driver/none/public/file", host.toasts.last())
        assertEquals(1, photos().size)
        env.BASE_URL = baseUrl

        host.click("上传照片")
        // The request asks only for what is left of 30: 30 - 1 = 29.
        assertEquals(29, host.chooseImageRequest!!.count)
        host.answerChooseImage(List(29) { photo.path })
        assertEquals(30, photos().size)
        assertTrue(photos().all { it.startsWith(server.baseUrl() + "/public/file/") })
        host.click("上传照片")
        // At 30 photos the chooser is not opened at all.
        assertEquals("只能上传30张图片", host.toasts.last())
        assertEquals(null, host.chooseImageRequest)

        host.click("我已上传完")
        // Finishing returns to the destination page, now in the charging step.
        assertEquals(listOf("pages/destination/index"), host.pages.takeLast(1))
        assertEquals("结束计费", host.findByClass("font-size-28 font-bold font-color-white")!!.textContent)
        // Read straight from the server, so the check does not rest on what the app shows.
        val order = serverDetails("3007")
        assertEquals("CHARGING_STARTED", order.getJSONObject("order").getString("status"))
        assertEquals(30, order.getJSONArray("serviceOrderImageList").length())
    }

    /** The photo urls shown on the upload page. */
    private fun photos(): List<String> =
        Regex("image\\.width-100\\.height-100 src=(\\S+)").findAll(dump()).map { it.groupValues[1] }.toList()

    private fun serverDetails(id: String): JSONObject {
        val c = URL(server.baseUrl() + "/driver/order/orderDetails?id=" + id).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + state.token)
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data")
    }
}
