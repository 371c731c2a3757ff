// Stand-in for the uni-app x runtime (io.dcloud.uniapp.framework.extapi): navigation and app
// hook option types, written from this app's calls.
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uniapp.UniError

/** What success and complete callbacks of the navigation APIs receive. */
open class AsyncApiResult(val errMsg: String)

open class NavigateToOptions(
    var url: String,
    var animationType: String? = null,
    var events: Any? = null,
    var success: ((AsyncApiResult) -> Unit)? = null,
    var fail: ((UniError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

open class RedirectToOptions(
    var url: String,
    var success: ((AsyncApiResult) -> Unit)? = null,
    var fail: ((UniError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

open class SwitchTabOptions(
    var url: String,
    var success: ((AsyncApiResult) -> Unit)? = null,
    var fail: ((UniError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

open class ReLaunchOptions(
    var url: String,
    var success: ((AsyncApiResult) -> Unit)? = null,
    var fail: ((UniError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
)

open class NavigateBackOptions(var delta: Number = 1)

open class SetNavigationBarTitleOptions(var title: String)

open class OnLaunchOptions

open class OnShowOptions
