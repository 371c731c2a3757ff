package uni.UNI607E561

import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IncomeTest : AppTest() {
    @Test
    fun incomeListPagesRefreshesAndOpensARevenueDetail() {
        launch()
        logIn("13800000001")
        router.push(NavigateToOptions(url = "/pages/mine/account"))
        host.settle()
        // The first page holds 10 of the 12 rows.
        assertEquals(10, rows())
        // A second scroll while the next page loads asks for nothing more.
        holdingReplies {
            host.fire(host.find("￥149.2")!!, "scrolltolower")
            host.fire(host.find("￥149.2")!!, "scrolltolower")
        }
        // 12 rows, not 14: the second scroll was dropped while the first was still pending.
        assertEquals(12, rows())
        assertTrue(dump().contains("没有更多了"))

        // The passenger pays order 3013: the driver's income gets a new record.
        server.markPaid("3013")
        host.pullDownRefresh()
        var page = dump()
        assertEquals(10, rows())
        assertFalse(page, page.contains("[refreshing]"))
        assertTrue(page, page.indexOf("大梅沙海滨公园") < page.indexOf("华强北步行街"))

        host.click("￥149.2")
        assertEquals("pages/mine/revenues", host.route)
        page = dump()
        // The closing quote after −￥2 makes the insurance deduction match exactly, not a longer
        // amount starting with 2.
        for (text in listOf("订单号: DD202505010001", "深圳北站", "华强北步行街", "149.2", "订单费用", "￥168", "￥16.8", "保险费", "−￥2\""))
            assertTrue(text + "\n" + page, page.contains(text))
    }

    /**
     * Counts dump lines whose element class starts with list-item.
     */
    private fun rows() = dump().lines().count { it.trim().startsWith("list-item.list-item") }
}
