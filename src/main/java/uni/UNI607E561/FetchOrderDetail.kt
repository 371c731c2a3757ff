/*
 * Binds a BillingState so that fetching an order's detail needs only the order id.
 */
package uni.UNI607E561

import io.dcloud.uts.UTSPromise

internal class FetchOrderDetail(private val state: BillingState) : Function1<String, UTSPromise<Unit>> {
    override fun invoke(orderId: String): UTSPromise<Unit> {
        return gen_fetchOrderDetail_fn(state, orderId)
    }
}
