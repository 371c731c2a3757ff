package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

/**
 * Registration: car types, the intended one, the submit flag and the document images.
 */
open class CarMdodule(@JsonNotNull open var list: UTSArray<CarListItem>, @JsonNotNull open var active: String, @JsonNotNull open var loading: Boolean, @JsonNotNull open var form: FormPhotoType) : UTSReactiveObject() {
    /**
     * Hands this instance itself to the wrapper, so writes made through the wrapper land in these
     * fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CarMdoduleReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
