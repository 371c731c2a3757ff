/*
 * Bundles four Number values h, s, l and a into a UTSObject. The constructor sets each open,
 * mutable field, and every field carries JsonNotNull.
 */
package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class HSLA (
    h: Number,
    s: Number,
    l: Number,
    a: Number,
) : UTSObject() {
    @JsonNotNull
    open var h: Number = h;
    @JsonNotNull
    open var s: Number = s;
    @JsonNotNull
    open var l: Number = l;
    @JsonNotNull
    open var a: Number = a;
    init {
        this.h = h
        this.s = s
        this.l = l
        this.a = a
    }
}
