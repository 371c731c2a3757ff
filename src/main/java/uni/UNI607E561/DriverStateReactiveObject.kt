/*
 * Wraps a DriverState so each property access goes through the reactive runtime: getters hand the
 * raw value and the readonly and shallow flags to _tRG and return its result, while setters check
 * __v_canSet, write to the raw object, then pass key, old and new value to _tRS. The proxy holds
 * no data of its own. Several proxies made by __v_clone can share one raw object, so a write
 * through any of them is seen by all.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Proxy over DriverState: every property reads and writes go through __v_raw, never through the
 * copied superclass fields.
 */
@Suppress("invisible_reference", "invisible_member")
internal class DriverStateReactiveObject : DriverState, IUTSReactive<DriverState> {
  /**
   * The single source of truth for every property below; replacing it sends all later reads and
   * writes to another DriverState.
   */
  override var __v_raw: DriverState
  override var __v_isReadonly: Boolean
  override var __v_isShallow: Boolean
  override var __v_skip: Boolean
  /**
   * The superclass needs all twelve values, so they are copied from __v_raw here, but these copies
   * are only a snapshot and the setters below never update them.
   */
  constructor(__v_raw: DriverState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(
    __v_raw.button,
    __v_raw.header,
    __v_raw.username,
    __v_raw.phone,
    __v_raw.licence,
    __v_raw.status,
    __v_raw.withdraw,
    __v_raw.balance,
    __v_raw.todayOrderNum,
    __v_raw.todayIncomeAmount,
    __v_raw.onlineDuration,
    __v_raw.showWalletBalance
  ) {
    this.__v_raw = __v_raw
    this.__v_isReadonly = __v_isReadonly
    this.__v_isShallow = __v_isShallow
    this.__v_skip = __v_skip
  }
  /**
   * Keeps the same __v_raw and changes only the flags, so a readonly clone of a writable proxy
   * still sees writes made through the original.
   */
  override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DriverStateReactiveObject {
    return DriverStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
  }
  override var button: Boolean
    get() {
  	// The key string given to _tRG and _tRS is the property name, repeated by hand in each getter
  	// and setter, so renaming a property means changing both strings too.
  	return _tRG(__v_raw, "button", __v_raw.button, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      // When __v_canSet returns false the assignment is dropped silently: no write, no _tRS call,
      // no exception.
      if (!__v_canSet("button")) {
        return
      }
      // Read before the assignment so _tRS gets the previous value; reading it afterwards would
      // pass the new value twice.
      val `oldValue` = __v_raw.button
      __v_raw.button = value
      _tRS(__v_raw, "button", oldValue, value)
    }
  override var header: String
    get() {
  	return _tRG(__v_raw, "header", __v_raw.header, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("header")) {
        return
      }
      val `oldValue` = __v_raw.header
      __v_raw.header = value
      _tRS(__v_raw, "header", oldValue, value)
    }
  override var username: String
    get() {
  	return _tRG(__v_raw, "username", __v_raw.username, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("username")) {
        return
      }
      val `oldValue` = __v_raw.username
      __v_raw.username = value
      _tRS(__v_raw, "username", oldValue, value)
    }
  /**
   * phone is the only nullable property here, so _tRG and _tRS may receive null as the old or the
   * new value.
   */
  override var phone: String?
    get() {
  	return _tRG(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("phone")) {
        return
      }
      val `oldValue` = __v_raw.phone
      __v_raw.phone = value
      _tRS(__v_raw, "phone", oldValue, value)
    }
  override var licence: String
    get() {
  	return _tRG(__v_raw, "licence", __v_raw.licence, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("licence")) {
        return
      }
      val `oldValue` = __v_raw.licence
      __v_raw.licence = value
      _tRS(__v_raw, "licence", oldValue, value)
    }
  override var status: Number
    get() {
  	return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("status")) {
        return
      }
      val `oldValue` = __v_raw.status
      __v_raw.status = value
      _tRS(__v_raw, "status", oldValue, value)
    }
  override var withdraw: Number
    get() {
  	return _tRG(__v_raw, "withdraw", __v_raw.withdraw, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("withdraw")) {
        return
      }
      val `oldValue` = __v_raw.withdraw
      __v_raw.withdraw = value
      _tRS(__v_raw, "withdraw", oldValue, value)
    }
  override var balance: Number
    get() {
  	return _tRG(__v_raw, "balance", __v_raw.balance, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("balance")) {
        return
      }
      val `oldValue` = __v_raw.balance
      __v_raw.balance = value
      _tRS(__v_raw, "balance", oldValue, value)
    }
  override var todayOrderNum: Number
    get() {
  	return _tRG(__v_raw, "todayOrderNum", __v_raw.todayOrderNum, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("todayOrderNum")) {
        return
      }
      val `oldValue` = __v_raw.todayOrderNum
      __v_raw.todayOrderNum = value
      _tRS(__v_raw, "todayOrderNum", oldValue, value)
    }
  override var todayIncomeAmount: Number
    get() {
  	return _tRG(__v_raw, "todayIncomeAmount", __v_raw.todayIncomeAmount, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("todayIncomeAmount")) {
        return
      }
      val `oldValue` = __v_raw.todayIncomeAmount
      __v_raw.todayIncomeAmount = value
      _tRS(__v_raw, "todayIncomeAmount", oldValue, value)
    }
  override var onlineDuration: Number
    get() {
  	return _tRG(__v_raw, "onlineDuration", __v_raw.onlineDuration, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("onlineDuration")) {
        return
      }
      val `oldValue` = __v_raw.onlineDuration
      __v_raw.onlineDuration = value
      _tRS(__v_raw, "onlineDuration", oldValue, value)
    }
  /**
   * Same pattern as button: writing false over false still reaches _tRS, because the setter makes
   * no equality check first.
   */
  override var showWalletBalance: Boolean
    get() {
  	return _tRG(__v_raw, "showWalletBalance", __v_raw.showWalletBalance, __v_isReadonly, __v_isShallow)
    }
    set(value) {
      if (!__v_canSet("showWalletBalance")) {
        return
      }
      val `oldValue` = __v_raw.showWalletBalance
      __v_raw.showWalletBalance = value
      _tRS(__v_raw, "showWalletBalance", oldValue, value)
    }
}
