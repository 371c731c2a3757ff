package uni.UNI607E561

import android.app.NotificationManager
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LaunchTest : AppTest() {
    @Test
    fun launchWithoutTokenShowsLogin() {
        launch()
        val page = dump()
        assertEquals("pages/login/index", host.route)
        assertTrue(page, page.contains("placeholder=\"请输入手机号\""))
        assertTrue(page, page.contains("placeholder=\"请输入验证码\""))
        assertTrue(page, page.contains("获取验证码"))
        assertTrue(page, page.contains("《示例出行司机协议》"))
        assertTrue(page, page.contains("《隐私政策》"))
        assertFalse(page, page.contains("[missing]"))
    }

    @Test
    fun guardRelaunchesLoginForPagesOutsideTheWhiteList() {
        launch()
        router.push(NavigateToOptions(url = router.user["settings"] as String))
        host.settle()
        // A protected page is not pushed. The stack is reset to the login page alone.
        assertEquals(listOf("pages/login/index"), host.pages)

        // The webview page is whitelisted, so it opens over login without a token.
        router.push(NavigateToOptions(url = router.base["webview"] as String), _uO("url" to "https://example.org/a.html", "title" to "A"))
        host.settle()
        assertEquals(listOf("pages/login/index", "pages/webview/index"), host.pages)
    }

    @Test
    fun agreementLinkOpensWebView() {
        launch()
        host.click("《隐私政策》")
        assertEquals("pages/webview/index", host.route)
        assertEquals("隐私政策", host.title)
        assertTrue(dump(), dump().contains("https://api.app.example/html/user-privacy.html"))
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val activity = launch()
        // Starting keep-alive adds the single notification that a successful exit must clear.
        Main.KEEP_ALIVE.init {}
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        assertEquals(1, notifications.allNotifications.size)
        host.back()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        // 2.5 s after the first press the window has passed, so this press only warns again.
        elapse(2500)
        host.back()
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(activity.isFinishing)
        // 1 s later is inside the 2 s window: this press exits with no third toast and clears the
        // notification.
        elapse(1000)
        host.back()
        assertTrue(activity.isFinishing)
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(0, notifications.allNotifications.size)
    }
}
