/*
 * Holds a single required BASE_URL string, the value that Modes keeps per mode.
 */
package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class Options(@JsonNotNull
open var BASE_URL: String) : UTSObject()
