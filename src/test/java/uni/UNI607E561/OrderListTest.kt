package uni.UNI607E561

import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderListTest : AppTest() {
    @Test
    fun orderListsFromTheMineTabOpenTheirOrders() {
        launch()
        logIn("13800000001")
        switchTab(SwitchTabOptions(url = "/pages/tabBar/mine/index"))
        host.settle()
        assertEquals("pages/tabBar/mine/index", host.route)

        // the menu's type picks and preloads its tab
        host.click("已完成")
        assertEquals("pages/order/index", host.route)
        var page = dump()
        // cards counts one 查看订单 button per order card.
        assertEquals(page, 4, cards(page))
        assertTrue(page, page.contains("待乘客支付尾款") && page.contains("没有更多了"))
        host.click("查看订单")
        assertEquals(listOf("pages/tabBar/mine/index", "pages/order/index", "pages/order/detail"), host.pages)
        host.back()

        host.click("已取消")
        page = dump()
        assertEquals(page, 2, cards(page))
        assertFalse(page, page.contains("待乘客支付尾款"))
        host.click("服务中")
        page = dump()
        assertEquals(page, 10, cards(page))
        // Reaching the bottom loads the next page. The first page held 10 serving orders and the
        // next page adds the remaining 2, giving 12.
        host.fire(host.find("查看订单")!!, "scrolltolower")
        assertEquals(12, cards(dump()))
        // 欢乐谷 is first the destination of order 3010, which is charging
        host.click("欢乐谷")
        assertEquals("pages/destination/index", host.route)
        host.back()
        // a tab opened before keeps its list
        host.click("已完成")
        assertEquals(4, cards(dump()))
        host.click("服务中")
        assertEquals(12, cards(dump()))
    }

    /**
     * Counts the quoted button texts in the dump. split yields one more piece than there are
     * matches, hence the -1.
     */
    private fun cards(page: String) = page.split("\"查看订单\"").size - 1
}
