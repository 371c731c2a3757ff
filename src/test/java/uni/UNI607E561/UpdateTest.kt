package uni.UNI607E561

import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UpdateTest : AppTest() {
    @Test
    fun updateShowsProgressThenTheFailedDownloadAndQuitExits() {
        // The returned activity is used to check that 退出 finishes it.
        val activity = launch()
        logIn("13800000001")
        router.push(NavigateToOptions(url = "/pages/update/index"))
        host.settle()
        assertTrue(dump().contains("检测到新版本"))

        // The download is held in flight (the looper is not idled) to see the progress view.
        holdingReplies {
            host.click("更新")
            assertTrue(dump().contains("下载进度：0%"))
        }
        // No network here: the fixed url fails.
        assertEquals("下载失败", host.toasts.last())
        assertFalse(dump().contains("下载进度"))
        // The prompt is back, to retry or quit.
        assertTrue(dump().contains("检测到新版本"))
        // The failed download alone does not finish the activity. Only 退出 does.
        assertFalse(activity.isFinishing)
        host.click("退出")
        assertTrue(activity.isFinishing)
    }
}
