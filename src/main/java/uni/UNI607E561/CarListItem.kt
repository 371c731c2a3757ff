package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * A car type the driver can intend to drive: picture, name and its code.
 */
open class CarListItem(@JsonNotNull open var image: String, @JsonNotNull open var name: String, @JsonNotNull open var id: String) : UTSObject()
