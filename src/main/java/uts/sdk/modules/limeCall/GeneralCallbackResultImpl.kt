/*
 * Builds an error from a code, taking its message from UniErrors, or blank if the code is unknown.
 */
package uts.sdk.modules.limeCall

import io.dcloud.uniapp.UniError

open class GeneralCallbackResultImpl(errCode: Number): UniError() , GeneralCallbackResult {
    init {
        this.errSubject = UniErrorSubject
        this.errCode = errCode
        this.errMsg = UniErrors[errCode] ?: ""
    }
}
