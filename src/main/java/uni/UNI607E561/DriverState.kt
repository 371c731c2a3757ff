/*
 * Holds a driver's profile, counters and two UI toggles as a plain reactive object; __v_create
 * wraps it in DriverStateReactiveObject with the given readonly, shallow and skip flags.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("invisible_reference", "invisible_member")
open class DriverState(
  @JsonNotNull
  open var button: Boolean = false,
  @JsonNotNull
  open var header: String,
  @JsonNotNull
  open var username: String,
  open var phone: String? = null,
  @JsonNotNull
  open var licence: String,
  @JsonNotNull
  open var status: Number,
  @JsonNotNull
  open var withdraw: Number,
  @JsonNotNull
  open var balance: Number,
  @JsonNotNull
  open var todayOrderNum: Number,
  @JsonNotNull
  open var todayIncomeAmount: Number,
  @JsonNotNull
  open var onlineDuration: Number,
  @JsonNotNull
  open var showWalletBalance: Boolean = false
) : UTSReactiveObject() {
  /**
   * Passes this instance itself as the raw target, so the proxy reads and writes these same
   * fields.
   */
  override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
    return DriverStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
  }	
}
