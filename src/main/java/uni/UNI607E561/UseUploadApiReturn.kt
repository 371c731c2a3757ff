/*
 * Bundles two image-picking callbacks, each taking an ImageOptios, into an open UTSObject.
 */
package uni.UNI607E561

import io.dcloud.uts.UTSObject

open class UseUploadApiReturn(
    open var chooseImage: (ImageOptios) -> Unit,
    open var chooseImageFromCamera: (ImageOptios) -> Unit
) : UTSObject() {
}
