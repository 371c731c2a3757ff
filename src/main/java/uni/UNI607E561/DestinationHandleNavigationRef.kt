/*
 * Binds a DestinationState so calling it with a type string runs the page's navigation handler.
 */
package uni.UNI607E561

class DestinationHandleNavigationRef(state: DestinationState) : (String) -> Unit {
  val state = state
  
  override operator fun invoke(type: String) {
    return GenPagesDestinationIndex.genHandleNavigation(state, type);
  }
}
