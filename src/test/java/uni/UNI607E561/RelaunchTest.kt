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
        // Launching again with the stored token opens the last page directly, with no login page
        // under it.
        launch()
        assertEquals(listOf("pages/success/index"), host.pages)
        // The dictionaries load on relaunch as well: four car levels and three combo types.
        assertEquals(4, state.carLevelDict.length)
        assertEquals(3, state.comboTypeDict.length)
        assertEquals("厢货", getCarLevelName("1003"))
    }
}
