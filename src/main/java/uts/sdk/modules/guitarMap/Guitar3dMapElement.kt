/*
 * Element class registered alongside the 3D map component; clone simply defers to the base
 * implementation.
 */
package uts.sdk.modules.guitarMap

import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.UniElementImpl

open class Guitar3dMapElement(data: INodeData, pageNode: PageNode) : UniElementImpl(data,pageNode){
  override fun clone() : Any? = super.clone();
}
