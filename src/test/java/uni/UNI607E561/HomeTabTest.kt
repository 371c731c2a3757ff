package uni.UNI607E561

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL

class HomeTabTest : AppTest() {
    @Test
    fun homeTabListsServingOrdersPageByPageAndTheCar() {
        launch()
        logIn("13800000001")
        assertEquals("pages/tabBar/home/index", host.route)
        var page = dump()
        // The home tab shows the car's image and its type.
        assertTrue(page, page.contains("src=/static/images/car/car_1.png") && page.contains("\"厢货\""))
        // 12 serving orders, newest departure first, 10 a page
        assertEquals(page, 10, cards(page))
        // The 6月1日 order is the oldest, so it falls outside the first 10.
        assertFalse(page, page.contains("6月1日"))

        host.fire(host.find("查看订单")!!, "scrolltolower")
        page = dump()
        assertEquals(page, 12, cards(page))
        assertTrue(page, page.contains("6月1日") && page.contains("没有更多了"))
        // A scroll after the last page loads nothing, and the count stays 12.
        host.fire(host.find("查看订单")!!, "scrolltolower")
        assertEquals(12, cards(dump()))

        // order 3001 (6月1日) is cancelled elsewhere; the pull-down reloads from the first page
        post("/driver/order/cancelOrder", "{\"id\":\"3001\"}")
        host.pullDownRefresh()
        page = dump()
        assertEquals(page, 10, cards(page))
        // A refresh resets to page one: 10 cards, the end marker cleared and the refreshing state
        // over.
        assertFalse(page, page.contains("[refreshing]") || page.contains("没有更多了"))
        host.fire(host.find("查看订单")!!, "scrolltolower")
        page = dump()
        // 11 orders are left after the cancel: 10 plus 1 on the second page, with the 6月1日 order
        // gone.
        assertEquals(page, 11, cards(page))
        assertTrue(page, !page.contains("6月1日") && page.contains("没有更多了"))

        // 欢乐谷 is first the destination of order 3010, which is charging
        host.click("欢乐谷")
        assertEquals("pages/destination/index", host.route)
        host.back()
        // the first card's order 3012 has ended its charge
        host.click("查看订单")
        // The detail is pushed over the home tab rather than replacing it.
        assertEquals(listOf("pages/tabBar/home/index", "pages/order/detail"), host.pages)
    }

    /**
     * Counts cards by the quoted 查看订单 text. Splitting yields one more piece than there are
     * matches.
     */
    private fun cards(page: String) = page.split("\"查看订单\"").size - 1

    /**
     * Posts JSON as the logged-in driver and requires code 200 in the reply body.
     */
    private fun post(path: String, body: String) {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", "Bearer " + state.token)
        c.outputStream.use { it.write(body.toByteArray()) }
        val reply = c.inputStream.bufferedReader().readText()
        assertTrue(reply, reply.contains("\"code\":200"))
    }
}
