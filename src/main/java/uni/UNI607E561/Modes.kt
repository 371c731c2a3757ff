/*
 * Holds one required Options value each for development and production.
 */
package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class Modes(@JsonNotNull
open var development: Options, @JsonNotNull
open var production: Options) : UTSObject()
