// Stand-in for the uni-app x runtime (uts.sdk.modules.DCloudUniShowLoading): loading options,
// written from this app's calls.
package uts.sdk.modules.DCloudUniShowLoading

open class ShowLoadingOptions(var title: String)

open class HideLoadingOptions
