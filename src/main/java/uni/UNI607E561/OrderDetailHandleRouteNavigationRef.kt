/*
 * Binds an OrderDetailState into a no-argument callable that returns the promise from the detail
 * page's route navigation.
 */
package uni.UNI607E561

import io.dcloud.uts.UTSPromise

class OrderDetailHandleRouteNavigationRef(state: OrderDetailState) : () -> UTSPromise<Unit> {
  val state = state
  
  override operator fun invoke(): UTSPromise<Unit> {
    return GenPagesOrderDetail.genHandleRouteNavigation(state);
  }
}
