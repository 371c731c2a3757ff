/*
 * Options for placing a call: a required number and three optional callbacks, with complete
 * receiving the same result object as success or fail.
 */
package uts.sdk.modules.limeCall

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class MakePhoneCallOption(
    @JsonNotNull
    open var phoneNumber: String,
    open var complete: ((res: GeneralCallbackResult) -> Unit)? = null,
    open var fail: ((error: GeneralCallbackResult) -> Unit)? = null,
    open var success: ((res: GeneralCallbackResult) -> Unit)? = null) : UTSObject() {

}
