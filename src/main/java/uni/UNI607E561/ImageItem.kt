package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * A titled image entry; title and url are required, non-null strings.
 */
open class ImageItem(@JsonNotNull open var title: String, @JsonNotNull open var url: String) : UTSObject()
