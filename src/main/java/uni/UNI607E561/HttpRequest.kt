package uni.UNI607E561

import io.dcloud.uniapp.extapi.request
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniNetwork.RequestOptions

/**
 * Requests to the app's server. Paths are relative to env.BASE_URL and every request carries the
 * token. The promise resolves with the whole reply {code, msg, data} when code is success, and
 * rejects with a UTSError holding the message to show otherwise.
 */
open class HttpRequest {
    companion object {
        /**
         * Both verbs send params as the request data; omitted params become an empty object.
         */
        fun get(url: String, params: UTSJSONObject = _uO()): UTSPromise<UTSJSONObject> {
            return send(HttpRequestOptions(url = url, method = "GET", data = params))
        }
        fun post(url: String, params: UTSJSONObject = _uO()): UTSPromise<UTSJSONObject> {
            return send(HttpRequestOptions(url = url, method = "POST", data = params))
        }
        private fun send(options: HttpRequestOptions): UTSPromise<UTSJSONObject> {
            // Both branches of success and the fail callback settle the promise.
            return UTSPromise<UTSJSONObject> { resolve, reject ->
                request<Any>(
                    options = RequestOptions(
                        url = env.BASE_URL + options.url,
                        method = options.method,
                        data = options.data,
                        header = _uO("Authorization" to "Bearer " + state.token),
                        success = { res ->
                            val json = res.data as UTSJSONObject
                            if (numberEquals(json["code"], RESPONSE_CODE["SUCCESS"])) {
                                // Resolves with the whole reply, so callers read data from it
                                // themselves.
                                resolve(json)
                            } else {
                                // A lost token logs out once, the same way BaseApi's upload does:
                                // only while logged in and off the white-listed pages.
                                if (numberEquals(json["code"], RESPONSE_CODE["LOST_TOKEN"]) && Main.USER.login_status && !router.isCurrentPageInWhiteList()) {
                                    // The flag is cleared before loginOut, so a second lost-token
                                    // reply fails the login_status check and does not log out
                                    // again.
                                    Main.USER.login_status = false
                                    Main.USER.loginOut(false)
                                }
                                // Rejects after a logout too, so the caller still gets the
                                // server's msg to show.
                                reject(UTSError(json["msg"] as String))
                            }
                        },
                        fail = { _ ->
                            reject(UTSError("网络异常，请稍后重试"))
                        }
                    )
                )
            }
        }
    }
}
