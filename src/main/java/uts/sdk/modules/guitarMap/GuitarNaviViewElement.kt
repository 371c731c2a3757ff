/*
 * Exposes startNavi and calcRoute on the element so pages can call them. Both forward to the
 * owning component, and the casts rely on this element being registered together with
 * GuitarNaviViewComponent.
 */
package uts.sdk.modules.guitarMap

import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uts.UTSArray

open class GuitarNaviViewElement(data: INodeData, pageNode: PageNode) : UniElementImpl(data,pageNode){
  override fun clone() : Any? = super.clone();
  open fun startNavi(routeId: Number, isEmulator: Boolean) {
    (component as GuitarNaviViewComponent).startNavi(routeId, isEmulator)
  }
  open fun calcRoute(endPoint: PointType, wayPoints: UTSArray<PointType>) {
    (component as GuitarNaviViewComponent).calcRoute(endPoint, wayPoints)
  }
}
