/*
 * Options for a navigation request: an optional start, optional waypoints, and a required end.
 */
package uts.sdk.modules.guitarMap

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class NaviOptions (
    var start:PointType? = null,
    var wayPoints:UTSArray<PointType>? = null,
    @JsonNotNull
    var end:PointType
) :UTSObject(){

}
