/*
 * Wraps driver HTTP calls in promise closures that report through callbacks instead of return
 * values. setDriverStatus picks one of two endpoints from a status number, and getTenantInfo reads
 * the tenant id from the shared state object. On a UTSError each one still calls its callback, and
 * other throwables propagate out of the closure.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class MineStore {
    /**
     * The callback gets true once the chosen request resolves, or false after an error toast when
     * a UTSError is caught.
     */
    open fun setDriverStatus(type: Number, callbak: ((status: Boolean) -> Unit)): UTSPromise<Unit> {
        return wrapUTSPromise /* wrapUTSPromise closure start */ f@ {
            try {
                // AWAITING or SERVICE sends the cancelListenOrder request, and every other value
                // sends listenOrder.
                val params = (if (numberEquals(type, STATUS["AWAITING"]) || numberEquals(type, STATUS["SERVICE"])) {
                    HttpRequest.get("/driver/personal/cancelListenOrder")
                }
                else {
                    HttpRequest.get("/driver/personal/listenOrder")
                }
                )
                await(params)
                callbak(true)
            }
            catch (err: Throwable) {
                if (err is UTSError) {
                    showToast(ShowToastOptions(title = err.message, icon = "error"))
                    callbak(false)
                }
                else {
                    throw err
                }
            }
        } /* wrapUTSPromise closure end */
    }
    /**
     * A fixed three-entry menu that pairs each ORDER_STATUS key with its label and icon path.
     */
    open var MY_ORDER_MENU: UTSArray<MyOrderMenuItem> = _uA(
        MyOrderMenuItem(ORDER_STATUS["IN_SERVICE"] as String, "服务中", "/static/images/mine_serve.png"),
        MyOrderMenuItem(ORDER_STATUS["FINISHED"] as String, "已完成", "/static/images/mine_over.png"),
        MyOrderMenuItem(ORDER_STATUS["CANCELED"] as String, "已取消", "/static/images/mine_cancal.png")
    )
    open fun getTenantInfo(callback: (TenantInfo) -> Unit): UTSPromise<Unit> {
        return wrapUTSPromise /* wrapUTSPromise closure start */ f@ {
            try {
                // A null or empty tenant id skips the request and reports settlementType 1.
                if (state.tenantId == null || state.tenantId == "") {
                    callback(TenantInfo(settlementType = 1))
                    return@f
                }
                val res = await(HttpRequest.post("/driver/tenant/getInfoById", _uO("tenantId" to state.tenantId)))
                // settlementType is cast as nullable, so a response without it yields a TenantInfo
                // with null.
                callback(TenantInfo(settlementType = (res.get("data") as UTSJSONObject).get("settlementType") as Number?))
            }
            catch (err: Throwable) {
                // The failure falls back to settlementType 1, so the caller always gets a value on
                // a UTSError.
                if (err is UTSError) {
                    console.error("获取租户信息失败:", err.message)
                    callback(TenantInfo(settlementType = 1))
                }
                else {
                    throw err
                }
            }
        } /* wrapUTSPromise closure end */
    }
}

/**
 * A shared instance, so callers need not construct MineStore.
 */
val defaultStore = MineStore()
