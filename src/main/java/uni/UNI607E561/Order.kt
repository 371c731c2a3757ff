/*
 * Fetches order details and route coordinates over HTTP inside promise closures and passes the
 * response's data field to a callback. Both methods follow the same pattern: they await a GET with
 * the caller's params, then cast data to the expected type. A UTSError shows an error toast, and
 * other throwables propagate.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class Order {
    /**
     * On a UTSError the callback is never called, so callers must not wait on it to finish.
     */
    open fun getOrderDetail(params: UTSJSONObject, callbak: ((res: UTSJSONObject) -> Unit)): UTSPromise<Unit> {
        return wrapUTSPromise /* wrapUTSPromise closure start */ f@ {
            try {
                val res = await(HttpRequest.get("/driver/order/orderDetails", params))
                // Only the data field is forwarded, cast to an object, and the rest of the
                // response is dropped.
                callbak(res.get("data") as UTSJSONObject)
            }
            catch (err: Throwable) {
                if (err is UTSError) {
                    showToast(ShowToastOptions(title = err.message, icon = "error"))
                }
                else {
                    throw err
                }
            }
        } /* wrapUTSPromise closure end */
    }
    open fun getRouteCoordinates(params: UTSJSONObject, callbak: ((res: UTSArray<UTSJSONObject>) -> Unit)): UTSPromise<Unit> {
        return wrapUTSPromise /* wrapUTSPromise closure start */ f@ {
            try {
                val res = await(HttpRequest.get("/driver/order/getHeartbeat", params))
                // Here data is cast to an array of objects, one per coordinate record returned by
                // getHeartbeat.
                callbak(res.get("data") as UTSArray<UTSJSONObject>)
            }
            catch (err: Throwable) {
                if (err is UTSError) {
                    showToast(ShowToastOptions(title = err.message, icon = "error"))
                }
                else {
                    throw err
                }
            }
        } /* wrapUTSPromise closure end */
    }
}

val defaultOrder = Order()
