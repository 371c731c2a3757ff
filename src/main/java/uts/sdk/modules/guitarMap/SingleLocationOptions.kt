package uts.sdk.modules.guitarMap

import io.dcloud.uts.UTSObject

/**
 * 单次定位
 */
 open class SingleLocationOptions(
    open var enableHighAccuracy: Boolean? = null) : UTSObject() {}
