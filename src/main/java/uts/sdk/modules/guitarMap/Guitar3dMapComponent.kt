/*
 * Registers the guitar-3d-map tag and backs it with an AMap MapView. The lifecycle runs in order:
 * created sets the privacy states, NVLoad builds the view, and NVUnloaded destroys it. The
 * watchers set up in $init map two page props onto the map, one for the my-location layer and one
 * for the locate button. checkLocationPermission asks for fine location at runtime and only logs
 * the outcome.
 */
package uts.sdk.modules.guitarMap

import android.os.Bundle

import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.MyLocationStyle

import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.component.IComponentData
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uA
import io.dcloud.uts.component.UTSComponent
import io.dcloud.uts.console

open class Guitar3dMapComponent(UTSContext: PageProxy, componentData: IComponentData) :
  UTSComponent<MapView>(UTSContext, componentData) {
  /**
   * These props are set by the page, and the watchers in $init apply each change to the map.
   */
  open var selfLocation = false
  open var showLocationBtn = false
  // 获取位置权限请求码
  private var LOCATION_PERMISSION_CODE: Number = 100;
  // 读取权限请求码
  private var STORAGE_PERMISSION_CODE: Number = 101;

  /**
   * The static init runs when the class loads and binds the tag name to both the component and
   * element classes, so renaming it changes the tag pages must use.
   */
  companion object {
    @JvmStatic
    open var name = "guitar-3d-map"
    init {
      UniSDKEngine.registerUniComponent(
        name,
        Guitar3dMapComponent::class.java,
        Guitar3dMapElement::class.java,
      );
    }
  }

  override fun created() {
    console.log("同意隐私协议")
    // 默认弹出协议
    // 隐私接口: 场景1：地图创建前，需要自己同步接口, 设置隐私政策状态, 默认弹出协议
    MapsInitializer.updatePrivacyShow(`$androidContext`!!, true, true);
    // 隐私接口：场景2：地图创建前，需要自己同步接口, 设置隐私政策状态
    MapsInitializer.updatePrivacyAgree(`$androidContext`!!, true);
  }
  override fun NVLoad(): MapView? {
    console.log("NVLoad执行")
    val mapView: MapView = MapView(`$androidContext`!!);
    // The MapView needs onCreate before its map is used, and an empty Bundle means no saved state
    // is restored.
    mapView.onCreate(Bundle());
    val aMap: com.amap.api.maps.AMap = mapView.map
    return mapView
  }

  // 视图卸载前触发
  override fun NVUnloaded() {
    // This pairs with the onCreate in NVLoad, and the null-safe call skips the destroy when no
    // view was built.
    `$el`?.onDestroy()
  }

  fun checkLocationPermission() {
    console.log("定位权限申请 checkLocationPermission执行")
    // The first lambda handles the grant result and the trailing lambda handles denial with its
    // doNotAskAgain flag; both only log, so no component state depends on the answer.
    UTSAndroid.requestSystemPermission(
      UTSAndroid.getUniActivity()!!,
      _uA(
        "android.permission.ACCESS_FINE_LOCATION"
      ),
      { allRight, grantedList ->
        if (allRight) {
          console.log("用户同意了全部权限")
        } else {
          console.log("用户仅同意了 grantedList中的权限", grantedList)
        }
      }
    ) { doNotAskAgain, _ ->
      console.log("用户拒绝了部分权限，仅允许了grantedList中的权限")
      if (doNotAskAgain) console.log("用户拒绝了权限，并且选择不再询问")
    }
  }

  override fun `$init`() {
    // Each change to true builds a fresh MyLocationStyle and applies it before enabling the layer,
    // so re-enabling always resets the style.
    `$watch`("selfLocation", fun(selfLocation: Boolean, selfLocationOld: Boolean) {
//      根据值执行不同操作
      val mapView = `$el`
      val aMap: com.amap.api.maps.AMap = mapView!!.map
      if (selfLocation) {
        // 开启自身定位
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER)
        aMap.setMyLocationStyle(myLocationStyle)
        aMap.isMyLocationEnabled = true
      } else {
        // 隐藏自身定位
        aMap.isMyLocationEnabled = false
      }
    })
    // This only toggles the button in uiSettings and is independent of whether the location layer
    // from selfLocation is on.
    `$watch`("showLocationBtn", fun(showLocationBtn: Boolean, showLocationBtnOld: Boolean) {
      val mapView = `$el`
      val aMap: com.amap.api.maps.AMap = mapView!!.map
      if (showLocationBtn) {
        // 开启定位按钮
        aMap.uiSettings.isMyLocationButtonEnabled = true
      } else {
        // 隐藏定位按钮
        aMap.uiSettings.isMyLocationButtonEnabled = false
      }
    })
  }
}
