/*
 * Wraps four driver-registration backend calls as promises that report back through callbacks.
 * Each method awaits HttpRequest, then hands the response's data field to its callback, except
 * submitDriverInfoData, which calls back with no arguments. A thrown UTSError is shown as an error
 * toast and swallowed, so the callback is skipped and the promise still completes with Unit.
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

open class Register {
	companion object {
		/**
		 * Static image paths, one for each kind: driver, steer, car, and both sides of the ID
		 * card.
		 */
		val INFO_IMAGE_URL = InfoImageType(DRIVER = "/static/images/register_driver_upload@2x.png", STEER = "/static/images/register_steer_upload@2x.png", CAR = "/static/images/register_car_upload@2x.png", ID_CARD_FRONT = "/static/images/register_idcard_front_upload@2x.png", ID_CARD_BACK = "/static/images/register_idcard_back_upload@2x.png")
	}
	open fun init (callback: ( (data: UTSArray<UTSJSONObject>) -> Unit )): UTSPromise<Unit> {
		return wrapUTSPromise(suspend {
			try {
				val res = await(HttpRequest.get("/driver/common/getCityBaseData"))
				// Only UTSError is caught below, so a data field that is missing or not an array
				// fails this cast outside the catch.
				callback((res["data"]) as UTSArray<UTSJSONObject>)
			}
			catch (e: UTSError) {
				showToast(ShowToastOptions(title = e.message, icon = "error"))
			}
		}
		)
	}
	open fun submitDriverInfoData (params: UTSJSONObject, callback: ( () -> Unit )): UTSPromise<Unit> {
		return wrapUTSPromise(suspend {
			try {
				await(HttpRequest.post("/driver/personal/subMaterials", params))
				// Runs only after the post resolves; the response body is not read.
				callback()
			}
			catch (e: UTSError) {
				showToast(ShowToastOptions(title = e.message, icon = "error"))
			}
		}
		)
	}
	open fun completeVehicleInfo (params: UTSJSONObject, callback: ( (data: UTSJSONObject) -> Unit )): UTSPromise<Unit> {
		return wrapUTSPromise(suspend {
			try {
				val res = await(HttpRequest.post("/driver/personal/completeVehicleInfo", params))
				callback((res["data"]) as UTSJSONObject)
			}
			catch (e: UTSError) {
				showToast(ShowToastOptions(title = e.message, icon = "error"))
			}
		}
		)
	}
	open fun completeDriverInfo (params: UTSJSONObject, callback: ( (data: UTSJSONObject) -> Unit )): UTSPromise<Unit> {
		return wrapUTSPromise(suspend {
			try {
				val res = await(HttpRequest.post("/driver/personal/completeDriverInfo", params))
				callback((res["data"]) as UTSJSONObject)
			}
			catch (e: UTSError) {
				showToast(ShowToastOptions(title = e.message, icon = "error"))
			}
		}
		)
	}
}

/**
 * Shared module-level Register instance.
 */
val defaultApi = Register()
