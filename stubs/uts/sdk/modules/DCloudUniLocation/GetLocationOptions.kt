// Stand-in for the uni-app x runtime (uts.sdk.modules.DCloudUniLocation): location options,
// result and failure, written from this app's calls.
package uts.sdk.modules.DCloudUniLocation

import io.dcloud.uniapp.IUniError

open class GetLocationOptions(
    var type: String? = null,
    var success: ((GetLocationSuccess) -> Unit)? = null,
    var fail: ((IGetLocationFail) -> Unit)? = null
)

open class GetLocationSuccess(val latitude: Number, val longitude: Number)

interface IGetLocationFail : IUniError
