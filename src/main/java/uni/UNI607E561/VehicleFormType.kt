/*
 * Holds the six text fields of a vehicle form as a reactive object, all required in the
 * constructor. When the reactive runtime asks for a proxy, __v_create wraps this instance in
 * VehicleFormTypeReactiveObject with the requested readonly, shallow and skip flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class VehicleFormType : UTSReactiveObject {
    @JsonNotNull
    open var carLicense: String

    @JsonNotNull
    open var carColor: String

    @JsonNotNull
    open var carBrandDesc: String

    @JsonNotNull
    open var carRegDate: String

    @JsonNotNull
    open var commonBrandName: String

    @JsonNotNull
    open var commonSeriesName: String

    constructor(carLicense: String, carColor: String, carBrandDesc: String, carRegDate: String, commonBrandName: String, commonSeriesName: String) : super() {
        this.carLicense = carLicense
        this.carColor = carColor
        this.carBrandDesc = carBrandDesc
        this.carRegDate = carRegDate
        this.commonBrandName = commonBrandName
        this.commonSeriesName = commonSeriesName
    }

    /**
     * The wrapper receives this instance itself, not a copy, so writes made through it change
     * these fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return VehicleFormTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
