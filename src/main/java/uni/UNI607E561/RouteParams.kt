/*
 * Holds to and from routes plus a no-argument next callback.
 */
package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RouteParams (
    @JsonNotNull var to: Route,
    @JsonNotNull var from: Route,
    var next: () -> Unit,
) : UTSObject() {
}
