package uni.UNI607E561

import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WithdrawTest : AppTest() {
    @Test
    fun withdrawalCleansAndCapsTheAmountAndLowersTheBalance() {
        launch()
        logIn("13800000001")
        router.push(NavigateToOptions(url = "/pages/mine/withdraw"))
        host.settle()
        var page = dump()
        assertTrue(page, page.contains("\"1286.5\""))
        assertEquals(3, records())

        // Input is cut to two decimals, not rounded: 12.345 gives 12.34.
        host.input("请输入具体金额", "12.345")
        assertTrue(dump().contains("value=\"12.34\""))
        // An amount above the balance is capped at the balance, 1286.5.
        host.input("请输入具体金额", "99999")
        assertTrue(dump().contains("value=\"1286.5\""))
        host.input("请输入具体金额", "")
        host.click("申请提现")
        // An empty amount sends nothing, so there are still 3 records.
        assertEquals(3, records())

        host.input("请输入具体金额", "100.5")
        // A second tap while the request is pending sends nothing.
        holdingReplies {
            val button = host.find("申请提现")!!
            host.fire(button, "click")
            host.fire(button, "click")
        }
        page = dump()
        // One record is added and the balance is lowered: 1286.5 - 100.5 = 1186.
        assertEquals(4, records())
        assertTrue(page, page.contains("\"1186\""))
        // The new record is listed before the older one of 200.
        assertTrue(page, page.indexOf("\"100.5\"") in 0 until page.indexOf("\"200\""))

        // The server refuses more than the balance.
        mineApi.setWithdraw(_uO("amount" to 1186.01)) {}
        host.settle()
        assertEquals("提现金额不能超过可提现余额 1186.0 元", host.toasts.last())
        assertEquals(4, records())
    }

    /**
     * Counts one list-item line per withdrawal record in the dump.
     */
    private fun records() = dump().lines().count { it.trim().startsWith("list-item.list-item") }
}
