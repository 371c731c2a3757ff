// Stand-in for the uni-app x runtime (uts.sdk.modules.DCloudUniPrompt): toast options, written
// from this app's calls.
package uts.sdk.modules.DCloudUniPrompt

open class ShowToastOptions(var title: String?, var icon: String? = null, var position: String? = null)
