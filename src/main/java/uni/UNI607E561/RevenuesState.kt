/*
 * Holds two non-null arrays of JSON objects and one non-null JSON object, and __v_create hands
 * this very instance, with the three requested flags, to a RevenuesStateReactiveObject as its raw
 * object.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

internal open class RevenuesState(@JsonNotNull open var detailList: UTSArray<UTSJSONObject>, @JsonNotNull open var order: UTSJSONObject, @JsonNotNull open var otherFeeList: UTSArray<UTSJSONObject>):
  UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RevenuesStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
