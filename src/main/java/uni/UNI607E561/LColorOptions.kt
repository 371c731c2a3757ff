/*
 * Options object carrying an optional color format and gradient type.
 */
package uni.UNI607E561

import io.dcloud.uts.UTSObject

open class LColorOptions(
    open var format: String? = null,
    open var gradientType: String? = null
) : UTSObject() {
}
