/*
 * Relays events from the AMap navigation engine to three callbacks supplied by the caller, and
 * logs or ignores every other event. When a route calculation reports error code 0, it copies
 * every path that amapNavi holds into a RoutesData map keyed by route id and passes that map to
 * successCb. Both arriving at the destination and ending emulated navigation call arriveCb. Each
 * location update goes straight to locationUpdateCb.
 */
package uts.sdk.modules.guitarMap

import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo

import io.dcloud.uts.Map
import io.dcloud.uts.console

//导航策略监听器
class MyNaviListener(private val amapNavi: AMapNavi,private val successCb: (RoutesData) -> Unit,private val arriveCb: () -> Unit,private val locationUpdateCb: (AMapNaviLocation) -> Unit) : AMapNaviListener {
    init {
        console.log("执行MyNaviListener构造器")
    }
    override fun onInitNaviFailure() {
        console.log("导航初始化失败")
    }
    override fun onInitNaviSuccess() {
        console.log("导航初始化成功")
    }
    override fun onStartNavi(type: Int) {
        console.log("启动导航成功",type)
    }
    /**
     * The IntArray overload is empty, so route results are handled only by the AMapCalcRouteResult
     * overload below.
     */
    override fun onCalculateRouteSuccess(routeIds: IntArray) {
    }
    override fun onCalculateRouteFailure(routeResult:AMapCalcRouteResult) {
        console.log("算路错误",routeResult.getErrorDetail())
    }
    override fun onCalculateRouteSuccess(routeResult:AMapCalcRouteResult) {
        console.log("算路成功",routeResult.getErrorCode())
        // The result object is built before the error code is checked. If the code is nonzero, the
        // object is dropped and successCb is not called, so a failed calculation triggers no
        // callback from this method.
        val data:RoutesData = RoutesData("算路成功",0,Map());
        // 错误码为0表示算路成功
        if (routeResult.getErrorCode()==0) {
            // getNaviPaths is iterated as a map from route id to path, and each entry is copied
            // with its key. For example, two candidate routes with ids 12 and 13 give a map with
            // two entries.
            amapNavi.getNaviPaths().forEach { key: Int, value: AMapNaviPath ->
                data.data.set(key, value)
            }
            // The callback runs only after the loop, so it receives all paths at once.
            successCb(data)
        }
    }
    override fun onArriveDestination() {
        console.log("到达目的地后回调函数")
        arriveCb()
    }
    /**
     * Ending emulated navigation reuses arriveCb, so the caller gets the same signal here as for a
     * real arrival.
     */
    override fun onEndEmulatorNavi() {
        console.log("模拟导航停止")
        arriveCb()
    }
    override fun onArrivedWayPoint(wayID:Int):Unit {
    }
    /**
     * The Int failure overload is empty. The only failure handling is the logging in the
     * AMapCalcRouteResult overload above, and neither failure overload calls a callback.
     */
    override fun onCalculateRouteFailure(errorInfo:Int):Unit {
    }
    override fun onGetNavigationText(text:String):Unit {
    }
    /**
     * Only this two-argument overload logs the spoken text; the single-string overload above does
     * nothing.
     */
    override fun onGetNavigationText(type:Int,text:String):Unit {
        console.log("导航播报信息回调函数",text)
    }
    override fun onGpsOpenStatus(enabled:Boolean):Unit {
    }
    override fun onGpsSignalWeak(isWeak:Boolean):Unit {
    }
    /**
     * Each location fix is forwarded unchanged and without logging, so locationUpdateCb runs as
     * often as the engine reports positions.
     */
    override fun onLocationChange(location:AMapNaviLocation):Unit {
        locationUpdateCb(location)
    }
    override fun onNaviInfoUpdate(naviInfo:NaviInfo):Unit {
    }
    override fun onNaviRouteNotify(notifyData:AMapNaviRouteNotifyData):Unit {
    }
    override fun onPlayRing(type:Int):Unit {
    }
    override fun onReCalculateRouteForTrafficJam():Unit {
    }
    override fun onReCalculateRouteForYaw():Unit {
    }

    override fun onServiceAreaUpdate(infoArray:Array<AMapServiceAreaInfo>):Unit {
    }
    override fun onTrafficStatusUpdate():Unit {
    }
    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo:AMapNaviTrafficFacilityInfo):Unit{}
    override fun OnUpdateTrafficFacility(infos:Array<AMapNaviTrafficFacilityInfo>):Unit{}
    override fun hideCross():Unit {
    }
    override fun hideLaneInfo():Unit{}
    override fun hideModeCross():Unit {
    }
    override fun notifyParallelRoad(parallelRoadType:Int):Unit {
    }
    override fun showCross(aMapNaviCross:AMapNaviCross):Unit {
    }
    override fun showLaneInfo(laneInfo:AMapLaneInfo):Unit {
    }
    override fun showLaneInfo(laneInfos:Array<AMapLaneInfo>,laneBackgroundInfo:ByteArray,laneRecommendedInfo:ByteArray):Unit {
    }
    override fun showModeCross(modelCross:AMapModelCross):Unit {
    }
    override fun updateAimlessModeCongestionInfo(aimLessModeCongestionInfo:AimLessModeCongestionInfo):Unit {
    }
    override fun updateAimlessModeStatistics(aimLessModeStat:AimLessModeStat):Unit {
    }
    override fun updateCameraInfo(infoArray:Array<AMapNaviCameraInfo>):Unit {
    }
    override fun updateIntervalCameraInfo(startCameraInfo:AMapNaviCameraInfo,endCameraInfo:AMapNaviCameraInfo,status:Int):Unit {
    }
}
