/*
 * Holds the state of a car list screen: its cover and name, the loaded rows with paging, loading
 * and error status, and flags for the location and battery-optimization permission prompts and for
 * screen size. As a UTSReactiveObject, it hands out a reactive wrapper through __v_create.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * carCover, carName, dataList, loadingError, currentPage and total have no defaults and must be
 * passed in. Each flag starts false and the timer starts null.
 */
open class CarListState (
    @JsonNotNull
    open var carCover: String,
    @JsonNotNull
    open var carName: String,
    @JsonNotNull
    open var loading: Boolean = false,
    @JsonNotNull
    open var dataList: UTSArray<UTSJSONObject>,
    @JsonNotNull
    open var isEnded: Boolean = false,
    @JsonNotNull
    open var loadingError: String,
    @JsonNotNull
    open var currentPage: Number,
    @JsonNotNull
    open var total: Number,
    @JsonNotNull
    open var isNotEmpty: Boolean = false,
    // 定位权限相关
    @JsonNotNull
    open var showLocationPermission: Boolean = false,
    @JsonNotNull
    open var locationPermissionGranted: Boolean = false,
    @JsonNotNull
    open var locationLoading: Boolean = false,
    // 屏幕适配
    @JsonNotNull
    open var isSmallScreen: Boolean = false,
    // 省电管理权限相关
    @JsonNotNull
    open var showBatteryOptimizationPermission: Boolean = false,
    @JsonNotNull
    open var batteryOptimizationPermissionGranted: Boolean = false,
    @JsonNotNull
    open var hasRequestedBatteryOptimization: Boolean = false,
    // 权限状态监听定时器
    open var iosPermissionMonitorTimer: Number? = null
): UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CarListStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
