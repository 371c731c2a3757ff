/*
 * Exposes the module's public functions as thin wrappers over three shared helpers: a location
 * helper, a platform helper and a navigator. Loading the file first records AMap privacy consent
 * and then builds the helpers in declaration order. init sets the API key, releases the old
 * continuous location client, swaps in fresh helpers and asks for fine location permission. Every
 * wrapper reads the current variable, so calls made after init reach the new instances.
 */
package uts.sdk.modules.guitarMap

import android.Manifest
import com.amap.api.maps.MapsInitializer
import com.amap.api.navi.AMapNavi
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.console

/**
 * Top-level initializers run in textual order, so consent is recorded before the helpers below
 * create their AMap clients.
 */
val runBlock1 = run {
	console.log("同意隐私协议")
	MapsInitializer.updatePrivacyShow(UTSAndroid.appContext!!, true, true)
	MapsInitializer.updatePrivacyAgree(UTSAndroid.appContext!!, true)
}
var locationUtils = MyLocationUtils()
var platformUtils = PlatformUtils()
var myNavi = MyNavi()

fun init(apiKey : String){

	AMapNavi.setApiKey(UTSAndroid.appContext!!,apiKey)
	// Frees the continuous location client before its owner is replaced; one-shot clients are
	// destroyed by their own listener after their first update.
	locationUtils.destory()

	locationUtils = MyLocationUtils()
	platformUtils = PlatformUtils()
	myNavi = MyNavi()

	checkLocationPermission()
	
}

fun checkLocationPermission(){
	console.log("定位权限申请 checkLocationPermission执行")
	val permissionsToRequest : UTSArray<String> = _uA(Manifest.permission.ACCESS_FINE_LOCATION)
	
	// Both callbacks only log the outcome; nothing blocks or retries when permission is refused.
	UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, permissionsToRequest, fun(allRight: Boolean, grantedList: UTSArray<String>) {
		if (allRight) {
			console.log("用户同意了全部权限")
			// 用户同意了全部权限
		} else {
			console.log("用户仅同意了 grantedList中的权限", grantedList)
		}
	}, fun(doNotAskAgain: Boolean, grantedList: UTSArray<String>) {
		// 用户拒绝了部分权限，仅允许了grantedList中的权限
		console.log("用户拒绝了部分权限，仅允许了grantedList中的权限")
		if (doNotAskAgain) {
			// 用户拒绝了权限，并且选择不再询问
			console.log("用户拒绝了权限，并且选择不再询问")
		}
	})
}

//连续定位
fun startAmapLocation(options: ContinueLocationOptions, successCallback : (result : LocationResult) -> Unit){
	locationUtils.startAmapLocation(options,successCallback)
}

//单次定位
fun getAmapOnceLocation(options: SingleLocationOptions, successCallback : (result : LocationResult) -> Unit){
	locationUtils.getAmapOnceLocation(options,successCallback)
}
fun stopLocation(){
	locationUtils.stopLocation()
}

//页面方向
fun setScreenOrientation(type: Number){
	platformUtils.setScreenOrientation(type)
}

//权限请求
fun permissionsRequest(permissionNeed: UTSArray<String>, callback: (allGranted : Boolean , errInfo: String) -> Unit){
	platformUtils.permissionsRequest(permissionNeed,callback)
}

//导航
fun startNaviNoStartAndEnd(){
	myNavi.startNaviNoStartAndEnd()
}

fun startNaviWithStartAndEnd(options: NaviOptions){
	myNavi.startNaviWithStartAndEnd(options)
}

fun calculateRouteJustEnd(endPoint: PointType, successCb: (routesData: RoutesData) -> Unit) {
	myNavi.calculateRouteJustEnd(endPoint, successCb)
}

fun startNavi(endPoint: PointType, routeId: Number) {
	myNavi.startNavi(endPoint, routeId)
}
