/*
 * Holds one HTTP request's options: url is required, while method, data, header and timeout may
 * stay null.
 */
package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class HttpRequestOptions (
    @JsonNotNull var url: String,
    var method: String? = null,
    var data: UTSJSONObject? = null,
    var header: UTSJSONObject? = null,
    var timeout: Number? = null,
) : UTSObject() {
}
