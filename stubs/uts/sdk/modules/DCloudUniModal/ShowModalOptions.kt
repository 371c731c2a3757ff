// Stand-in for the uni-app x runtime (uts.sdk.modules.DCloudUniModal): modal options and result,
// written from this app's calls.
package uts.sdk.modules.DCloudUniModal

open class ShowModalOptions(
    var title: String? = null,
    var content: String? = null,
    var cancelText: String? = null,
    var confirmText: String? = null,
    var success: ((UniShowModalResult) -> Unit)? = null
)

open class UniShowModalResult(val confirm: Boolean, val cancel: Boolean)
