/*
 * The companion of BaseApi wraps the driver app's server calls: a file upload, order page fetches,
 * location reports and a passenger contact lookup. Each call runs inside a UTSPromise and hands
 * its result to a caller callback rather than through the promise value. Errors are logged and
 * shown as an error toast instead of being rethrown. startLocationReport chains these calls: with
 * a token it fetches serving orders, reads a GPS fix from Main.LOCATION, converts it with
 * Utils.wgs84ToGcj02 and posts one report per order. All calls read the shared state.token, and
 * upload responses can change Main.USER.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.uploadFile as uploadFileSdk
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.split
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class BaseApi {
    companion object {
        /**
         * The callback runs only when the upload succeeds and a URL is extracted. A network
         * failure or a refused upload shows a toast instead.
         */
        public fun uploadFile(filePath: String, callcak: (url:String)->Unit): UTSPromise<Unit> {
            // The upload outcome does not flow through the returned promise; the server's reply
            // reaches the caller only through callcak, after responseInterceptor has filtered it.
            return wrapUTSPromise(suspend {
                val url: String = env.BASE_URL + "/public/file";
                // The token is sent as a Bearer Authorization header, and the SDK posts the file
                // under the form field "file".
                uploadFileSdk(UploadFileOptions(
                    url = url,
                    filePath = filePath,
                    name = "file",
                    header = _uO(
                        "Authorization" to "Bearer " + state.token
                    ),
                    success = {
                        var url = responseInterceptor(it);
                        if (url != null) {
                            callcak(url)
                        }
                    },
                    fail = {
                        console.error(it);
                        showToast(ShowToastOptions(
                            title = "上传失败",
                            icon = "error"
                        ))
                    },
                ))
            })
        }
        /**
         * Returns the uploaded URL only when the parsed body's code equals
         * RESPONSE_CODE["SUCCESS"]; every other path returns null, so uploadFile skips its
         * callback.
         */
        private fun responseInterceptor(response: UploadFileSuccess): String? {
            console.log("API返回值", response.data)
            val json: UTSJSONObject = JSON.parse(response.data) as UTSJSONObject
            // Logout runs only for a lost token while Main.USER is logged in and the current page
            // is outside the router whitelist. Setting login_status to false first makes later
            // lost-token responses fail this test, so they skip the logout.
            if (numberEquals(json["code"], RESPONSE_CODE["LOST_TOKEN"]) && Main.USER.login_status && !router.isCurrentPageInWhiteList()) {
                Main.USER.login_status = false;
                Main.USER.loginOut(false);
                return null;
            } 
            // A lost-token code that did not trigger logout, such as one on a whitelisted page, is
            // dropped silently, with no toast.
            if (numberEquals(json["code"], RESPONSE_CODE["LOST_TOKEN"])) {
                return null;
            };
            // Any other failure shows the server's message, and the callback is not called either.
            if (!numberEquals(json["code"], RESPONSE_CODE["SUCCESS"])) {
                showToast(ShowToastOptions(title = json["msg"] as String, icon = "error"))
                return null;
            }
            // On success, the uploaded file's address is read from data.url.
            return (json["data"] as UTSJSONObject)["url"] as String;
        }

        /**
         * Sends the same GET to /driver/order/pageList as getDriverOrderList and passes the
         * response's inner "data" object to callbak.
         */
        public fun getOrderData(params: UTSJSONObject, callbak: (data: UTSJSONObject) -> Unit): UTSPromise<Unit> {
            return wrapUTSPromise(suspend {
                try {
                    var res = HttpRequest.get("/driver/order/pageList", params);
                    var data: UTSJSONObject = 
                        await(res)
                    ;
                    // The callback receives the "data" field of the response, not the whole body.
                    callbak(data["data"] as UTSJSONObject);
                }
                catch (e: UTSError) {
                    console.error(e);
                    showToast(ShowToastOptions(
                        title = e.message,
                        icon = "error"
                    ));
                }
            })
        }

        /**
         * 获取司机订单列表
         */
        public fun getDriverOrderList(params: UTSJSONObject, callbak: (data: UTSJSONObject) -> Unit): UTSPromise<Unit> {
            return wrapUTSPromise(suspend {
                try {
                    // The caller's params are forwarded as they are, so paging and filtering are
                    // decided entirely by the caller.
                    var res = HttpRequest.get("/driver/order/pageList", params);
                    var data: UTSJSONObject = 
                        await(res)
                    ;
                    callbak(data["data"] as UTSJSONObject);
                }
                catch (e: UTSError) {
                    console.error(e);
                    showToast(ShowToastOptions(
                        title = e.message,
                        icon = "error"
                    ));
                }
            })
        }


        /**
         * 上报定位信息
         */
        public fun reportLocation(params: UTSJSONObject): UTSPromise<Unit> {
            // Nothing is returned to the caller; a UTSError from the post is logged and shown as a
            // toast.
            return wrapUTSPromise({
                try {
                    var res = HttpRequest.post("/driver/order/reportLocation", params);
                    await(res);
                }
                catch (e: UTSError) {
                    console.error(e);
                    showToast(ShowToastOptions(
                        title = e.message,
                        icon = "error"
                    ));
                }
            })
        }

        /**
         * 获取乘客联系方式
         */
        public fun getPassengerContact(orderNo: String, orderId: String, supplierDriverId: String, callback: (data: UTSJSONObject) -> Unit): UTSPromise<Unit> {
            return wrapUTSPromise(suspend {
                try {
                    // All three identifiers are sent in the body; the contact details arrive as
                    // the response's "data" object.
                    var res = HttpRequest.post("/driver/personal/passenger_contact", _uO(
                        "orderNo" to orderNo,
                        "orderId" to orderId,
                        "supplierDriverId" to supplierDriverId
                    ));
                    var data: UTSJSONObject = await(res);
                    callback(data["data"] as UTSJSONObject);
                }
                catch (e: UTSError) {
                    console.error(e);
                    showToast(ShowToastOptions(
                        title = e.message,
                        icon = "error"
                    ));
                }
            })
        }
        /**
         * 开始上报定位信息
         */
        public fun startLocationReport(): UTSPromise<Unit> {
            return wrapUTSPromise({
                // Both a null token and an empty one count as logged out.
                if (state.token != null && state.token != "") {
                    // Only the first page of at most 10 serving orders is requested, so a single
                    // call reports for no more than 10 orders.
                    getDriverOrderList(_uO(
                        "tabType" to "serving",
                        "page" to 1,
                        "size" to 10
                    ), fun(data: UTSJSONObject) {
                        var list = data["list"] as UTSArray<UTSJSONObject>;
                        // An empty list returns before any GPS request is made.
                        if (numberEquals(list.length, 0)) {
                            console.log("没有服务中的订单，跳过定位上报");
                            return;
                        }
                        Main.LOCATION.getGpsLocation().then(fun(location: Any) {
                            // 兼容经纬度不同命名，统一为 WGS84
                            var loc = JSON.parse(JSON.stringify(location)) as UTSJSONObject;
                            var lngVal: Any = (loc["longitude"] ?: loc["lng"] ?: loc["lon"]) as Any;
                            var latVal: Any = (loc["latitude"] ?: loc["lat"]) as Any;
                            try {
                                var lngStr = "" + toString(lngVal, 10);
                                var latStr = "" + toString(latVal, 10);
                                // The converter returns one "lng,lat" string, so after the split
                                // index 0 holds longitude and index 1 latitude.
                                var gcj = Utils.wgs84ToGcj02(lngStr, latStr).split(",");
                                var newlng = gcj[0];
                                var newlat = gcj[1];
                                console.log("坐标转换完成: WGS84(" + lngStr + "," + latStr + ") -> GCJ02(" + newlng + "," + newlat + ")");
                                // Every order gets the same converted coordinates. The
                                // reportLocation promises are not awaited, so the reports run
                                // independently of one another.
                                list.forEach(fun (item: UTSJSONObject, index: Number) {
                                    reportLocation(_uO(
                                        "didi_order_no" to item["didiOrderNo"] as String,
                                        "order_id" to item["orderId"] as String,
                                        "lat" to newlat,
                                        "lng" to newlng
                                    ));
                                })
                            } catch (e: Throwable) {
                                // 防止坐标转换或日志造成应用崩溃
                                console.error("坐标转换或日志打印出错:", e, JSON.parse(JSON.stringify(location)));
                            }
                        });
                    })
                }
                else {
                    console.log("未登录，跳过定位上报");
                }
            })
        }
        


    }

}
