/*
 * Opens AMap's built-in route and navigation pages and computes driving routes on the shared AMap
 * navigator. The two startNavi… methods hand start, way and end points to the route page, which
 * then plans by itself. calculateRouteJustEnd plans driving routes to one destination and reports
 * them through a listener. startNavi then selects one of those routes by id on the same navigator
 * and opens live navigation, so it depends on a calculation having finished first.
 */
package uts.sdk.modules.guitarMap

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.amap.api.navi.enums.PathPlanningStrategy
import com.amap.api.navi.model.NaviLatLng
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray

open class MyNavi {

	open var mAMapNavi: AMapNavi = AMapNavi.getInstance(UTSAndroid.appContext!!)

	// The route listener of the last calculation, removed before the next one is added.
	open var naviListener: MyNaviListener? = null

	/**
	 * Passes no points at all, leaving them to the route page; driving is the preset travel mode.
	 */
	open fun startNaviNoStartAndEnd() {
		val defaultNavType = AmapNaviType.DRIVER
		val defaultStartPoi : Poi? = null
		val defaultWayPois : UTSArray<Poi>? = null
		val defaultEndPoi : Poi? = null

		val params = AmapNaviParams(
			defaultStartPoi, 
			defaultWayPois, 
			defaultEndPoi, 
			defaultNavType,
			AmapPageType.ROUTE)

		AmapNaviPage.getInstance().showRouteActivity(UTSAndroid.appContext!!, params, null)
	}

	open fun startNaviWithStartAndEnd(options: NaviOptions) {
		val startPoint = options.start
		val endPoint = options.end
		val wayPoints = options.wayPoints


		val endPoi = Poi(endPoint.address, LatLng(endPoint.latitude.toDouble(),endPoint.longitude.toDouble()), null)
		
		// An empty list rather than null is passed when no way points are given, so wayPoints null
		// gives zero stops.
		val wayPois = UTSArray<Poi>()
		if (wayPoints != null) {
			for(wayPoint in wayPoints){
				val wayPointPoi = Poi(wayPoint.address, LatLng(wayPoint.latitude.toDouble(),wayPoint.longitude.toDouble()), null)
				wayPois.add(wayPointPoi)
			}
		}

		// The branches differ only in the start point; without one, the page gets a null start,
		// the same as in startNavi.
		if(startPoint != null){
			val startPoi = Poi(startPoint.address, LatLng(startPoint.latitude.toDouble(),startPoint.longitude.toDouble()),null)
			val defaultNavType = AmapNaviType.DRIVER

			val params = AmapNaviParams(
				startPoi,
				wayPois,
				endPoi,
				defaultNavType,
				AmapPageType.ROUTE)

			AmapNaviPage.getInstance().showRouteActivity(UTSAndroid.appContext!!, params, null)
		}else{
			val defaultNavType = AmapNaviType.DRIVER
			val defaultStartPoi : Poi? = null

			val params = AmapNaviParams(
				defaultStartPoi,
				wayPois,
				endPoi,
				defaultNavType,
				AmapPageType.ROUTE)

			AmapNaviPage.getInstance().showRouteActivity(UTSAndroid.appContext!!, params, null)
		}
	}

	// 仅计算路线并返回结果
	open fun calculateRouteJustEnd(endPoint: PointType, successCb: (routesData: RoutesData) -> Unit) {
		mAMapNavi = AMapNavi.getInstance(UTSAndroid.appContext!!)

		val endLng = endPoint.longitude
		val endLat = endPoint.latitude
		// There is one destination and no start list, so the route is planned from the device's
		// current location.
		val naviLatLng_end_list = UTSArray<NaviLatLng>()
		naviLatLng_end_list.push(NaviLatLng(endLat.toDouble(), endLng.toDouble()))

		// 设置监听器获取路线计算结果
		if (naviListener != null) mAMapNavi.removeAMapNaviListener(naviListener)
		// The two trailing arguments are no-op lambdas; successCb is the only caller-supplied
		// function handed to the listener.
		naviListener = MyNaviListener(mAMapNavi, successCb, {}, { _ -> })
		// Only this call's listener stays on the shared navigator, so an earlier callback never
		// gets a later route result.
		mAMapNavi.addAMapNaviListener(naviListener)

		// 默认单目的地进行路径计算，第三个参数为算路策略
		mAMapNavi.calculateDriveRoute(naviLatLng_end_list, null, PathPlanningStrategy.DRIVING_MULTIPLE_ROUTES_DEFAULT)
	}

	// 根据指定的routeId开始实时导航
	open fun startNavi(endPoint: PointType, routeId: Number) {
		val endLng = endPoint.longitude
		val endLat = endPoint.latitude
		val endTitle = endPoint.address
		// Builds the destination shown on the navigation page, while the route itself comes from
		// the earlier calculation selected below; routeId.toInt() truncates, so 2.0 becomes 2.
		val endPoi = Poi(endTitle, LatLng(endLat.toDouble(), endLng.toDouble()), null)

		// 选择要开始实时导航的路径
		mAMapNavi.selectRouteId(routeId.toInt())

		// 确保不使用多路线模式，从而进入实时导航而不是多路线选择列表
		mAMapNavi.setMultipleRouteNaviMode(false)

		// 构建导航参数：出发地传 null 表示使用当前定位
		// 重要：设置 needCalculateRouteWhenPresent 为 false，以使用已计算好的路径
		val navParams = AmapNaviParams(null, null, endPoi, AmapNaviType.DRIVER, AmapPageType.NAVI)
		navParams.setNeedCalculateRouteWhenPresent(false)

		// 启动实时导航界面
		AmapNaviPage.getInstance().showRouteActivity(UTSAndroid.appContext!!, navParams, null)
	}

}
