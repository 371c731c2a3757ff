// Stand-in for the uni-app x runtime (uts.sdk.modules.DCloudUniMedia): image picker options and
// result, written from this app's calls.
package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSArray

open class ChooseImageOptions(
    var count: Number? = null,
    var sourceType: UTSArray<String>? = null,
    var success: ((ChooseImageSuccess) -> Unit)? = null,
    var fail: ((UniError) -> Unit)? = null
)

open class ChooseImageSuccess(val tempFilePaths: UTSArray<String>)
