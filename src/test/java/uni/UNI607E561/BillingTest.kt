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

class BillingTest : AppTest() {
    @Test
    fun servicePhotosEndTheChargeThenTheDetailOpens() {
        launch()
        logIn("13800000001")
        // Opens the billing page directly with the ids it reads. Order 3009 is already charging,
        // as the later status check shows.
        router.push(NavigateToOptions(url = router.home["billing"] as String), _uO("id" to "3009", "orderId" to "DD202506010009", "didiOrderNo" to "DIDI88000009"))
        host.settle()
        var page = dump()
        listOf("订单号：DD202506010009", "平台订单号：DIDI88000009", "欢乐谷", "30 公里", "120 分钟", "填写补款").forEach { assertTrue(it + "\n" + page, page.contains(it)) }

        // A parking fee typed in yuan is added to the order's supplement bill in fen.
        host.click("填写补款")
        host.click("计算超时间")
        host.input("请输入停车费", "12.5")
        host.click("保存")
        assertEquals("补款账单已保存", host.toasts.last())
        // 12.5 × 100 = 1250, and the delta of 0.0 demands that exact value.
        assertEquals(1250.0, serverDetails("3009").getJSONObject("supplementBill").getDouble("parkingFee"), 0.0)
        page = dump()
        // After saving, the form closes, the button reads 修改补款 and the fee shows with two
        // decimals.
        assertTrue(page, page.contains("修改补款") && page.contains("￥12.50") && !page.contains("请输入停车费"))

        // Without photos the upload fails and the charge goes on.
        host.click("结束计费")
        assertEquals(listOf("请先上传照片", "服务照片上传失败"), host.toasts.takeLast(2))
        elapse(1000)
        assertEquals("pages/billing/index", host.route)
        // The status is unchanged, so a charge cannot end until the photo upload succeeds.
        assertEquals("CHARGING_STARTED", serverDetails("3009").getJSONObject("order").getString("status"))

        val photo = File.createTempFile("service", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        host.click("拍摄照片")
        // The photo must come from the camera, not from the album.
        assertEquals("camera", host.chooseImageRequest!!.sourceType!![0])
        // The same file picked twice gives two photos, and the server counts each upload.
        host.answerChooseImage(listOf(photo.path, photo.path))
        assertEquals(2, Regex("image\\.width-100\\.height-100 src=").findAll(dump()).count())
        host.click("结束计费")
        assertEquals("提交成功", host.toasts.last())
        elapse(1000)
        assertEquals("pages/order/detail", host.route)
        // The billing page is replaced, not kept below the detail, so back cannot return to it.
        assertTrue(host.pages.toString(), "pages/billing/index" !in host.pages)
        val order = serverDetails("3009")
        assertEquals("CHARGING_ENDED", order.getJSONObject("order").getString("status"))
        assertEquals(2, order.getJSONArray("serviceImageList").length())
        page = dump()
        listOf("订单号：DD202506010009", "服务照片", "结束计费", "停车费", "提交费用").forEach { assertTrue(it + "\n" + page, page.contains(it)) }
    }

    /**
     * Reads the order as the server holds it, using the logged-in token. Fails if the reply has no
     * data object.
     */
    private fun serverDetails(id: String): JSONObject {
        val c = URL(server.baseUrl() + "/driver/order/orderDetails?id=" + id).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + state.token)
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data")
    }
}
