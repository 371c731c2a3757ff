/*
 * Binds a DestinationState so invoking it runs the page's order-ID copy.
 */
package uni.UNI607E561

class DestinationCopyOrderIdRef (state: DestinationState) : () -> Unit {
  val state = state
  
  override operator fun invoke() {
    return GenPagesDestinationIndex.genCopyOrderId(state);
  }
}
