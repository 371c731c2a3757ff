/*
 * Wraps device positioning, reverse geocoding and hand-off to a navigation app. getGpsLocation
 * starts background location updates and turns the first data callback into a promise.
 * getOnceLocation builds on that through Main.LOCATION, reads the coordinates under whichever key
 * is present, and either hands a LocationSuccess to its callback or shows a failure toast. Each
 * area lookup sends one HTTP request with the coordinates as strings and settles its promise from
 * the request's success or fail callback.
 */
package uni.UNI607E561

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import io.dcloud.uniapp.extapi.request
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.JSON
import io.dcloud.uts._uO
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.xtfGpslocation.LocData
import uts.sdk.modules.xtfGpslocation.isProviderEnabled
import uts.sdk.modules.xtfGpslocation.openLocSetting
import uts.sdk.modules.xtfGpslocation.requestBackgroundLocPer
import uts.sdk.modules.xtfGpslocation.onStartLocs
import uts.sdk.modules.xtfGpslocation.stop

open class Location {
    /**
     * Sent as the key parameter of the reverse-geocoding request; it is the only state the class
     * keeps.
     */
    private val key = "YOUR_AMAP_KEY"


    open fun getGpsLocation(): UTSPromise<Any> {
        // The settings screen is opened without waiting, so the permission request and locating
        // start even if the provider is still off.
        if (!isProviderEnabled()) {
            openLocSetting()
        }
        requestBackgroundLocPer()
       // The promise settles on the first data callback: a failure answer (code 2, a location
       // permission missing) rejects it, a fix resolves it. Without any callback it stays pending.
       return  UTSPromise<Any> {
            resolve, reject ->
        onStartLocs(LocData(backgroud = true),{ data ->
            if (numberEquals(data.type, 2)) reject(data) else resolve(data)
        })
        }
    }

    open fun closeGpsLocation() {
        stop(true)
    }

    /**
     * Runs the callback at once and synchronously; openNavigationApp goes through it.
     */
    open fun init(callback: () -> Unit) {
        callback()
    }

    open fun openLocation() {
        val intent  = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The !! throws if no uni activity is available.
        UTSAndroid.getUniActivity()!!.startActivity(intent);
    }

    open fun getOnceLocation(callback: (LocationSuccess) -> Unit):UTSPromise<Unit> {
        return wrapUTSPromise({
        Main.LOCATION.getGpsLocation().then {
           res ->
            val jsonStr = JSON.parse(JSON.stringify(res)) as UTSJSONObject
            // location providers report coordinates under different keys
            val lngValue = (jsonStr["longitude"] ?: jsonStr["lng"] ?: jsonStr["lon"]) as Any
            val latValue = (jsonStr["latitude"] ?: jsonStr["lat"]) as Any
            console.log("Lng:",lngValue,"Lat:",latValue)
            // Each coordinate is written as a base-10 string and read back with parseFloat, so a
            // resolved 116.4 reaches LocationSuccess as the Number 116.4.
            val lat = "" + latValue.toString(10)
            val lng = "" + lngValue.toString(10)
            callback(
                LocationSuccess(
                    parseFloat(lat),
                    parseFloat(lng)
                )
            )
        }.catch{
            // On rejection the callback is never called; the user only sees the toast.
            console.error("获取定位失败:", it)
            showToast(
                ShowToastOptions(
                    title = "定位失败，请检查定位权限",
                    icon = "none",
                )
            )

        }
        })
    }

    open fun getAreaCodeByLocation(
        lng : Number,
        lat : Number
    ): UTSPromise<*> {
        return UTSPromise<Any> {
            resolve, reject ->
            val osData = _uO(
                "key" to key,
                "location" to lng.toString(10) +" ,"+ lat.toString(10),
                "extensions" to "base"
            )
            request<Any>(
                options = RequestOptions(
                    url = "https://restapi.amap.com/v3/geocode/regeo",
                    data = osData,
                    success = {
                        res ->
                        val data = res.data as UTSJSONObject
                        console.log((data["regeocode"] as UTSJSONObject)["addressComponent"])
                        resolve((data["regeocode"] as UTSJSONObject)["addressComponent"])
                    },
                    fail = {
                        res->
                        reject(res)
                    }
                )
            )
        }
    }
    open fun getAreaCodeByLocationByTianditu(
        lng : Number,
        lat : Number
    ): UTSPromise<*> {
        return UTSPromise<Any> {
            resolve, reject ->
            val osData = _uO(
                "lon" to (""+lng.toString(10)) ,
                "lat" to (""+lat.toString(10))
            )
            request<Any>(
                options = RequestOptions(
                    url = "${env.BASE_URL}/common/tianditu/location",
                    data = osData,
                    method = "GET",
                    success = {
                            res ->
                        val data = res.data as UTSJSONObject
                        resolve(data)
                    },
                    fail = {
                            res->
                        reject(res)
                    }
                )
            )
        }
    }
    /**
     * endName is escaped for the URI query; the coordinates go in as given.
     */
    open fun openNavigationApp(latitude: String,longitude :String, endName:String) {
        this.init {
        val url = "amapuri://navi/?sourceApplication=myApp&poiname=${Uri.encode(endName)}&lat=${latitude}&lon=${longitude}&dev=0&style=2";
        val uri = Uri.parse(url);
        val intent  = Intent(Intent.ACTION_VIEW, uri);
        val activity = UTSAndroid.getUniActivity()!!
        // Any Throwable from startActivity, such as no app handling the amapuri scheme, becomes a
        // toast instead of propagating.
        try {
            activity.startActivity(intent);
        } catch(err: Throwable) {
            showToast(
                ShowToastOptions(
                    title = "请确认是否已安装了高德地图",
                    icon = "none",
                )
            )
        }
        }
    }
}

/**
 * Shared top-level instance for callers that need no separate Location.
 */
val defaultLocation = Location()
