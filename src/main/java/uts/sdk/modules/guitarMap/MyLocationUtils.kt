/*
 * Starts AMap location in two modes. Continuous location reuses one client created with the
 * helper, restarting it with a fresh listener and options on each call. One-shot location builds a
 * new client per call, and its listener destroys that client after the first update.
 * enableHighAccuracy defaults to true when omitted.
 */
package uts.sdk.modules.guitarMap

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import io.dcloud.uts.UTSAndroid

open class MyLocationUtils (
) {
    private var locationClientContinue : AMapLocationClient

    init {
        locationClientContinue = AMapLocationClient(UTSAndroid.appContext!!)
    }

    open fun getAmapOnceLocation(options: SingleLocationOptions, successCallback : (result : LocationResult) -> Unit){
        val enableHighAccuracy = options.enableHighAccuracy ?: true
        val client = AMapLocationClient(UTSAndroid.appContext!!)

        client.setLocationListener(MyAMapLocationListener(successCallback = successCallback, locationClient = client,isOnce= true))
        val locationOption = AMapLocationClientOption()
        // 使用高精度定位
        if (enableHighAccuracy) {
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        }
        //单次定位
        locationOption.setOnceLocation(true)
        // 不使用缓存定位结果
        locationOption.isLocationCacheEnable = false
        client.setLocationOption(locationOption)
        // 启动定位
        client.startLocation()
    }
    open fun startAmapLocation(options: ContinueLocationOptions, successCallback : (result : LocationResult) -> Unit){
        // Stops any running session before the listener and options are replaced.
        stopLocation()
        val enableHighAccuracy = options.enableHighAccuracy ?: true
        val intervel = options.intervel


        val listener = MyAMapLocationListener(successCallback = successCallback, locationClient = locationClientContinue,isOnce = false)
        locationClientContinue.setLocationListener(listener)

        val locationOption = AMapLocationClientOption()

        // 使用高精度定位
        if (enableHighAccuracy) {
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        }
        // 定位间隔
        if (intervel != null) {
            // The interval is truncated to a whole number, so 2000.7 becomes 2000; with no
            // interval, the option's default applies.
            locationOption.setInterval(intervel.toLong())
        }

        locationClientContinue.setLocationOption(locationOption)
        // 启动定位
        locationClientContinue.startLocation()
    }

    open fun stopLocation(){
        locationClientContinue.stopLocation()
    }

    /**
     * Releases the continuous client; init calls this just before replacing the whole helper.
     */
    open fun destory(){
        locationClientContinue.onDestroy()
    }

}
