/*
 * Receives user-interface events from the AMap navigation view and logs them. The only event that
 * acts is onNaviCancel, which calls quitCb after the user confirms the exit dialog.
 */
package uts.sdk.modules.guitarMap

import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener

import io.dcloud.uts.component.UTSComponent
import io.dcloud.uts.console

//导航界面监听器
class MyNaviViewListener(private val comp: UTSComponent<AMapNaviView>,private val quitCb: () -> Unit):AMapNaviViewListener {
    init {
        console.log("执行MyNaviViewListener构造函数")
    }
    override fun onNaviSetting() {
        console.log("界面右下角设置按钮的点击回调")
    }
    override fun onNaviCancel() {
        console.log("导航页面左下角返回按钮点击后弹出的『退出导航』对话框中选择『确定』后的回调接口。")
        // This is the only path to quitCb in this listener, and it runs after the confirmation has
        // already been logged.
        quitCb();
    }
    override fun onNaviBackClick() : Boolean {
        console.log("退出导航")
        // Returns false and never calls quitCb, so pressing back only logs here; leaving
        // navigation goes through onNaviCancel.
        return false
    }
    override fun onNaviMapMode(mode:Int):Unit{
        console.log("onNaviMapMode")
    }
    override fun onNaviTurnClick():Unit{
        console.log("onNaviTurnClick")
    }
    override fun onNextRoadClick():Unit{
        console.log("onNextRoadClick")
    }
    override fun onScanViewButtonClick():Unit{

        console.log("点击全览")
    }
    override fun onLockMap(isLock: Boolean): Unit {
        console.log("onLockMap")
    }
    override fun onNaviViewLoaded(): Unit {
        console.log("onNaviViewLoaded")
    }
    override fun onMapTypeChanged(mapType: Int): Unit {
        console.log("onNaviViewLoaded")

    }
    override fun onNaviViewShowMode(showMode: Int): Unit {
        console.log("onNaviViewLoaded")

    }
}
