/*
 * Wraps the driver order endpoints as promise-returning calls made through HttpRequest, each
 * sending the order id and, for arrival at pickup, coordinates. getOrderDetails issues a GET and
 * resolves to the response's "data" object. Every other method issues a POST and resolves to true
 * or false. On a UTSError, each method shows an error toast with the message. getOrderDetails then
 * rethrows, while the POST methods swallow it. No call depends on another, so the class imposes no
 * call order itself.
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

open class Destination {
    /**
     * Awaits the GET result and casts its "data" entry to UTSJSONObject. A missing or non-object
     * entry makes that cast throw, and that exception falls outside the UTSError catch below.
     */
    open fun getOrderDetails(id: Any): UTSPromise<UTSJSONObject> {
        return wrapUTSPromise {
            try {
                return@wrapUTSPromise (await(
                    HttpRequest.get(
                        "/driver/order/orderDetails",
                        _uO(
                            "id" to id
                        )
                    )
                )["data"] as UTSJSONObject);
            }
            catch (e: UTSError) {
                // Rethrowing after the toast makes the returned promise reject, so callers must
                // handle the failure themselves, unlike the boolean POST methods.
                showToast(ShowToastOptions(title = e.message, icon = "error"));
                throw e;
            }
        }
    }
    /**
     * Resolves true once the POST finishes without a UTSError. The response body is ignored.
     */
    open fun acceptOrder(id: Any): UTSPromise<Boolean> {
        return wrapUTSPromise {
            try {
                await(
                    HttpRequest.post(
                        "/driver/order/acceptOrder",
                        _uO(
                            "id" to id
                        )
                    )
                );
                return@wrapUTSPromise true;
            }
            catch (e: UTSError) {
                // The error reaches the user only through this toast and is turned into false, so
                // callers get a boolean instead of a rejection.
                showToast(ShowToastOptions(title = e.message, icon = "error"));
                return@wrapUTSPromise false;
            }
        }
    }
    /**
     * Same true/false contract as acceptOrder, but lat and lng travel alongside id. Either may be
     * null and is passed on as is.
     */
    open fun arrivePickup(id: Any, lat: String?, lng: String?): UTSPromise<Boolean> {
        return wrapUTSPromise {
            try {
                await(
                    HttpRequest.post(
                        "/driver/order/arrivePickup",
                        _uO(
                            "id" to id, 
                            "lat" to lat, 
                            "lng" to lng
                        )
                    )
                );
                return@wrapUTSPromise true;
            }
            catch (e: UTSError) {
                showToast(ShowToastOptions(title = e.message, icon = "error"));
                return@wrapUTSPromise false;
            }
        }
    }
    /**
     * Follows acceptOrder's pattern against the startCharge path.
     */
    open fun startCharge(id: Any): UTSPromise<Boolean> {
        return wrapUTSPromise {
            try {
                await(
                    HttpRequest.post(
                        "/driver/order/startCharge",
                        _uO(
                            "id" to id
                        )
                    )
                );
                return@wrapUTSPromise true;
            }
            catch (e: UTSError) {
                showToast(ShowToastOptions(title = e.message, icon = "error"));
                return@wrapUTSPromise false;
            }
        }
    }
    /**
     * Follows acceptOrder's pattern against the endCharge path.
     */
    open fun endCharge(id: Any): UTSPromise<Boolean> {
        return wrapUTSPromise {
            try {
                await(
                    HttpRequest.post(
                        "/driver/order/endCharge",
                        _uO(
                            "id" to id
                        )
                    )
                );
                return@wrapUTSPromise true;
            }
            catch (e: UTSError) {
                showToast(ShowToastOptions(title = e.message, icon = "error"));
                return@wrapUTSPromise false;
            }
        }
    }
    /**
     * Follows acceptOrder's pattern against the completeOrder path.
     */
    open fun completeOrder(id: Any): UTSPromise<Boolean> {
        return wrapUTSPromise {
            try {
                await(
                    HttpRequest.post(
                        "/driver/order/completeOrder",
                        _uO(
                            "id" to id
                        )
                    )
                );
                return@wrapUTSPromise true;
            }
            catch (e: UTSError) {
                showToast(ShowToastOptions(title = e.message, icon = "error"));
                return@wrapUTSPromise false;
            }
        }
    }
    /**
     * Follows acceptOrder's pattern against the cancelOrder path. A false result only means a
     * UTSError occurred.
     */
    open fun cancelOrder(id: Any): UTSPromise<Boolean> {
        return wrapUTSPromise {
            try {
                await(
                    HttpRequest.post(
                        "/driver/order/cancelOrder",
                        _uO(
                            "id" to id
                        )
                    )
                );
                return@wrapUTSPromise true;
            }
            catch (e: UTSError) {
                showToast(ShowToastOptions(title = e.message, icon = "error"));
                return@wrapUTSPromise false;
            }
        }
    }
}

/**
 * Single shared instance. The class holds no fields, so sharing it carries no state between calls.
 */
val destinationApi = Destination()
