// Stand-in for the uni-app x runtime (uts.sdk.modules.DCloudUniStorage): async storage options and
// result, written from this app's calls.
package uts.sdk.modules.DCloudUniStorage

import io.dcloud.uniapp.UniError

open class GetStorageOptions(
    var key: String,
    var success: ((GetStorageSuccess) -> Unit)? = null,
    var fail: ((UniError) -> Unit)? = null
)

open class GetStorageSuccess(val data: Any?)
