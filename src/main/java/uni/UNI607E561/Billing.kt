/*
 * Wraps the driver order billing endpoints as asynchronous calls that report their outcome through
 * callbacks. Each method builds a promise with wrapUTSPromise, awaits one HttpRequest get or post
 * to a fixed path, and then passes a success flag, a value, or null/false to its callback. A
 * UTSError from the request is caught. Most methods show an error toast with its message before
 * reporting failure. The class keeps no state, so its methods can run in any order.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Holds no fields; each call is independent and sends exactly one request.
 */
open class Billing (){

	/*
	 * 服务订单完结后调用,订单结算
	 */
    fun finished(params: UTSJSONObject, callback: (success: Boolean) -> Unit) =  wrapUTSPromise {

        console.log("-----------------------")

		console.log(params)
    	try {
    		await(HttpRequest.post(
				"/driver/order/finished",
				params
			))
			// Reached only after the post resolves; a rejected request jumps to the catch, which
			// reports false instead.
			callback(true)
    	} catch (e : UTSError) {
			// 处理异常
			showToast(ShowToastOptions(
				title = e.message,
				icon = "error"
			))
			callback(false)
    	} 
    }

   /*
    * 提现申请
    */
   fun submitCharge(
   		params: UTSJSONObject, 
   		callback: (success: Boolean) -> Unit): UTSPromise<Unit> {
	   return wrapUTSPromise {
    	try {
    		await(HttpRequest.post(
				"/driver/order/submitCharge",
				params
			))
			callback(true)
    	} catch (e : UTSError) {
			// 处理异常
			showToast(ShowToastOptions(
				title = e.message,
				icon = "error"
			))
			callback(false)
    	} 
	}
   }

   /*
   * 获取最终支付URL
   */
   fun getFinalPayUrl(
	  params: UTSJSONObject, 
	  callback: (url: String?) -> Unit
   ) = wrapUTSPromise{
   		try {
   			val response = await(HttpRequest.post(
			"/driver/order/getFinalPayUrl",
			params
			))
			// Reads the URL from the response's data field; the cast can throw, and only UTSError
			// is caught here.
			val payUrl = response["data"] as String
			callback(payUrl)
   		} catch (e : UTSError) {
   			// 处理异常
   			showToast(ShowToastOptions(
   				title = e.message,
   				icon = "error"
   			))
   			callback(null)
   		} 
   }

	//补充账单
	fun addSupplementBill(
		params: UTSJSONObject, 
		callback: (success: Boolean) -> Unit
	   ) = wrapUTSPromise{
	   try {
		   await(HttpRequest.post(
		   "/driver/order/addSupplementBill",
		   params
		   )) 
		   callback(true)
	   } catch (e : UTSError) {
		   // 处理异常
		   showToast(ShowToastOptions(
			   title = e.message,
			   icon = "error"
		   ))
		   callback(false)
	   } 
   }

    //上传服务订单的开始、中间、结束图片
	fun uploadOrderPhoto(
		params: UTSJSONObject, 
		callback: (success: Boolean) -> Unit
	   ) = wrapUTSPromise{
	   try {
		   await(HttpRequest.post(
		   "/driver/order/uploadOrderPhoto",
		   params
		   )) 
		   callback(true)
	   } catch (e : UTSError) {
		   // 处理异常
		   showToast(ShowToastOptions(
			   title = e.message,
			   icon = "error"
		   ))
		   callback(false)
	   } 
   }

   
   /*
	* 获取自动计算的加时和费用
	* @param orderId 订单ID
	*/
  fun getAutoCalculatedOverTimeAndFee(
	 orderId: String, 
	 callback: (data: UTSJSONObject?) -> Unit
  ) = wrapUTSPromise{
	  try {
		  // Sends orderId as a query object built with _uO rather than as a post body.
		  val responseData = await(HttpRequest.get(
		  "/driver/order/auto-calculated-overtime",
		  _uO(
			  "orderId" to orderId
		  )
		  ))
		  // Passes the data object through unchanged; a non-object data field makes the cast throw
		  // outside the UTSError handler.
		  val data = responseData["data"] as UTSJSONObject
		  callback(data)
	  } catch (e: UTSError) {
		  showToast(ShowToastOptions(
			  title = e.message,
			  icon = "error"
		  ))
		  callback(null)
	  }
  }

   /**
	* 获取补充账单信息
	* @param orderId 订单ID
	*/
	fun getSupplementBill(
		orderId: String,
		callback: (data: UTSJSONObject?) -> Unit
	) = wrapUTSPromise {
	  try {
		  val responseData = await(HttpRequest.get("/driver/order/getSupplementBill", _uO(
		"orderId" to orderId
	)))
		  val data= responseData["data"] as UTSJSONObject
		  callback(data)
	} catch (e : UTSError) {
		// Unlike the other methods, this failure shows no toast, so the caller sees only null.
		callback(null)
	  }
	  
	}

	/**
	 * 更新补充账单信息
	 * @param params 补充账单信息
	 */
	fun updateSupplementBill(
		params: UTSJSONObject,
		callback: (success: Boolean) -> Unit
	) : UTSPromise<Unit> {
		// Returns the promise explicitly; the expression-bodied methods return the same kind of
		// wrapped promise.
		return wrapUTSPromise {
			try {
				await(HttpRequest.post("/driver/order/updateSupplementBill", params))
				callback(true)
			} catch (e : UTSError) {
				showToast(ShowToastOptions(
					title = e.message,
					icon = "error"
				))
				callback(false)
			}
		}
	}


}

/**
 * A top-level instance that callers can share instead of creating their own.
 */
val defaultBilling = Billing()
