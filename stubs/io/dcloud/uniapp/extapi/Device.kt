// Stand-in for the uni-app x runtime (io.dcloud.uniapp.extapi): system and app info, screen units
// and location, written from this app's calls. The values come from the real Android package,
// display and LocationManager.
package io.dcloud.uniapp.extapi

import android.location.LocationManager
import android.provider.Settings
import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniGetAppBaseInfo.GetAppBaseInfoOptions
import uts.sdk.modules.DCloudUniGetAppBaseInfo.GetAppBaseInfoResult
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoOptions
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniLocation.GetLocationOptions
import uts.sdk.modules.DCloudUniLocation.GetLocationSuccess
import uts.sdk.modules.DCloudUniLocation.IGetLocationFail

/** Screen width in logical pixels (375 before the app has a context). */
internal fun screenWidth(): Double {
    val metrics = UTSAndroid.getAppContext()?.resources?.displayMetrics ?: return 375.0
    return metrics.widthPixels / metrics.density.toDouble()
}

/** 750rpx is the screen width. */
fun rpx2px(rpx: Number): Number = rpx.toDouble() * screenWidth() / 750

private fun appVersion(): String? = context().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }

fun getSystemInfo(options: GetSystemInfoOptions) = postMain {
    val result = try {
        GetSystemInfoResult(screenWidth(), appVersion(), Settings.Secure.getString(context().contentResolver, Settings.Secure.ANDROID_ID) ?: "")
    } catch (e: Exception) {
        options.fail?.invoke(UniError("uni-getSystemInfo", 1, "getSystemInfo:fail $e"))
        return@postMain
    }
    options.success?.invoke(result)
}

fun getAppBaseInfo(options: GetAppBaseInfoOptions?): GetAppBaseInfoResult = GetAppBaseInfoResult(appVersion())

private class LocationFail(errMsg: String) : UniError("uni-location", 1505021, errMsg), IGetLocationFail

/** The GPS provider's last known location. */
fun getLocation(options: GetLocationOptions) = postMain {
    val location = try {
        (context().getSystemService(android.content.Context.LOCATION_SERVICE) as LocationManager).getLastKnownLocation(LocationManager.GPS_PROVIDER)
    } catch (e: SecurityException) {
        null
    }
    if (location == null) options.fail?.invoke(LocationFail("getLocation:fail no location"))
    else options.success?.invoke(GetLocationSuccess(location.latitude, location.longitude))
}
