/*
 * Holds one location fix as latitude, longitude and address, all required non-null fields.
 */
package uts.sdk.modules.guitarMap

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class LocationResult (@field:JsonNotNull open var latitude: Number, @field:JsonNotNull open var longitude: Number, @field:JsonNotNull open var address: String) :
    UTSObject() {
}
