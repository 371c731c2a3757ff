/*
 * Holds the three driver form fields as non-null strings in a reactive object, and __v_create
 * wraps the instance in DriverFormTypeReactiveObject with the readonly, shallow and skip flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

// 定义表单数据类型
open class DriverFormType (
    @JsonNotNull open var driverName: String,
    @JsonNotNull open var idCardNumber: String,
    @JsonNotNull open var initialLicenseDate: String
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DriverFormTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
