// Stand-in for the uni-app x runtime (uts.sdk.modules.DCloudUniInstallApk): install options,
// written from this app's calls.
package uts.sdk.modules.DCloudUniInstallApk

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.framework.extapi.AsyncApiResult

open class InstallApkOptions(
    var filePath: String,
    var success: ((AsyncApiResult) -> Unit)? = null,
    var fail: ((UniError) -> Unit)? = null
)
