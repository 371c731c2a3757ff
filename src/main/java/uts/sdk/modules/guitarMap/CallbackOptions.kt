/*
 * Option holder with optional success and fail callbacks, each receiving RoutesData.
 */
package uts.sdk.modules.guitarMap

import io.dcloud.uts.UTSObject

open class CallbackOptions (
    open var success: ((data: RoutesData) -> Unit)? = null,
    open var fail: ((err: RoutesData) -> Unit)? = null,
): UTSObject() {
}
