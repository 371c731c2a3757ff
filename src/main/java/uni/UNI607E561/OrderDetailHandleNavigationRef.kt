/*
 * Binds an OrderDetailState so calling it with a URL runs the detail page's navigation handler.
 */
package uni.UNI607E561

class OrderDetailHandleNavigationRef(state: OrderDetailState) : (String) -> Unit {
  val state = state
  
  override operator fun invoke(url: String) {
    return GenPagesOrderDetail.genHandleNavigation(state, url);
  }
}
