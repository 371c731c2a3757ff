/*
 * Wraps a FormPhotoType in the framework's reactive protocol for five string fields: steer,
 * driver, car, idCardFront and idCardBack. Each getter passes the raw object, the field name, its
 * current value and the readonly and shallow flags to _tRG, and returns whatever _tRG returns.
 * Each setter first asks __v_canSet, then writes the raw field and reports both the old and the
 * new value to _tRS. Wrappers made by __v_clone share one raw object, so a write through one is
 * seen through the other.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Reactive wrapper over a FormPhotoType: every field read and write goes to __v_raw, so the wrapper
 * holds no state of its own.
 */
class FormPhotoTypeReactiveObject : FormPhotoType, IUTSReactive<FormPhotoType> {

    /**
     * This is the one object that all five accessors read and write.
     */
    override var __v_raw: FormPhotoType
    override var __v_isReadonly: Boolean = false
    override var __v_isShallow: Boolean = false
    override var __v_skip: Boolean = false

    /**
     * The superclass constructor gets the raw object's values as they stand at construction, but
     * the accessors below go to __v_raw rather than to those copies.
     */
    constructor(__v_raw: FormPhotoType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(steer = __v_raw.steer, driver = __v_raw.driver, car = __v_raw.car, idCardFront = __v_raw.idCardFront, idCardBack = __v_raw.idCardBack) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }

    /**
     * Only the three flags change here. The same raw object is passed on and is not copied.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FormPhotoTypeReactiveObject {
        return FormPhotoTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }

    override var steer: String
        get(): String {
            return _tRG(this.__v_raw, "steer", this.__v_raw.steer, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the write is dropped with no error and _tRS is not called.
            // The other four setters follow the same order.
            if (!__v_canSet("steer")) {
                return
            }
            // The old value has to be read before the assignment, or _tRS would receive the new
            // value twice.
            val old = this.__v_raw.steer
            this.__v_raw.steer = value
            _tRS(this.__v_raw, "steer", old, value)
        }
    override var driver: String
        get(): String {
            return _tRG(this.__v_raw, "driver", this.__v_raw.driver, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("driver")) {
                return
            }
            val old = this.__v_raw.driver
            this.__v_raw.driver = value
            _tRS(this.__v_raw, "driver", old, value)
        }
    override var car: String
        get(): String {
            return _tRG(this.__v_raw, "car", this.__v_raw.car, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("car")) {
                return
            }
            val old = this.__v_raw.car
            this.__v_raw.car = value
            _tRS(this.__v_raw, "car", old, value)
        }
    override var idCardFront: String
        get(): String {
            return _tRG(this.__v_raw, "idCardFront", this.__v_raw.idCardFront, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("idCardFront")) {
                return
            }
            val old = this.__v_raw.idCardFront
            this.__v_raw.idCardFront = value
            _tRS(this.__v_raw, "idCardFront", old, value)
        }
    override var idCardBack: String
        get(): String {
            return _tRG(this.__v_raw, "idCardBack", this.__v_raw.idCardBack, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("idCardBack")) {
                return
            }
            val old = this.__v_raw.idCardBack
            this.__v_raw.idCardBack = value
            _tRS(this.__v_raw, "idCardBack", old, value)
        }
}
