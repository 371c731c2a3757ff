package uni.UNI607E561

import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uts._uA
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess

/**
 * Image pickers: from the album or from the camera. The callback gets the picked paths, or null
 * when the user cancels or picking fails.
 */
fun useUploadApi(): UseUploadApiReturn {
    // sourceType is wrapped in a one-item array, so each picker offers only its own source.
    val chooseFrom = fun(options: ImageOptios, sourceType: String) {
        uni_chooseImage(ChooseImageOptions(
            count = options.count,
            sourceType = _uA(sourceType),
            success = fun(res: ChooseImageSuccess) {
                // count from the options caps how many images can be picked.
                options.callback(res.tempFilePaths)
            },
            fail = fun(_) {
                options.callback(null)
            }
        ))
    }
    val chooseImage = fun(options: ImageOptios) {
        chooseFrom(options, "album")
    }
    val chooseImageFromCamera = fun(options: ImageOptios) {
        chooseFrom(options, "camera")
    }
    return UseUploadApiReturn(chooseImage = chooseImage, chooseImageFromCamera = chooseImageFromCamera)
}
