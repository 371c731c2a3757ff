package uni.UNI607E561

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uts.sdk.modules.limeCall.MakePhoneCallOption
import uts.sdk.modules.limeCall.makePhoneCall

class PhoneCallTest : AppTest() {
    @Test
    fun dialsOnlyWithThePermissionAndADialer() {
        val context = RuntimeEnvironment.getApplication()
        launch()
        val answers = ArrayList<String>()
        // Each call records its callbacks in order: complete always comes before fail or success.
        val call = { makePhoneCall(MakePhoneCallOption("13912345678",
            complete = { answers.add("complete ${it.errCode}") },
            fail = { answers.add("fail ${it.errCode} ${it.errMsg}") },
            success = { answers.add("success ${it.errCode} ${it.errMsg}") }))
            host.settle()
        }

        call()
        // Without CALL_PHONE the call fails with 9010002 and starts nothing.
        assertEquals(listOf("complete 9010002", "fail 9010002 MakePhoneCall:failed"), answers)
        shadowOf(context).grantPermissions(Manifest.permission.CALL_PHONE)
        answers.clear()
        call()
        // No dialer installed.
        assertEquals(listOf("complete 9010002", "fail 9010002 MakePhoneCall:failed"), answers)
        // A failed call leaves no started activity.
        assertNull(shadowOf(context).nextStartedActivity)

        // The resolve info has to match the dial intent for this exact number.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:13912345678")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } })
        answers.clear()
        call()
        // With the permission and a dialer, the code is 9010001 and the dial intent is started.
        assertEquals(listOf("complete 9010001", "success 9010001 makePhoneCall:ok"), answers)
        val dial = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13912345678", dial.dataString)
    }
}
