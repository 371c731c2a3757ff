package uni.UNI607E561

import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RelaunchTest : AppTest() {
    @Test
    fun relaunchWithStoredTokenSkipsLogin() {
        launch()
        logIn("13800000002")
        assertEquals("pages/success/index", host.route)
        launch()
        assertEquals(listOf("pages/success/index"), host.pages)
        assertEquals(4, state.carLevelDict.length)
        assertEquals(3, state.comboTypeDict.length)
        assertEquals("厢货", getCarLevelName("1003"))
    }

    private fun typeLogin(phone: String, code: String) {
        host.input("请输入手机号", phone)
        host.input("请输入验证码", code)
        host.click("登录")
    }

    private fun logIn(phone: String) {
        host.input("请输入手机号", phone)
        host.click("获取验证码")
        host.click("我已阅读并同意")
        typeLogin(phone, server.lastCode(phone)!!)
    }
}
