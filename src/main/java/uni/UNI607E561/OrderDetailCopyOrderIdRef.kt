/*
 * Binds an OrderDetailState so invoking it runs the detail page's order-ID copy.
 */
package uni.UNI607E561

class OrderDetailCopyOrderIdRef(state: OrderDetailState) : () -> Unit {
  val state = state
  
  override operator fun invoke() {
    return GenPagesOrderDetail.genCopyOrderId(state);
  }
}
