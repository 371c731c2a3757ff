// Stand-in for the uni-app x runtime (io.dcloud.uniapp.runtime): events, pages and elements,
// written from this app's calls.
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.extapi.screenWidth
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Renderer
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uts.UTSArray

class UniInputEventDetail(val value: String)

open class UniInputEvent(val detail: UniInputEventDetail)

class UniTouch(val clientX: Number)

open class UniTouchEvent(val touches: UTSArray<UniTouch>)

/** A page on the stack; route is written without a leading "/". */
open class UniPage internal constructor(val route: String) {
    internal lateinit var ins: ComponentInternalInstance
    internal var title: String? = null
    internal var refreshing = false
}

/** An element of the rendered tree, as getElementById and element refs give it. */
open class UniElement internal constructor(internal val node: VNode) {
    val offsetWidth: Number get() = Renderer.widthOf(node, screenWidth())
}

/** Element of a native component (the map views); nothing builds one here. */
open class UniElementImpl(data: INodeData, pageNode: PageNode) {
    var component: Any? = null

    open fun clone(): Any? = this
}
