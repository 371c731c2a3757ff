package uni.UNI607E561

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Like HSV plus an alpha component; all four values are stored exactly as passed.
 */
open class HSVA (
    h: Number,
    s: Number,
    v: Number,
    a: Number,
) : UTSObject() {
    @JsonNotNull
    open var h: Number;
    @JsonNotNull
    open var s: Number;
    @JsonNotNull
    open var v: Number;
    @JsonNotNull
    open var a: Number;
    init {
        this.h = h
        this.s = s
        this.v = v
        this.a = a
    }
}
