/*
 * Wraps four driver account endpoints (withdrawal application, withdrawal history, income and
 * expense details, account statistics) in methods that return promises. Each method awaits
 * HttpRequest, passes the response's "data" object to the caller's callback on success, and shows
 * an error toast when a UTSError is thrown. Results reach the caller only through the callback,
 * because the returned promise carries no value.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 我的
 */
open class Mine {
    /**
     * 提交提现申请
     */
    open fun setWithdraw(params: UTSJSONObject, callback: () -> Unit): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            try {
                // await suspends until the POST finishes, so the callback runs only after the
                // application succeeds.
                await(HttpRequest.post("/driver/personal/accountWithdraw/apply", params));
                // The callback takes no arguments, and the response body is discarded.
                callback();
            } catch (e: UTSError) {
                // On failure the callback is never called, so callers waiting on it get no signal
                // beyond this toast.
                uni_showToast(ShowToastOptions(title = e.message, icon = "error"));
            }
        });
    }
    /**
     * 提现历史记录
     */
    open fun getRecordData(params: UTSJSONObject, callback: (data: UTSJSONObject) -> Unit): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            try {
                val res = await(HttpRequest.get("/driver/personal/accountWithdraw/pageList", params));
                // The cast assumes the response has a "data" object; a different shape throws a cast
                // exception, which the UTSError catch does not handle.
                callback(res["data"] as UTSJSONObject);
            } catch (e: UTSError) {
                uni_showToast(ShowToastOptions(title = e.message, icon = "error"));
            }
        });
    }
    /**
     * 获取收支明细列表
     */
    open fun getAccountDetailsList(params: UTSJSONObject, callback: (data: UTSJSONObject) -> Unit): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            try {
                val res = await(HttpRequest.get("/driver/personal/accountDetailsList", params));
                callback(res["data"] as UTSJSONObject);
            } catch (e: UTSError) {
                uni_showToast(ShowToastOptions(title = e.message, icon = "error"));
            }
        });
    }
    /**
     * 获取账户统计详情
     */
    open fun getAccountDetails(params: UTSJSONObject, callback: (data: UTSJSONObject?) -> Unit): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            try {
                val res = await(HttpRequest.get("/driver/personal/accountDetails", params));
                callback(res["data"] as UTSJSONObject);
            } catch (e: UTSError) {
                uni_showToast(ShowToastOptions(title = e.message, icon = "error"));
            }
        });
    }
}

/**
 * Mine has no fields, so this one shared instance serves every caller.
 */
val mineApi = Mine()
