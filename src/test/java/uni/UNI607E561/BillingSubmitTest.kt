package uni.UNI607E561

import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.util.Base64
import javax.imageio.ImageIO

class BillingSubmitTest : AppTest() {
    @Test
    fun submitsTheChargeThenShowsThePaymentQr() {
        launch()
        logIn("13800000001")
        // The order detail as the billing page's redirect opens it.
        router.push(NavigateToOptions(url = router.user["detail"] as String), _uO("id" to "3012", "isNormalBack" to false))
        host.settle()
        host.click("提交费用")
        assertEquals("pages/billing/submit", host.route)
        var page = dump()
        // The three fees add up to the total shown: 168 + 30 + 15 = 213.
        listOf("起步价", "￥168", "拆装费", "￥30", "远郊费", "￥15", "订单总费用", "￥213", "确认").forEach { assertTrue(it + "\n" + page, page.contains(it)) }

        host.click("确认")
        assertEquals("提交成功", host.toasts.last())
        elapse(1200)
        host.click("获取支付二维码")
        page = dump()
        assertTrue(page, page.contains("支付二维码"))
        val src = host.findByClass("qr-image")!!.props!!["src"] as String
        // The QR holds the pay link for the order number, with the total written as a double, so
        // 213 appears as 213.0.
        assertEquals(server.baseUrl() + "/pay/DD202506010012?amount=213.0", decodeQr(src.removePrefix("data:image/png;base64,")))

        host.click("关闭")
        elapse(300)
        // After 300 ms the dialog is fully gone, so neither the image nor its close button is
        // left.
        assertNull(host.findByClass("qr-image"))
        assertNull(host.find("关闭"))

        // Back from here leads to the mine tab, not to the order detail this page came from.
        host.back()
        assertEquals("pages/tabBar/mine/index", host.route)
    }

    /**
     * Takes bare base64 with the data-URL prefix already removed, and returns the text of the QR
     * code. ImageIO.read gives null for bytes it cannot read, so bad data fails here.
     */
    private fun decodeQr(base64: String): String {
        val image = ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(base64)))
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))).text
    }
}
