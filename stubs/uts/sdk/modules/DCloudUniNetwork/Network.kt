// Stand-in for the uni-app x runtime (uts.sdk.modules.DCloudUniNetwork): request, upload and
// download options, results and the download task, written from this app's calls.
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSJSONObject

open class RequestOptions<T>(
    var url: String,
    var data: Any? = null,
    var header: UTSJSONObject? = null,
    var method: String? = "GET",
    var success: ((RequestSuccess<T>) -> Unit)? = null,
    var fail: ((UniError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

/** data is the JSON-parsed body (the raw text when it is not JSON). */
open class RequestSuccess<T>(val data: T?, val statusCode: Number)

open class UploadFileOptions(
    var url: String,
    var filePath: String,
    var name: String,
    var header: UTSJSONObject? = null,
    var success: ((UploadFileSuccess) -> Unit)? = null,
    var fail: ((UniError) -> Unit)? = null
)

/** data is the raw response body. */
open class UploadFileSuccess(val data: String, val statusCode: Number)

open class DownloadFileOptions(
    var url: String,
    var success: ((DownloadFileSuccess) -> Unit)? = null,
    var fail: ((UniError) -> Unit)? = null
)

open class DownloadFileSuccess(val tempFilePath: String, val statusCode: Number)

open class OnProgressDownloadResult(val progress: Number)

open class DownloadTask {
    internal val listeners = ArrayList<(OnProgressDownloadResult) -> Unit>()

    fun onProgressUpdate(callback: (OnProgressDownloadResult) -> Unit) {
        listeners.add(callback)
    }
}
