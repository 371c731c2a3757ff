package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Image of each registration document slot.
 */
open class InfoImageType(@JsonNotNull open var DRIVER: String, @JsonNotNull open var STEER: String, @JsonNotNull open var CAR: String, @JsonNotNull open var ID_CARD_FRONT: String, @JsonNotNull open var ID_CARD_BACK: String) : UTSObject()
