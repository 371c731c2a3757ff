package uni.UNI607E561

import android.Manifest
import android.app.NotificationManager
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

class SettingsTest : AppTest() {
    @Test
    fun settingsShowTheVersionAndAgreementsAndLogOutOnlyWhenConfirmed() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        launch()
        logIn("13800000001")
        elapse(2000)
        // One notification is shown while logged in. Logout must remove it.
        assertEquals(1, notifications.size())
        router.switchTab(SwitchTabOptions(url = router.user["index"] as String))
        host.settle()
        host.fire(host.findByClass("settings-btn")!!, "click")
        assertTrue(dump().contains("\"1.2.0\""))

        host.click("司机协议")
        assertEquals("pages/settings/user-agreement", host.route)
        // Each agreement opens in a web view at a fixed url.
        assertTrue(dump().contains("web-view src=https://api.app.example/html/driver-agreement.html"))
        host.back()
        host.click("隐私政策")
        assertEquals("pages/settings/privacy-policy", host.route)
        assertTrue(dump().contains("web-view src=https://api.app.example/html/user-privacy.html"))
        host.back()

        host.click("退出登录")
        assertEquals("确定要退出登录吗？", host.modal!!.content)
        // Cancelling keeps both the page and the session, so the server still accepts the token.
        host.answerModal(false)
        assertEquals("pages/settings/index", host.route)
        val token = state.token!!
        assertEquals(200, serverCode(token))

        host.click("退出登录")
        host.answerModal(true)
        assertEquals(listOf("pages/login/index"), host.pages)
        assertNull(state.token)
        assertNull(state.tenantId)
        assertNull(state.tenantSettings)
        // A missing value and an empty string both count as no stored token.
        assertEquals("", getStorageSync("token") ?: "")
        // After logout the server answers the old token with 401.
        assertEquals(401, serverCode(token))
        assertEquals(0, notifications.size())
    }

    /** The envelope code the server gives the token for the driver's info. */
    private fun serverCode(token: String): Int {
        // HttpURLConnection.inputStream throws on an error status, so this relies on a 2xx reply
        // and reads the code from the body.
        val conn = URL(server.baseUrl() + "/driver/personal/info").openConnection() as HttpURLConnection
        conn.setRequestProperty("Authorization", "Bearer $token")
        val body = conn.inputStream.use { String(it.readBytes()) }
        return Regex("\"code\":(\\d+)").find(body)!!.groupValues[1].toInt()
    }
}
