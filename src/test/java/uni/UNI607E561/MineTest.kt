package uni.UNI607E561

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MineTest : AppTest() {
    @Test
    fun mineTabShowsTheDriverTogglesListeningAndOpensItsMenus() {
        val context = RuntimeEnvironment.getApplication()
        // The call needs both the permission and an activity that resolves the dial intent.
        // Without either, 联系客服 starts nothing (see PhoneCallTest).
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-800-6666")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        launch()
        logIn("13800000001")
        openMineTab()
        var page = dump()
        // The whole dump is the assertion message, so a failure shows the page tree.
        for (text in listOf("粤B12345", "张伟", "13800000001", "driver_avatar.png", "开始接单")) assertTrue(page, page.contains(text))

        host.click("开始接单")
        assertTrue(dump().contains("正在听单"))
        // The status comes from the server again when the tab is shown again.
        router.switchTab(SwitchTabOptions(url = router.home["index"] as String))
        host.settle()
        openMineTab()
        assertTrue(dump().contains("正在听单"))
        // Tapping the listening status stops listening. On reopening the tab, the start button is
        // back.
        host.click("正在听单")
        openMineTab()
        assertTrue(dump().contains("开始接单"))

        host.click("已完成")
        // The 已完成 menu pushes the order list on top of the mine tab and opens its 已完成 tab.
        assertEquals(listOf("pages/tabBar/mine/index", "pages/order/index"), host.pages)
        assertEquals("已完成", host.findByClass("font-size-30 font-bold")!!.textContent)
        host.back()
        host.fire(host.findByClass("settings-btn")!!, "click")
        assertEquals("pages/settings/index", host.route)
        host.back()

        host.click("联系客服")
        // The dial intent carries the customer service number shown on the tab.
        val dial = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-800-6666", dial.dataString)
    }

    private fun openMineTab() {
        router.switchTab(SwitchTabOptions(url = router.user["index"] as String))
        host.settle()
    }
}
