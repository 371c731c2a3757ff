package uni.UNI607E561

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.toString_number_nullable

/**
 * Reads a stored string; a missing or empty entry gives null.
 */
private fun getStoredString(key: String): String? {
    val value = getStorageSync(key)
    // A stored empty string is treated like a missing key, so both give null.
    if (value == null || value == "") {
        return null
    }
    // Any other stored value must be a String; a non-string entry makes this cast throw.
    return value as String
}

/**
 * Global app state. token, tenantId and tenantSettings start from storage, so a relaunch keeps
 * the login.
 */
val state: State = reactive(State(
    safeArea = SafeArea(0, 0, 0, 0, 0, 0),
    token = getStoredString(LOCAL_STORAGE["TOKEN"] as String),
    appVersion = null,
    tenantId = getStoredString(LOCAL_STORAGE["TENANT_ID"] as String),
    tenantSettings = getStoredString(LOCAL_STORAGE["TENANT_SETTINGS"] as String)?.let { JSON.parse(it) as UTSJSONObject },
    carLevelDict = _uA(),
    comboTypeDict = _uA(),
    carLevelMap = _uO(),
    comboTypeMap = _uO()
))

fun setToken(token: String) {
    // State changes before storage, so the UI already holds the new token if persisting throws.
    state.token = token
    setStorageSync(LOCAL_STORAGE["TOKEN"] as String, token)
}

fun clearToken() {
    state.token = null
    removeStorageSync(LOCAL_STORAGE["TOKEN"] as String)
}

/**
 * A null id is the same as clearing it.
 */
fun setTenantId(tenantId: String?) {
    if (tenantId == null) {
        clearTenantId()
        return
    }
    state.tenantId = tenantId
    setStorageSync(LOCAL_STORAGE["TENANT_ID"] as String, tenantId)
}

fun clearTenantId() {
    state.tenantId = null
    removeStorageSync(LOCAL_STORAGE["TENANT_ID"] as String)
}

/**
 * Settings are stored as JSON text.
 */
fun setTenantSettings(settings: UTSJSONObject) {
    state.tenantSettings = settings
    // Stored as JSON text so the startup parse into state.tenantSettings can rebuild the object.
    setStorageSync(LOCAL_STORAGE["TENANT_SETTINGS"] as String, JSON.stringify(settings))
}

fun getTenantSettings(): UTSJSONObject? {
    return state.tenantSettings
}

fun clearTenantSettings() {
    state.tenantSettings = null
    removeStorageSync(LOCAL_STORAGE["TENANT_SETTINGS"] as String)
}

/**
 * Amounts are shown only when the tenant setting isShowMoney is true.
 */
fun shouldShowMoney(): Boolean {
    // Only a Boolean true counts. Missing settings, a missing key, or values like "true" or 1 all
    // give false.
    return state.tenantSettings?.get("isShowMoney") == true
}

/**
 * Dictionary entries are {value, label}; the map looks a label up by its value.
 */
private fun toDictMap(list: UTSArray<UTSJSONObject>): UTSJSONObject {
    val map = _uO()
    list.forEach(fun(item: UTSJSONObject, _: Number) {
        // Keys are the value as base-10 text, e.g. {value: 2, label: "A"} gives map["2"] = "A". A
        // repeated value keeps the last label.
        map["" + item["value"].toString_number_nullable(10)] = item["label"]
    })
    return map
}

fun setCarLevelDict(list: UTSArray<UTSJSONObject>) {
    // The map is rebuilt from the same list, so lookups follow the list. Each of the two writes
    // notifies on its own.
    state.carLevelDict = list
    state.carLevelMap = toDictMap(list)
}

fun setComboTypeDict(list: UTSArray<UTSJSONObject>) {
    state.comboTypeDict = list
    state.comboTypeMap = toDictMap(list)
}

/**
 * Unknown or null codes give "", which the pages use to hide the tag.
 */
val getCarLevelName: (code: String?) -> String = fun(code: String?): String {
    if (code == null) {
        return ""
    }
    // The label is cast to String, so a non-string label in the dictionary throws here.
    return (state.carLevelMap[code] ?: "") as String
}

val getComboName: (code: String?) -> String = fun(code: String?): String {
    if (code == null) {
        return ""
    }
    return (state.comboTypeMap[code] ?: "") as String
}
