// Stand-in for the uni-app x runtime (uts.sdk.modules.DCloudUniExit): exit options, written from
// this app's calls.
package uts.sdk.modules.DCloudUniExit

open class ExitOptions
