/*
 * Wraps a single route url, marked non-null for JSON conversion.
 */
package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class Route (
    @JsonNotNull var url: String,
) : UTSObject() {
}
