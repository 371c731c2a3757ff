/*
 * Holds a required longitude and latitude, plus an optional address.
 */
package uts.sdk.modules.guitarMap

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class PointType(
    @JsonNotNull
    open var longitude: Number,
    @JsonNotNull
    open var latitude: Number,
    open var address: String? = null) : UTSObject() {
}
