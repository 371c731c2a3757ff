/*
 * Carries a message, a numeric type, and lat, lng, speed, altitude and bearing values as a
 * UTSObject, with every field tagged @JsonNotNull.
 */
package uts.sdk.modules.xtfGpslocation

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * All seven properties are non-null constructor parameters without defaults, so each must be given
 * when an instance is built.
 */
open class LoctionData(
    @JsonNotNull open var msg : String,
    @JsonNotNull open var type: Number,
    @JsonNotNull open var lat: Number,
    @JsonNotNull open var lng: Number,
    @JsonNotNull open var speed: Number,
    @JsonNotNull open var altitude: Number,
    @JsonNotNull open var bearing: Number
    ) : UTSObject() {
}
