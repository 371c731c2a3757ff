package uni.UNI607E561

import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {
    @Test
    fun loginChecksItsFieldsThenRoutesByCertification() {
        launch()
        host.click("登录")
        // With both fields empty, tapping 登录 shows no toast at all.
        assertTrue(host.toasts.toString(), host.toasts.isEmpty())
        // Ten digits fail the phone check before the code is looked at.
        typeLogin("1380000000", "1234")
        assertEquals("请输入正确的手机号格式", host.toasts.last())
        typeLogin("13800000004", "123")
        assertEquals("请输入4位验证码", host.toasts.last())
        typeLogin("13800000004", "1234")
        assertEquals("请勾选用户协议", host.toasts.last())
        host.click("我已阅读并同意")
        host.click("获取验证码")
        val code = server.lastCode("13800000004")!!
        // Picks a wrong code that can never equal the real one.
        typeLogin("13800000004", if (code == "0000") "1111" else "0000")
        assertEquals("验证码错误", host.toasts.last())

        typeLogin("13800000004", code)
        // This number has no certification yet, so login opens the registration page.
        assertEquals("pages/register/index", host.route)
        assertTrue(state.token!!.isNotEmpty())
        assertEquals("999999999999999999", state.tenantId)
        assertEquals("400-800-6666", Main.CUSTOMER_SERVICE_TEL)
        assertEquals(true, state.tenantSettings!!["isShowMoney"])
    }
}
