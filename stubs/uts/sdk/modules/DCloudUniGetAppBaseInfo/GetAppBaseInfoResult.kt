// Stand-in for the uni-app x runtime (uts.sdk.modules.DCloudUniGetAppBaseInfo): app info options
// and result, written from this app's calls.
package uts.sdk.modules.DCloudUniGetAppBaseInfo

open class GetAppBaseInfoOptions

open class GetAppBaseInfoResult(val appVersion: String?)
