package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * How many images to pick; the callback gets their paths, or null when nothing was picked.
 */
open class ImageOptios(@JsonNotNull open var count: Number, @JsonNotNull open var callback: (UTSArray<String>?) -> Unit) : UTSObject()
