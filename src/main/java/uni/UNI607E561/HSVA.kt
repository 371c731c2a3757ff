/*
 * Bundles four Number values h, s, v and a into a UTSObject. The constructor sets each open,
 * mutable field, and every field carries JsonNotNull.
 */
package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class HSVA (
    h: Number,
    s: Number,
    v: Number,
    a: Number,
) : UTSObject() {
    @JsonNotNull
    open var h: Number = h;
    @JsonNotNull
    open var s: Number = s;
    @JsonNotNull
    open var v: Number = v;
    @JsonNotNull
    open var a: Number = a;
    init {
        this.h = h
        this.s = s
        this.v = v
        this.a = a
    }
}
