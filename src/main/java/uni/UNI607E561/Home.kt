/*
 * Awaits HttpRequest.get on one of two paths and passes the response's data field to a
 * caller-supplied callback, returning a UTSPromise. A UTSError shows an error toast, and the
 * callback is then skipped.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class Home {
    open fun getDriverCar(callback: (info: UTSJSONObject) -> Unit): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            try {
                var car = await(HttpRequest.get("/driver/personal/ownCar")).get("data");
                // A missing data field reaches the callback as an empty object, so callers are
                // never handed null.
                if (car == null) {
                    callback(_uO())
                    return@w
                };
                // Data that is present but not a UTSJSONObject fails this cast, and that failure
                // is not the UTSError caught below.
                callback(car as UTSJSONObject);
            }
            catch (error: UTSError) {
                showToast(ShowToastOptions(title = error.message, icon = "error"));
            }
        })
    }
    open fun getAccountDetails(params: UTSJSONObject, callback: (data: UTSJSONObject) -> Unit): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            try {
                // Sends params along with the path, then applies the same null handling and error
                // toast as getDriverCar.
                var result = await(HttpRequest.get("/driver/personal/accountDetails", params)).get("data");
                if (result == null) {
                    callback(_uO())
                    return@w
                };
                callback(result as UTSJSONObject);
            }
            catch (error: UTSError) {
                showToast(ShowToastOptions(title = error.message, icon = "error"));
            }
        })
    }
}

/**
 * One Home instance, created when this file's top-level properties are initialized.
 */
val defaultService = Home()
