/*
 * Platform error type whose error code is a required mutable property.
 */
package uts.sdk.modules.limeCall

import io.dcloud.uniapp.IUniError

interface GeneralCallbackResult : IUniError {
    override var errCode: Number
}
