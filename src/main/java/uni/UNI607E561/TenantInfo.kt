package uni.UNI607E561

import io.dcloud.uts.UTSObject

/**
 * settlementType may be absent, so null is the default.
 */
open class TenantInfo(open var settlementType: Number? = null) : UTSObject()
