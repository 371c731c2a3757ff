/*
 * Wraps a State so that each of its nine properties is read and written through the raw object
 * rather than the wrapper's own fields. Getters pass the raw value, the property name and the
 * readonly and shallow flags to _tRG. Setters first ask __v_canSet, then store on the raw object
 * and report the old and new values to _tRS. Clones keep the same raw object, so every wrapper
 * over one State shares its data, while each wrapper keeps its own flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * Turns off the compiler's visibility and unused-parameter diagnostics for this class, so its code
 * can reach library members that are not otherwise visible to it.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_ANONYMOUS_PARAMETER")
internal class StateReactiveObject(__v_raw: State, __v_isReadonly: kotlin.Boolean, __v_isShallow: kotlin.Boolean, __v_skip: kotlin.Boolean): State(__v_raw.safeArea, __v_raw.token, __v_raw.appVersion, __v_raw.tenantId, __v_raw.tenantSettings, __v_raw.carLevelDict, __v_raw.comboTypeDict, __v_raw.carLevelMap, __v_raw.comboTypeMap), io.dcloud.uniapp.vue.IUTSReactive<State> {
    /**
     * Every overridden property below reads and writes this object. The values copied into the
     * State constructor are a snapshot from construction that these accessors never consult.
     */
    override var __v_raw: State = __v_raw
    override var __v_isReadonly: kotlin.Boolean = __v_isReadonly
    override var __v_isShallow: kotlin.Boolean = __v_isShallow
    override var __v_skip: kotlin.Boolean = __v_skip
    /**
     * Each of these three calls the IUTSReactive implementation explicitly through
     * super<IUTSReactive>, not the one inherited through State.
     */
    override fun toJSON(): Any? = super<IUTSReactive>.toJSON()
    override fun toLog(): Any? = super<IUTSReactive>.toLog()
    override fun toLogV2Simple(): Any? = super<IUTSReactive>.toLogV2Simple()
    /**
     * Builds a new wrapper over the same raw State with the given flags. Because the raw object is
     * shared, a write through a clone is seen by every other wrapper of that State.
     */
    override fun __v_clone(__v_isReadonly: kotlin.Boolean, __v_isShallow: kotlin.Boolean, __v_skip: kotlin.Boolean): StateReactiveObject {
        return StateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var safeArea: SafeArea
        get() {
            // The getter returns whatever _tRG returns, not the raw field directly, and it always
            // passes both of this wrapper's flags along.
            return _tRG(__v_raw, "safeArea", __v_raw.safeArea, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the setter returns quietly: no exception is thrown, the raw
            // field stays as it was and _tRS is not called.
            if (!__v_canSet("safeArea")) {
                return
            }
            // The old value is read before the store because reading it afterwards would hand _tRS
            // the new value twice.
            val oldValue = __v_raw.safeArea
            __v_raw.safeArea = value
            _tRS(__v_raw, "safeArea", oldValue, value)
        }
    /**
     * token, appVersion, tenantId and tenantSettings are nullable, so null is stored on the raw
     * object and passed to _tRS like any other value.
     */
    override var token: kotlin.String?
        get() {
            return _tRG(__v_raw, "token", __v_raw.token, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("token")) {
                return
            }
            // Example: with token "b", assigning "a" makes the raw token "a" and calls _tRS with
            // "b" and then "a".
            val oldValue = __v_raw.token
            __v_raw.token = value
            _tRS(__v_raw, "token", oldValue, value)
        }
    override var appVersion: kotlin.String?
        get() {
            return _tRG(__v_raw, "appVersion", __v_raw.appVersion, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("appVersion")) {
                return
            }
            val oldValue = __v_raw.appVersion
            __v_raw.appVersion = value
            _tRS(__v_raw, "appVersion", oldValue, value)
        }
    override var tenantId: kotlin.String?
        get() {
            return _tRG(__v_raw, "tenantId", __v_raw.tenantId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("tenantId")) {
                return
            }
            val oldValue = __v_raw.tenantId
            __v_raw.tenantId = value
            _tRS(__v_raw, "tenantId", oldValue, value)
        }
    override var tenantSettings: UTSJSONObject?
        get() {
            return _tRG(__v_raw, "tenantSettings", __v_raw.tenantSettings, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("tenantSettings")) {
                return
            }
            val oldValue = __v_raw.tenantSettings
            __v_raw.tenantSettings = value
            _tRS(__v_raw, "tenantSettings", oldValue, value)
        }
    /**
     * Only assigning a whole new array runs this setter; changing elements inside the existing
     * carLevelDict array does not pass through it.
     */
    override var carLevelDict: UTSArray<UTSJSONObject>
        get() {
            return _tRG(__v_raw, "carLevelDict", __v_raw.carLevelDict, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("carLevelDict")) {
                return
            }
            val oldValue = __v_raw.carLevelDict
            __v_raw.carLevelDict = value
            _tRS(__v_raw, "carLevelDict", oldValue, value)
        }
    override var comboTypeDict: UTSArray<UTSJSONObject>
        get() {
            return _tRG(__v_raw, "comboTypeDict", __v_raw.comboTypeDict, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("comboTypeDict")) {
                return
            }
            val oldValue = __v_raw.comboTypeDict
            __v_raw.comboTypeDict = value
            _tRS(__v_raw, "comboTypeDict", oldValue, value)
        }
    override var carLevelMap: UTSJSONObject
        get() {
            return _tRG(__v_raw, "carLevelMap", __v_raw.carLevelMap, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("carLevelMap")) {
                return
            }
            val oldValue = __v_raw.carLevelMap
            __v_raw.carLevelMap = value
            _tRS(__v_raw, "carLevelMap", oldValue, value)
        }
    /**
     * As with carLevelMap, only a newly assigned object goes through this setter, not keys changed
     * on the existing one.
     */
    override var comboTypeMap: UTSJSONObject
        get() {
            return _tRG(__v_raw, "comboTypeMap", __v_raw.comboTypeMap, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("comboTypeMap")) {
                return
            }
            val oldValue = __v_raw.comboTypeMap
            __v_raw.comboTypeMap = value
            _tRS(__v_raw, "comboTypeMap", oldValue, value)
        }
}
