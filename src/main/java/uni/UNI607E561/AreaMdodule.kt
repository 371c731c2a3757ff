package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * Work-city choice: the cities loaded from the server and the chosen city code.
 */
open class AreaMdodule(@JsonNotNull open var list: UTSArray<UTSJSONObject>, @JsonNotNull open var active: String) : UTSReactiveObject() {
    /**
     * Wrappers made here point back to this instance, so list and active changes land on it.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AreaMdoduleReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
