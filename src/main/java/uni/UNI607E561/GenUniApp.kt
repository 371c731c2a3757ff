/*
 * Holds the app object, exposing the framework's app view model cast to GenApp under two property
 * names.
 */
package uni.UNI607E561

import io.dcloud.uniapp.framework.UniAppImpl
import io.dcloud.uniapp.framework.appVm

open class GenUniApp: UniAppImpl() {
    open val vm: GenApp
        get() {
            return (appVm as GenApp)
        }
    open val `$vm`: GenApp
        get() {
            return (appVm as GenApp)
        }
}
