/*
 * Gives TenantState reactive access by routing each property through __v_raw: getters go through
 * _tRG with the proxy's flags, and setters go through __v_canSet, then the raw write, then _tRS.
 * __v_clone builds another proxy over the same raw object with new flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * Proxy over TenantState with the same read-track and write-trigger pattern as
 * DriverStateReactiveObject.
 */
@Suppress("invisible_reference", "invisible_member")
internal class TenantStateReactiveObject : TenantState, IUTSReactive<TenantState> {
  override var __v_raw: TenantState
  override var __v_isReadonly: Boolean
  override var __v_isShallow: Boolean
  override var __v_skip: Boolean
  /**
   * The four values passed to the superclass only satisfy its constructor; tenantList is passed by
   * reference, so the snapshot and __v_raw hold the same array object.
   */
  constructor(__v_raw: TenantState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(
    __v_raw.tenantList,
    __v_raw.selectedTenantId,
    __v_raw.loading,
    __v_raw.confirmLoading
  ) {
    this.__v_raw = __v_raw
    this.__v_isReadonly = __v_isReadonly
    this.__v_isShallow = __v_isShallow
    this.__v_skip = __v_skip
  }
  override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): TenantStateReactiveObject {
    return TenantStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
  }
  override var tenantList: UTSArray<TenantItem>
    get() {
  	// The shallow flag goes to _tRG along with the array, so whether the items inside tenantList
  	// are wrapped as well is left to _tRG.
  	return _tRG(__v_raw, "tenantList", __v_raw.tenantList, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("tenantList")) {
        return
      }
      // Only replacing the whole array runs this setter; changing items inside the existing array
      // never passes through here.
      val `oldValue` = __v_raw.tenantList
      __v_raw.tenantList = value
      _tRS(__v_raw, "tenantList", oldValue, value)
    }
  override var selectedTenantId: String?
    get() {
  	return _tRG(__v_raw, "selectedTenantId", __v_raw.selectedTenantId, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("selectedTenantId")) {
        return
      }
      val `oldValue` = __v_raw.selectedTenantId
      __v_raw.selectedTenantId = value
      _tRS(__v_raw, "selectedTenantId", oldValue, value)
    }
  override var loading: Boolean
    get() {
  	return _tRG(__v_raw, "loading", __v_raw.loading, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("loading")) {
        return
      }
      val `oldValue` = __v_raw.loading
      __v_raw.loading = value
      _tRS(__v_raw, "loading", oldValue, value)
    }
  /**
   * As with loading, a rejected write leaves __v_raw.confirmLoading unchanged and fires no _tRS.
   */
  override var confirmLoading: Boolean
    get() {
  	return _tRG(__v_raw, "confirmLoading", __v_raw.confirmLoading, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("confirmLoading")) {
        return
      }
      val `oldValue` = __v_raw.confirmLoading
      __v_raw.confirmLoading = value
      _tRS(__v_raw, "confirmLoading", oldValue, value)
    }
}
