package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * SMS-code countdown: seconds left, and whether the countdown is showing.
 */
open class CountTimeType(@JsonNotNull open var time: Number, @JsonNotNull open var showCount: Boolean) : UTSObject()
