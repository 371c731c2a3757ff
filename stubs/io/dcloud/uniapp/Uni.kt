// Stand-in for the uni-app x runtime (io.dcloud.uniapp): the error type of API callbacks and the
// native component registry, written from this app's calls.
package io.dcloud.uniapp

interface IUniError {
    var errSubject: String
    var errCode: Number
    var errMsg: String
}

/** Not a Throwable: a promise rejected with one is awaited as a UTSError. */
open class UniError() : IUniError {
    override var errSubject: String = ""
    override var errCode: Number = 0
    override var errMsg: String = ""

    internal constructor(errSubject: String, errCode: Number, errMsg: String) : this() {
        this.errSubject = errSubject
        this.errCode = errCode
        this.errMsg = errMsg
    }

    override fun toString(): String = errMsg
}

/** Native components register here; this stand-in only records them (they cannot load). */
object UniSDKEngine {
    internal val components = HashMap<String, Pair<Class<*>, Class<*>>>()

    fun registerUniComponent(name: String, component: Class<*>, element: Class<*>) {
        components[name] = component to element
    }
}
