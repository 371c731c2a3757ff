package uni.UNI607E561

import android.Manifest
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts._uO
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

class DestinationTest : AppTest() {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun orderInProgressTakesEachStepBySliding() {
        launch()
        logIn("13800000001")
        // Granted before any page opens, so the arrival and call steps never stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE)
        // The test environment has no dialer. Registering an activity for ACTION_DIAL with the tel
        // scheme lets the dial intent resolve and be recorded.
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.Dialer")
        shadowOf(context.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(context.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("tel")
        })

        // A created order of tenant 999999999999999999 (money shown): accept, then arrive at the device's point.
        open("3001")
        var page = dump()
        listOf("订单号：DD202506010001", "深圳北站", "4小时60公里", "小面", "基础费用", "￥").forEach { assertTrue(it + "\n" + page, page.contains(it)) }
        slide("接单")
        assertEquals("DRIVER_ACCEPTED", serverOrder("3001").getString("status"))
        // 接单 stays in the step list as its own text, and the slider moves on to the next step.
        assertTrue(dump().contains("\"接单\"") && host.find("到达上车点") != null)

        // The stored arrival point is not the raw fix: 22.6097, 114.0291 is kept as 22.606925,
        // 114.034169.
        val gps = Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.6097; longitude = 114.0291 }
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps)
        slide("到达上车点")
        val arrived = serverOrder("3001")
        assertEquals("DRIVER_ARRIVED", arrived.getString("status"))
        // The server returns the coordinates as strings, so they are parsed and compared within
        // 1e-6.
        assertEquals(22.606925, arrived.getString("arriveLat").toDouble(), 1e-6)
        assertEquals(114.034169, arrived.getString("arriveLng").toDouble(), 1e-6)
        assertTrue(dump().contains("接到乘客后点击开始计费"))

        // Sliding 开始计费 opens the upload page instead of changing the status here.
        slide("开始计费")
        assertEquals("pages/upload/index", host.route)
        host.back()

        // No customer: the server answers the passenger's phone.
        host.click("联系乘客")
        assertDialled("17000000001")
        host.click("复制")
        assertEquals("订单号已复制", host.toasts.last())
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("DD202506010001", clip.getItemAt(0).text.toString())
        host.click("导航出发")
        val navigation = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, navigation.action)
        // The navigation URI carries the pickup name URL-encoded and a point that is not the
        // device fix.
        assertEquals("amapuri://navi/?sourceApplication=myApp&poiname=${Uri.encode("深圳北站")}&lat=22.609725&lon=114.029113&dev=0&style=2", navigation.data.toString())

        // A charging order with a customer: the customer's phone is dialled; sliding opens the billing page.
        open("3010")
        host.click("联系乘客")
        assertDialled("13912345678")
        slide("结束计费")
        assertEquals("pages/billing/index", host.route)

        // Tenant settings that hide money hide the fee; absent settings are loaded again on open.
        setTenantSettings(_uO("isShowMoney" to false))
        open("3002")
        page = dump()
        // With money hidden, the package info still shows but 基础费用 does not.
        assertTrue(page, page.contains("套餐信息") && !page.contains("基础费用"))
        clearTenantSettings()
        open("3002")
        assertTrue(dump().contains("基础费用"))
    }

    private fun open(id: String) {
        // Each open pushes a new destination page and waits for it to load.
        router.push(NavigateToOptions(url = router.home["destination"] as String), _uO("id" to id))
        host.settle()
        assertEquals("pages/destination/index", host.route)
    }

    /** Drags the slider's thumb, showing the label, to the end of its track. */
    private fun slide(label: String) {
        // The slider's label must match before sliding, so a wrong step fails here with the page
        // dump.
        assertEquals(dump(), label, host.findByClass("font-size-28 font-bold font-color-white")!!.textContent)
        val thumb = host.findByClass("position-absolute button")!!
        host.touch(thumb, "touchstart", 0)
        // A move of 5000 is meant to overrun the track, so the thumb ends at its far end.
        host.touch(thumb, "touchmove", 5000)
        host.fire(thumb, "touchend")
    }

    /**
     * Consumes the next started activity, so each call checks one dial intent, in order.
     */
    private fun assertDialled(phone: String) {
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$phone", dial.data.toString())
    }

    /** The order as the server keeps it. */
    private fun serverOrder(id: String): JSONObject {
        val c = URL(server.baseUrl() + "/driver/order/orderDetails?id=" + id).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer " + state.token)
        val body = c.inputStream.bufferedReader().readText()
        return JSONObject(body).getJSONObject("data").getJSONObject("order")
    }
}
