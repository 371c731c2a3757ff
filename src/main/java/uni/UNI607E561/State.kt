/*
 * Holds app-wide reactive state: the safe area, a login token, the app version, tenant id and
 * settings, and two dictionaries, each kept both as an array and as a map. Router.beforeEach
 * checks state.token and treats null or "" as not logged in. __v_create hands this instance to
 * StateReactiveObject for reactive access.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

open class State(
    safeArea: SafeArea,
    token: String? = null,
    appVersion: String? = null,
    tenantId: String? = null,
    tenantSettings: UTSJSONObject? = null,
    carLevelDict: UTSArray<UTSJSONObject>,
    comboTypeDict: UTSArray<UTSJSONObject>,
    carLevelMap: UTSJSONObject,
    comboTypeMap: UTSJSONObject
) : UTSReactiveObject() {
    @JsonNotNull
    open var safeArea: SafeArea = safeArea
    /**
     * Declared as null, then set in init from the constructor argument; the optional parameters
     * default to null, so a State built without them starts with no token.
     */
    open var token: String? = null
    open var appVersion: String? = null
    open var tenantId: String? = null
    open var tenantSettings: UTSJSONObject? = null
    @JsonNotNull
    open var carLevelDict: UTSArray<UTSJSONObject> = carLevelDict
    @JsonNotNull
    open var comboTypeDict: UTSArray<UTSJSONObject> = comboTypeDict
    @JsonNotNull
    open var carLevelMap: UTSJSONObject = carLevelMap
    @JsonNotNull
    open var comboTypeMap: UTSJSONObject = comboTypeMap
    init {
        this.safeArea = safeArea
        this.token = token
        this.appVersion = appVersion
        this.tenantId = tenantId
        this.tenantSettings = tenantSettings
        this.carLevelDict = carLevelDict
        this.comboTypeDict = comboTypeDict
        this.carLevelMap = carLevelMap
        this.comboTypeMap = comboTypeMap
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return StateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
