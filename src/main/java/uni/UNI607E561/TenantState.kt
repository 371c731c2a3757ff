/*
 * Holds a tenant list, the selected tenant id (null by default) and two loading flags as a
 * reactive object whose __v_create wraps it in TenantStateReactiveObject.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

@Suppress("invisible_reference", "invisible_member")
open class TenantState(
  @JsonNotNull
  open var tenantList: UTSArray<TenantItem>,
  open var selectedTenantId: String? = null,
  @JsonNotNull
  open var loading: Boolean = false,
  @JsonNotNull
  open var confirmLoading: Boolean = false
) : UTSReactiveObject() {
  override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
    return TenantStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
  }	
}
