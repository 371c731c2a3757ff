package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * Plain state holder for a page; reactivity comes from the wrapper built in __v_create, not from
 * these fields.
 */
open class State__9 (
    @JsonNotNull
    var carCover: String,
    @JsonNotNull
    var carName: String,
    @JsonNotNull
    var loading: Boolean = false,
    @JsonNotNull
    var dataList: UTSArray<UTSJSONObject>,
    @JsonNotNull
    var isEnded: Boolean = false,
    @JsonNotNull
    var loadingError: String,
    @JsonNotNull
    var currentPage: Number,
    @JsonNotNull
    var total: Number,
    @JsonNotNull
    var isNotEmpty: Boolean = false,
    // 定位权限相关
    @JsonNotNull
    var showLocationPermission: Boolean = false,
    @JsonNotNull
    var locationPermissionGranted: Boolean = false,
    @JsonNotNull
    var locationLoading: Boolean = false,
    // 屏幕适配
    @JsonNotNull
    var isSmallScreen: Boolean = false,
    // 省电管理权限相关
    @JsonNotNull
    var showBatteryOptimizationPermission: Boolean = false,
    @JsonNotNull
    var batteryOptimizationPermissionGranted: Boolean = false,
    @JsonNotNull
    var hasRequestedBatteryOptimization: Boolean = false,
    // 权限状态监听定时器
    var iosPermissionMonitorTimer: Number? = null
): UTSReactiveObject() {
    /**
     * Wraps this same instance rather than a copy, so writes made through the wrapper change this
     * object's fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return State__9ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
