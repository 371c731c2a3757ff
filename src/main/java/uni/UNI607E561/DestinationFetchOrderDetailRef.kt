/*
 * Binds a DestinationState so calling it with an order ID returns the promise from the page's
 * detail fetch.
 */
package uni.UNI607E561

import io.dcloud.uts.UTSPromise

class DestinationFetchOrderDetailRef (state: DestinationState) : (String) -> UTSPromise<Unit> {
  val state = state
  
  override operator fun invoke(orderId: String): UTSPromise<Unit> {
    return GenPagesDestinationIndex.genFetchOrderDetail(state, orderId);
  }
}
