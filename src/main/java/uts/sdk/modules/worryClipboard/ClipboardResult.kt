/*
 * Holds the message and data string each clipboard call hands to its callback.
 */
package uts.sdk.modules.worryClipboard

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

class ClipboardResult(
    @JsonNotNull var msg: String,
    @JsonNotNull var data: String
) : UTSObject()
