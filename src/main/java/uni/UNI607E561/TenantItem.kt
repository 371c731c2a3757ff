package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * A tenant (fleet) the driver's phone belongs to.
 */
open class TenantItem(@JsonNotNull open var id: String, @JsonNotNull open var name: String) : UTSObject()
