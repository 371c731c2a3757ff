/*
 * Resets paging to page one, reloads with isRefresh true, and then stops the pull-down refresh
 * animation.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.stopPullDownRefresh
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun refreshData(state: CarListState, loadData: (isRefresh: Boolean) -> UTSPromise<Unit>) {
    state.currentPage = 1
    state.isEnded = false
    await (
        loadData(true)
    )
    stopPullDownRefresh()
}
