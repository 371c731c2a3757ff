/*
 * Runs the slide-to-submit action for the destination page and picks the step from the order's
 * status. An empty ID only shows a toast. CREATED accepts the order and may reload its details.
 * DRIVER_ACCEPTED hands off to handleArrivePickup and returns before the slider reset.
 * DRIVER_ARRIVED opens the upload page and CHARGING_STARTED opens the billing page. Any other
 * status does nothing before the reset.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.`$on`
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun DestinationOnSubmit(state: DestinationState, handleArrivePickup: () -> Unit, fetchOrderDetail: (orderId: String) -> UTSPromise<Unit>, proxy: VueComponent?): Unit {
  val orderId = state.order.get("id");
  if (orderId == "") {
    showToast(ShowToastOptions(title = "订单ID无效", icon = "none"));
    return;
  }
  var shouldReload = false;
  when (state.order.get("status") as String) {
    "CREATED" -> {
      // 司机接单
      val res = destinationApi.acceptOrder(orderId as String);
      // When the accept call resolves true, the detail reload below runs.
      shouldReload = await(res);
    }
    "DRIVER_ACCEPTED" -> {
      handleArrivePickup();
      return;
    }
    "DRIVER_ARRIVED" -> {
      // 上传上车照片
      router.push(NavigateToOptions(url = router.home.get("upload") as String), _uO("id" to state.order.get("id"), "orderId" to state.order.get("orderId")));
      // Writes the emitted status into the order, so the page updates without a refetch.
      val reloadHandler = fun(status: String) {
        state.order.set("status", status);
      };
      `$on`(Main.EVENT["CHANGE_ORDER_STATUS"] as String, reloadHandler);
    }
    "CHARGING_STARTED" -> {
      // 行程中计费
      router.push(NavigateToOptions(url = router.home.get("billing") as String), _uO("id" to state.order.get("id"), "orderId" to (state.order.get("orderId") as String), "didiOrderNo" to (state.order.get("didiOrderNo") as String)));
    }
    "CHARGING_ENDED" -> {
      // 行程结束计费
    }
  }
  if (shouldReload) {
    await(fetchOrderDetail(orderId as String));
  }
  val sliderBtnRef = proxy!!.`$refs`["sliderButtonRef"]!! as VueComponent;
  sliderBtnRef.`$callMethod`("resetSlider");
}
