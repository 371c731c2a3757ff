/*
 * Wraps two Android operations on the host activity: setting screen orientation, and requesting
 * system permissions with a result callback. The permission flow rejects package names other than
 * the two listed ones with a toast. If nothing is denied, it reports success at once; otherwise it
 * asks the user and rechecks the grant before calling back.
 */
package uts.sdk.modules.guitarMap

import android.content.pm.ActivityInfo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class PlatformUtils {
    open fun setScreenOrientation(type: Number) {
        // Only the value 1 selects landscape; any other number, including 0 or a negative, gives
        // portrait.
        if (numberEquals(type, 1)) {
            UTSAndroid.getUniActivity()!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            UTSAndroid.getUniActivity()!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
    /**
     * 权限申请及调用接口需要的权限
     */

    open fun permissionsRequest(permissionNeed:UTSArray<String>,callback: (allRight:Boolean, errInfo:String) -> Unit){
        // 仅标准基座支持
        if(UTSAndroid.getAppContext()?.packageName != "io.dcloud.uniappx" && UTSAndroid.getAppContext()?.packageName != "io.dcloud.HBuilder"){
            showToast(ShowToastOptions(title = "自定义基座不支持当前测试"))
            // Returns without invoking the callback, so the caller gets no result in this case.
            return
        }
        // 先检查是否申请过
        if (UTSAndroid.getSystemPermissionDenied(UTSAndroid.getUniActivity()!!,permissionNeed)!!.isEmpty()) {
            callback(true,"已具备权限")
            return
        }
        // 申请权限用弹窗处理,申请权限
        
        UTSAndroid.requestSystemPermission(
            UTSAndroid.getUniActivity()!!, permissionNeed,
            fun      (allRight, grantedList){
                if (allRight) {
                    // Even when allRight is true, the denied list and the granted check are both
                    // rechecked, and each mismatch reports failure with its own message.
                    if (UTSAndroid.getSystemPermissionDenied(UTSAndroid.getUniActivity()!!,permissionNeed)!!.isNotEmpty()) {
                        callback(false,"权限请求完成,getSystemPermissionDenied 失败")
                        return
                    }
                    if (!UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!,permissionNeed)) {
                        callback(false,"权限请求完成,checkSystemPermissionGranted 失败")
                        return
                    }
                } else {
                     callback(false,"用户拒绝了部分权限")
                     return
                }
                callback(true,"")
            }
            , fun       (doNotAskAgain, grantedList){
                callback(false,"用户拒绝了部分权限")
                return
            }
    );
    }
}
