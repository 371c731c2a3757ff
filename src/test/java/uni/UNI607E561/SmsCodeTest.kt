package uni.UNI607E561

import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SmsCodeTest : AppTest() {
    @Test
    fun smsCodeCountsDownAndIsRestored() {
        launch()
        host.input("请输入手机号", "1380000")
        host.click("获取验证码")
        assertEquals("请输入正确的手机号格式", host.toasts.last())
        // A malformed number sends no request, so no code is issued.
        assertNull(server.lastCode("1380000"))

        host.input("请输入手机号", "13800000001")
        host.click("获取验证码")
        assertNotNull(server.lastCode("13800000001"))
        assertTrue(dump(), dump().contains("\"60s\""))
        elapse(15_000)
        // Relaunching the login page restores the countdown from the time left: 60 - 15 = 45s.
        router.reLaunch(ReLaunchOptions(router.user["login"] as String))
        host.settle()
        assertTrue(dump(), dump().contains("\"45s\""))
        elapse(45_000)
        assertTrue(dump(), dump().contains("获取验证码"))

        // Reopened in the last half second, the countdown starts at 0s and still ends.
        host.input("请输入手机号", "13800000002")
        host.click("获取验证码")
        // 59.7 s of 60 leaves 0.3 s, which shows as 0s. One more second ends the countdown.
        elapse(59_700)
        router.reLaunch(ReLaunchOptions(router.user["login"] as String))
        host.settle()
        assertTrue(dump(), dump().contains("\"0s\""))
        elapse(1_000)
        assertTrue(dump(), dump().contains("获取验证码"))
    }

}
