/*
 * Receives AMap location updates and forwards each successful fix to a callback as a
 * LocationResult. When built for one-shot use, it destroys its client after the first update.
 */
package uts.sdk.modules.guitarMap

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import io.dcloud.uts.console
import kotlin.properties.Delegates

open class MyAMapLocationListener : AMapLocationListener {
    open lateinit var successCallback: (result: LocationResult) -> Unit
    open lateinit var locationClient: AMapLocationClient
    open var isOnce: Boolean by Delegates.notNull()
    constructor(successCallback: (result: LocationResult) -> Unit, locationClient: AMapLocationClient, isOnce: Boolean) {
        this.locationClient = locationClient;
        this.successCallback = successCallback;
        this.isOnce = isOnce;
    }
    override fun onLocationChanged(location: AMapLocation): Unit {
        console.log("定位监听器");
        console.log("location 不为null", location.getErrorCode());
        // Only error code 0 counts as success; failed fixes are dropped without calling the
        // callback.
        if (location.getErrorCode() == 0) {
            val latitude = location.getLatitude();
            val longitude = location.getLongitude();
            val address = location.getAddress();
            val result = LocationResult(latitude = latitude, longitude = longitude, address = address);
            this.successCallback(result);
            console.log("解析坐标结果-经度", location.getLongitude());
            console.log("解析坐标结果-纬度", location.getLatitude());
            console.log("解析坐标结果-地址", location.getAddress());
        }
        // This runs whether or not the fix succeeded, so a one-shot client is released after
        // exactly its first update, success or failure.
        if (this.isOnce) {
            this.locationClient.onDestroy();
        }
    }
    ;
}
