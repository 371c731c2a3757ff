package uni.UNI607E561

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Lists the tenants of the phone stored at login. Without a stored phone, or on a failed request,
 * the list is empty.
 */
fun getTenantList(callback: (UTSArray<TenantItem>) -> Unit): UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
        // The stored value must be a String or absent; any other type makes this cast throw.
        val phone = getStorageSync("tempLoginPhone") as String?
        if (phone == null || phone == "") {
            callback(UTSArray<TenantItem>())
            return@w
        }
        try {
            await(Main.USER.getTenantListByPhone(phone, fun(list: UTSArray<UTSJSONObject>) {
                callback(list.map(fun(item: UTSJSONObject): TenantItem {
                    // Numeric ids become base-10 text, e.g. 42 gives "42". name must be a String
                    // or the cast throws.
                    return TenantItem(id = "" + item["id"].toString_number_nullable(10), name = item["name"] as String)
                }))
            }))
        } catch (e: UTSError) {
            showToast(ShowToastOptions(title = e.message, icon = "error"))
            callback(UTSArray<TenantItem>())
        }
    })
}

/**
 * Logs in with the stored phone and code under the chosen tenant; the callback runs when done.
 */
fun selectTenant(tenantId: String, callback: () -> Unit): UTSPromise<Unit> {
    return Main.USER.loginWithStoredInfo(tenantId, callback)
}
