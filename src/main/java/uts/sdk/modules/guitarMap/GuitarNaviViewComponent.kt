/*
 * Registers the guitar-navi-view tag, backed by an AMapNaviView, and drives navigation through the
 * AMapNavi instance held in mAMapNavi. NVLoad registers a listener whose callbacks emit
 * calculateroute, arrived and locationupdate, and NVLoaded attaches a view listener that emits
 * quit. Callers first use calcRoute, whose outcome reaches the page through that listener, and
 * then startNavi with a chosen route id. NVUnloaded detaches the listener and destroys the view.
 */
package uts.sdk.modules.guitarMap

import android.os.Bundle

import com.amap.api.maps.MapsInitializer
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.enums.NaviType
import com.amap.api.navi.enums.PathPlanningStrategy
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.NaviLatLng

import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.component.IComponentData
import io.dcloud.uts.UTSArray
import io.dcloud.uts.component.UTSComponent
import io.dcloud.uts.console

open class GuitarNaviViewComponent(UTSContext: PageProxy, componentData: IComponentData):
  UTSComponent<AMapNaviView>(UTSContext, componentData) {
  companion object {
    @JvmStatic
    open var name = "guitar-navi-view"
    init {
      UniSDKEngine.registerUniComponent(
        name,
        GuitarNaviViewComponent::class.java,
        GuitarNaviViewElement::class.java
      )
    }
  }

  private lateinit var mAMapNavi: AMapNavi;
  private lateinit var mNaviListener: MyNaviListener;


  /**
   * A placeholder listener with no-op callbacks fills the lateinit field, so NVUnloaded can call
   * remove even if NVLoad never ran and nothing was added.
   */
  init {
    mAMapNavi = AMapNavi.getInstance(`$androidContext`!!)
    mNaviListener = MyNaviListener(
      mAMapNavi,
      { _: RoutesData -> Unit },
      fun() { },
      { _: AMapNaviLocation -> Unit }
    )
  }

  override fun created() {
    console.log("同意隐私协议")
    // 默认弹出协议
    // 隐私接口: 场景1：地图创建前，需要自己同步接口, 设置隐私政策状态, 默认弹出协议
    MapsInitializer.updatePrivacyShow(`$androidContext`!!, true, true);
    // 隐私接口：场景2：地图创建前，需要自己同步接口, 设置隐私政策状态
    MapsInitializer.updatePrivacyAgree(`$androidContext`!!, true);
  }

  override fun NVLoad(): AMapNaviView {
    console.log("NVLoad")
    val naviView = AMapNaviView(`$androidContext`!!)
    naviView.onCreate(Bundle())
    // The placeholder is replaced before being added, so NVUnloaded removes exactly this emitting
    // instance.
    mNaviListener = MyNaviListener(
      mAMapNavi,
      { data: RoutesData ->
        this.`$emit`("calculateroute", data)
      },
      { this.emitHandlerNoResult("arriveDestination") },
      { aMapNaviLocation: AMapNaviLocation -> this.`$emit`("locationupdate", aMapNaviLocation) }
    )
    mAMapNavi.addAMapNaviListener(mNaviListener)
    // The speed only takes effect when startNavi picks NaviType.EMULATOR.
    mAMapNavi.setEmulatorNaviSpeed(150)

    // 设置使用内部语音
    mAMapNavi.setUseInnerVoice(true, true)
    // This works together with the multiple-routes strategy in calcRoute, so several route ids can
    // be offered to startNavi.
    mAMapNavi.setMultipleRouteNaviMode(true)
    return naviView
  }

  // 视图渲染完成后触发
  override fun NVLoaded() {
    if (`$el` != null) {
      // The quit callback goes through emitHandlerNoResult, which maps it to the quit event.
      val naviViewListener = MyNaviViewListener(this, { this.emitHandlerNoResult("quit") })
      val aMapNaviView = `$el`
      aMapNaviView!!.setAMapNaviViewListener(naviViewListener)
    }
  }


  // 视图卸载前触发
  override fun NVUnloaded() {
    console.log("NVUnloaded-取消NaviListener")
    // If the listener were not removed before destroying the view, AMapNavi would keep it and its
    // callbacks would still emit events for this component.
    mAMapNavi.removeAMapNaviListener(mNaviListener)
    `$el`?.onDestroy()
  }

  fun startNavi(routeId: Number, isEmulator: Boolean) {
    // toInt truncates, so 2.9 selects route 2.
    mAMapNavi.selectRouteId(routeId.toInt())

    if (isEmulator == true) {
      mAMapNavi.startNavi(NaviType.EMULATOR)
    } else {
      mAMapNavi.startNavi(NaviType.GPS)
    }
  }

  // 计算路线
  fun calcRoute(endPoint: PointType, wayPoints: UTSArray<PointType>) {
    val endLongitude = endPoint.longitude
    val endLatitude = endPoint.latitude
    // NaviLatLng takes latitude first, so each PointType is reordered; the end point is wrapped in
    // a one-element list.
    val _endPoint = UTSArray<NaviLatLng>()
    _endPoint.push(NaviLatLng(
      endLatitude.toDouble(),
      endLongitude.toDouble(),
    ))
    // Waypoints are converted the same way, and an empty array yields no waypoints.
    val _wayPoints = wayPoints.map { it: PointType ->
      val longitude = it.longitude
      val latitude = it.latitude
      val point = NaviLatLng(
        latitude.toDouble(),
        longitude.toDouble(),
      )
      return@map point
    }
    val strategy = PathPlanningStrategy.DRIVING_MULTIPLE_ROUTES_DEFAULT
    mAMapNavi.calculateDriveRoute(_endPoint, _wayPoints, strategy)
  }

  // 发射事件的封装方法
  fun emitHandlerNoResult(type: String) {
    // The internal name arriveDestination is emitted as arrived, and any name other than these two
    // emits nothing.
    if (type == "quit") {
      `$emit`("quit");
    } else if (type == "arriveDestination") {
      `$emit`("arrived")
    }
  }
}
