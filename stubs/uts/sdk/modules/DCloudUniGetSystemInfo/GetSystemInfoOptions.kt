// Stand-in for the uni-app x runtime (uts.sdk.modules.DCloudUniGetSystemInfo): system info options
// and result, written from this app's calls.
package uts.sdk.modules.DCloudUniGetSystemInfo

import io.dcloud.uniapp.UniError

open class GetSystemInfoOptions(
    var success: ((GetSystemInfoResult) -> Unit)? = null,
    var fail: ((UniError) -> Unit)? = null
)

/** screenWidth in logical pixels; deviceId is the Android ID. */
open class GetSystemInfoResult(val screenWidth: Number, val appVersion: String?, val deviceId: String)
