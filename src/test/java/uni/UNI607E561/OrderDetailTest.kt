package uni.UNI607E561

import android.content.ClipboardManager
import android.content.Context
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class OrderDetailTest : AppTest() {
    @Test
    fun finishedOrderIsShownAndItsActionsWork() {
        launch()
        logIn("13800000001")
        open("3014")
        val page = dump()
        // Each text is checked on its own, so a failure names the missing text and prints the
        // page.
        listOf("订单号：DD202506010014", "已完成", "宝安国际机场T3航站楼", "深圳北站", "8小时100公里", "中面", "乘客电话", "13912345678",
            "100 公里", "480 分钟", "补款账单", "￥60.00", "是否已支付", "粤B12345", "福特", "白色", "完成订单", "2025-06-14 12:25:00")
            .forEach { assertTrue(it + "\n" + page, page.contains(it)) }
        // A paid, completed order has no next step.
        assertNull(host.findByClass("handle-bottom"))

        host.click("复制")
        assertEquals("订单号已复制", host.toasts.last())
        // The clipboard gets the bare order number, without its label.
        val clip = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("DD202506010014", clip.getItemAt(0).text.toString())

        // A created order goes on to the destination page, one whose charge has ended to the billing submit page.
        open("3001")
        host.click("前往服务")
        assertEquals("pages/destination/index", host.route)
        assertTrue(dump().contains("订单号：DD202506010001"))
        open("3011")
        host.click("提交费用")
        assertEquals("pages/billing/submit", host.route)
        assertTrue(dump().contains("确认"))
    }

    private fun open(id: String) {
        // Opens the detail page for the order id on top of the current page.
        router.push(NavigateToOptions(url = router.user["detail"] as String), _uO("id" to id))
        host.settle()
    }
}
