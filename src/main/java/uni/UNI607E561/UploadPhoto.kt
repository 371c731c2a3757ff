/*
 * Uploads a list of photos for the form's orderId and throws the given message if the upload
 * reports failure.
 */
package uni.UNI607E561

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await

internal suspend fun uploadPhoto(state: BillingState, phoneList: UTSArray<String>, fileType: String, errorMessage: String) {
    val data = _uO("orderId" to state.form["orderId"], "phoneList" to phoneList, "fileType" to fileType)
    // Turns the callback API into an awaitable promise; only resolve is passed on.
    val res = await(UTSPromise<Boolean> { resolve, _ ->
        defaultBilling.uploadOrderPhoto(data, resolve)
    }
    )
    if (!res) {
        throw UTSError(errorMessage)
    }
}
