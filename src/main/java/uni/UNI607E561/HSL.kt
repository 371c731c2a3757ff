/*
 * Bundles three Number values h, s and l into a UTSObject whose open, mutable fields each carry
 * the JsonNotNull annotation.
 */
package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class HSL (
    h: Number,
    s: Number,
    l: Number,
) : UTSObject() {
    @JsonNotNull
    open var h: Number = h;
    @JsonNotNull
    open var s: Number = s;
    @JsonNotNull
    open var l: Number = l;
    init {
        this.h = h
        this.s = s
        this.l = l
    }
}
