// Stand-in for the uni-app x core runtime (io.dcloud.uts): the UTSAndroid platform object,
// written from this app's calls.
package io.dcloud.uts

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

object UTSAndroid {
    /** The current activity; the app host sets it. */
    @get:JvmName("uniActivityValue")
    var uniActivity: Activity? = null

    /** The application context; the app host sets it (falls back to the activity's). */
    @get:JvmName("appContextValue")
    var appContext: Context? = null
        get() = field ?: uniActivity?.applicationContext

    fun getUniActivity(): Activity? = uniActivity

    fun getAppContext(): Context? = appContext

    /** JS typeof, for the values the app tests. */
    fun `typeof`(v: Any?): String = when (v) {
        null -> "object"
        is Number -> "number"
        is String -> "string"
        is Boolean -> "boolean"
        is Function<*> -> "function"
        else -> "object"
    }

    private fun denied(activity: Activity, permissions: UTSArray<String>): UTSArray<String> {
        val out = UTSArray<String>()
        for (p in permissions) if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) out.add(p)
        return out
    }

    /**
     * There is no dialog: the denied permissions are recorded in UniAppHost.permissionRequests and
     * the answer comes from the current grant state, delivered as a later main-looper task. All
     * granted: success(true, granted). Otherwise: fail(false, denied).
     */
    fun requestSystemPermission(
        activity: Activity,
        permissions: UTSArray<String>,
        success: (allRight: Boolean, grantedList: UTSArray<String>) -> Unit,
        fail: (doNotAskAgain: Boolean, grantedList: UTSArray<String>) -> Unit
    ) {
        val deniedList = denied(activity, permissions)
        if (deniedList.isNotEmpty()) io.dcloud.uniapp.UniAppHost.permissionRequests.add(deniedList.toList())
        postToMain {
            if (deniedList.isEmpty()) {
                val granted = UTSArray<String>()
                granted.addAll(permissions)
                success(true, granted)
            } else {
                // doNotAskAgain is always false here; with no dialog, a permanent refusal is never
                // detected.
                fail(false, deniedList)
            }
        }
    }

    fun getSystemPermissionDenied(activity: Activity, permissions: UTSArray<String>): UTSArray<String>? =
        denied(activity, permissions)

    fun checkSystemPermissionGranted(activity: Activity, permissions: UTSArray<String>): Boolean =
        denied(activity, permissions).isEmpty()

    /** Every dispatcher runs its tasks on the main looper. */
    fun getDispatcher(name: String): Dispatcher = Dispatcher

    object Dispatcher {
        fun async(task: () -> Unit) {
            postToMain(task)
        }
    }
}
