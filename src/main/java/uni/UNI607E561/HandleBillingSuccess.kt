/*
 * Finishes billing in four steps. It uploads the service photos, ends the charge for the form's
 * id, shows a success toast, and then redirects to the detail page after one second. It returns
 * the timer id.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun handleBillingSuccess(uploadOrderPhoto: (UTSArray<String>, String, String) -> UTSPromise<Unit>, state: BillingState): Number {
    // Awaited first, so a failed upload throws before the charge is ended.
    await(uploadOrderPhoto(state.serviceImage, "serviceImages", "服务照片上传失败"))
    val res = await(destinationApi.endCharge(state.form["id"] as String))
    if (!res) {
        throw UTSError("结束计费失败，请重试")
    }
    uni_showToast(ShowToastOptions(title = "提交成功", icon = "success"))
    return setTimeout(fun() {
        router.redirectTo(RedirectToOptions(url = router.user["detail"] as String), _uO("id" to state.form["id"], "isNormalBack" to false))
    }
    , 1000)
}
