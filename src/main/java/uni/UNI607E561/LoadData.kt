/*
 * Fetches one page of serving orders into a shared CarListState, adds display fields derived from
 * each departure time, and advances paging until the running count matches the reported total.
 * With isRefresh set, the page replaces the list instead of extending it.
 */
package uni.UNI607E561

import io.dcloud.uniapp.vue.toRaw
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.split

suspend fun loadData(state: CarListState, pageSize: Number, isRefresh: Boolean) {
    // Returning here when a request is in flight or every page has arrived keeps one page from
    // being added twice.
    if (state.isEnded || state.loading) {
        return;
    }

    // The flag stays true until the awaited call finishes.
    state.loading = true;

    await (
         BaseApi.getDriverOrderList(
             _uO("tabType" to "serving", "page" to state.currentPage, "size" to pageSize)
        ) {
             val dt = it["list"] as UTSArray<UTSJSONObject>

             if (dt.length > 0) {
                 for (i in dt) {
                     if (i["departureTime"] == null) {
                         continue;
                     }
                     // "yyyy-MM-dd HH:mm:ss" -> hour and minute parts
                     val dts = (i["departureTime"] as String).split(" ")[1];
                     val spt = dts.split(":")
                     i["formatY"] = Main.UTILS.getZhSeparatorDate(i["departureTime"] as String, "MM-DD");
                     i["formatH"] = spt[0] + ":" + spt[1];
                     i["formatD"] = Main.UTILS.getWeekday(i["departureTime"] as String);
                 }
             }

             if (isRefresh) {
                state.dataList = UTSArray<UTSJSONObject>();
             }

             // toRaw unwraps the reactive proxy, and the spread appends each entry separately.
             state.dataList.push(*toRaw(dt).toTypedArray())

            if (state.dataList.length <= 0) {
                state.isNotEmpty = false
            }

            // For example, with a total of 25 and a size of 10, the list reaches 25 after page 3
            // and loading ends. Any other length moves on to the next page.
            if (numberEquals(state.dataList.length, it["total"] as Number)) {
                state.isEnded = true;
            } else {
                state.currentPage ++;
            }
            
        }
    )

    state.loading = false;
}
