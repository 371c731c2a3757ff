/*
 * Bundles three Number values h, s and v into a UTSObject whose open, mutable fields each carry
 * the JsonNotNull annotation.
 */
package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class HSV (
    h: Number,
    s: Number,
    v: Number,
) : UTSObject() {
    @JsonNotNull
    open var h: Number = h;
    @JsonNotNull
    open var s: Number = s;
    @JsonNotNull
    open var v: Number = v;
    init {
        this.h = h
        this.s = s
        this.v = v
    }
}
