package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * An entry of the mine tab's order menu; type is an ORDER_STATUS value.
 */
open class MyOrderMenuItem(@JsonNotNull open var type: String, @JsonNotNull open var name: String, @JsonNotNull open var icon: String) : UTSObject()
