/*
 * Keeps app-wide shared values in a companion object, so every caller reads the same user,
 * location, event keys, vehicle list and tenant fields. Each function wraps a suspend block in a
 * promise and catches its own UTSError, so the promise still resolves on failure.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class Main {
	companion object {
		val BASE_API = BaseApi

		val LOCATION: Location = defaultLocation

		val KEEP_ALIVE: KeepAlive = defaultKeepAlive

		val SYSTEM: System = defaultSystem

		val UTILS = Utils

		val USER = User()

		val LOADING_TEXT_COLOR = "#999999"

		var EVENT: UTSJSONObject = _uO("CHANGE_ORDER_STATUS" to "CHANGE_ORDER_STATUS")

		/**
		 * Each entry pairs an image path, a display name and a code; the codes run 1003, 1001,
		 * 1002, 1004 in list order.
		 */
		val CAR_LIST: UTSArray<CarListItem> = _uA(
			CarListItem(
				"/static/images/car/car_1.png",
				"厢货",
				"1003"
			),
			CarListItem(
				"/static/images/car/car_2.png",
				"小面",
				"1001"
			),
			CarListItem(
				"/static/images/car/car_3.png",
				"中面",
				"1002"
			),
			CarListItem(
				"/static/images/car/car_4.png",
				"依维柯",
				"1004"
			)
		)

		var CUSTOMER_SERVICE_TEL = ""

		var TENANT_ID = "999999999999999999" // 默认租户ID

		var TENANT_NAME = "示例出行" // 默认租户名称
		
		fun init(): UTSPromise<Unit> {
			return wrapUTSPromise(suspend {
				// 初始化用户数据
				USER.init();
				
				// 额外初始化所有字典数据
				try {
					// A dictionary failure is only logged, after USER.init has already been
					// called.
					await(Dict.initAllDicts());
				} catch (error: UTSError) {
					console.error("字典初始化失败:", error.message);
				}
			})
		}

		// 获取客服电话
		fun initCustomerServiceTel(): UTSPromise<Unit> {
			return wrapUTSPromise(suspend {
				try {
					val res = await(HttpRequest.get("/driver/common/getCustomerServicePhone"))
					// On success the data field, cast to String, replaces the previous phone
					// value; on a UTSError it is left unchanged and the message is shown as a
					// toast.
					CUSTOMER_SERVICE_TEL = res["data"] as String
				} catch (error: UTSError) {
					showToast(ShowToastOptions(title = error.message, icon = "error"))
				}
			})
		}

		// 初始化租户设置
		fun initTenantSettings(): UTSPromise<Unit> {
			return wrapUTSPromise(suspend {
				try {
					val res = await(HttpRequest.get("/driver/personal/getTenantSet"))
					// The data object goes to setTenantSettings before it is logged.
					setTenantSettings(res["data"] as UTSJSONObject)
					console.log("租户设置初始化完成", JSON.stringify(res["data"]))
					console.log("是否显示金额配置:",(res["data"] as UTSJSONObject).get("isShowMoney"))
				} catch (error: UTSError) {
					console.error("初始化租户设置失败:", error.message)
				}
			})
		}
	}
}
