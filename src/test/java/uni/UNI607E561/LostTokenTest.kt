package uni.UNI607E561

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class LostTokenTest : AppTest() {
    @Test
    fun uploadWithLostTokenLogsOut() {
        launch()
        host.input("请输入手机号", "13800000004")
        host.click("获取验证码")
        host.click("我已阅读并同意")
        host.input("请输入验证码", server.lastCode("13800000004")!!)
        host.click("登录")
        assertEquals("pages/register/index", host.route)

        // The server does not know this token, so the upload after the image is picked is refused.
        // The app must then clear the token and leave only the login page.
        setToken("expired")
        host.fire(host.findByClass("cover")!!, "click")
        host.answerChooseImage(listOf(File.createTempFile("photo", ".png").path))
        assertEquals(listOf("pages/login/index"), host.pages)
        assertEquals(null, state.token)
    }
}
