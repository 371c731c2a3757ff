package uts.sdk.modules.guitarMap

import com.amap.api.navi.model.AMapNaviPath
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.Map
import io.dcloud.uts.UTSObject

// 自定义返回结构体
open class RoutesData(
    @JsonNotNull
    open var message: String,
    @JsonNotNull
    open var errorCode: Number,
    @JsonNotNull
    open var data: Map<Int,AMapNaviPath>) : UTSObject()
