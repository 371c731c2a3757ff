package uni.UNI607E561

import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TenantTest : AppTest() {
    @Test
    fun phoneWithSeveralTenantsChoosesOne() {
        launch()
        logIn("13800000003")
        assertEquals("pages/tenant/index", host.route)
        // Without the stored captcha, confirming the tenant fails as an expired login.
        removeStorageSync("tempLoginCaptcha")
        host.click("确认登录")
        assertEquals("登录信息已过期，请重新登录", host.toasts.last())
        assertEquals("pages/login/index", host.route)

        host.click("我已阅读并同意")
        typeLogin("13800000003", server.lastCode("13800000003")!!)
        assertEquals("pages/tenant/index", host.route)
        val page = dump()
        assertTrue(page, page.contains("示例出行二队"))
        // The first tenant is selected by default. Tapping another moves the selection to it.
        assertEquals(listOf(true, false), host.findAllByClass("tenant-item").map { "selected" in it.classes })
        host.click("示例出行二队")
        assertEquals(listOf(false, true), host.findAllByClass("tenant-item").map { "selected" in it.classes })
        host.click("确认登录")
        // 1002 is the id of the tenant chosen above.
        assertEquals("1002", state.tenantId)
        assertEquals("pages/register/index", host.route)
    }
}
