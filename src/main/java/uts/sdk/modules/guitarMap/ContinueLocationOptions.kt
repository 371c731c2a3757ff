/*
 * Option holder for enableHighAccuracy and intervel, both nullable with no defaults.
 */
package uts.sdk.modules.guitarMap

import io.dcloud.uts.UTSObject

open class ContinueLocationOptions(open var enableHighAccuracy: Boolean? = null, open var intervel: Number? = null): UTSObject() {}
