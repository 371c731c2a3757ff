// Stand-in for the uni-app x runtime (io.dcloud.uts.component): base of the map plugin's native
// components, written from this app's calls. The native views cannot load here, so nothing drives
// their lifecycle.
package io.dcloud.uts.component

import android.content.Context
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.component.IComponentData
import io.dcloud.uts.UTSAndroid

abstract class UTSComponent<V>(ctx: PageProxy, data: IComponentData) {
    val `$androidContext`: Context? get() = UTSAndroid.getAppContext()
    var `$el`: V? = null

    open fun created() {}

    open fun NVLoad(): V? = null

    open fun NVLoaded() {}

    open fun NVUnloaded() {}

    open fun `$init`() {}

    /**
     * Emitted events are dropped in this stub.
     */
    fun `$emit`(event: String, vararg args: Any?) {}

    fun <T> `$watch`(prop: String, cb: (T, T) -> Unit) {}
}
