/*
 * Builds a page that lists account entries in pages and shows a loading or empty footer below
 * them. setup creates one reactive AccountState and derives a footer label from it. It then
 * returns a render function that reads that state. loadData fetches one page from
 * mineApi.getAccountDetailsList, adds display fields to each row, appends the rows to
 * state.dataList, and either advances currentPage or marks the list ended. The first page loads
 * during setup, and each scroll to the bottom of the list asks for the next page. A pull-down
 * refresh runs refreshData, which resets paging and replaces the list; tapping an entry navigates
 * with that entry's id.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.stopPullDownRefresh
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onPullDownRefresh
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.toRaw
import io.dcloud.uniapp.vue.toTypedArray
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.split
import io.dcloud.uts.wrapUTSPromise

/**
 * Page subclass whose constructor only forwards the instance and renderer to Page; the page's
 * data, loading logic and markup all come from the companion's setup.
 */
open class GenPagesMineAccount : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * setup runs once per page instance. It wires state, the loaders and the refresh hook,
         * starts the first load, and returns the render function that the framework calls again
         * whenever the reactive state it reads changes.
         */
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup: (__props: GenPagesMineAccount) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMineAccount
            val _cache = __ins.renderCache
            // Sent as the request's size and compared nowhere else; page length only matters
            // through the server's total check in the callback.
            val PAGE_SIZE: Number = 10
            // The state is wrapped in reactive so that writes from loadData, such as loading,
            // dataList, isEnded and isNotEmpty, re-run the render function. The positional
            // arguments follow AccountState's constructor order.
            val state = reactive(AccountState(false, UTSArray<UTSJSONObject>(), false, "", 1, 0, true))
            // Picks one footer label by priority: a load in flight wins, then an ended list, then
            // a non-empty loadingError, and otherwise an empty string. For example, a refresh that
            // starts while isEnded is still true shows the loading label.
            val loadingText = computed(fun(): String {
                if (state.loading) {
                    return "加载中..."
                }
                if (state.isEnded) {
                    return "没有更多了"
                }
                if (state.loadingError.length > 0) {
                    return state.loadingError
                }
                return ""
            }
            )
            // Looks up the target page's url under the "revenues" key of router.user, casting it
            // to String, and passes the entry id as an extra object next to the navigation
            // options.
            val navigate = fun(id: String){
                val url = router.user["revenues"] as String
                router.push(NavigateToOptions(url = url), _uO("id" to id));
            }
            // Returns a promise that settles after the request and its callback finish. isRefresh
            // only decides whether existing rows are discarded before the new page is appended.
            val loadData = fun(isRefresh: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // A finished list ignores further calls, including scroll-to-bottom, until
                    // refreshData clears isEnded, and so does a request still in flight.
                    if (state.isEnded || state.loading) {
                        return@w
                    }
                    // Set before the await so that a second call during the request, for example
                    // from repeated scroll events, stops at the guard above instead of requesting
                    // the same page twice.
                    state.loading = true
                    // Asks for the current page sorted by createTime descending. The callback
                    // receives the response object and is expected to find a list array and a
                    // numeric total in it.
                    await(mineApi.getAccountDetailsList(_uO(
                        "page" to state.currentPage,
                        "size" to PAGE_SIZE,
                        "sort" to "createTime,desc"
                    ), fun(res: UTSJSONObject){
                        // The cast assumes list is present and is an array; the row loop and the
                        // append below both work on this same array.
                        val list = res["list"] as UTSArray<UTSJSONObject>
                        if(list.length > 0){
                            for (item in list) {
                                // Rows without createTime are still appended but get no formatY,
                                // formatH or formatD fields.
                                if(item["createTime"] == null) continue
                                val createTime = item["createTime"] as String
                                // Takes the part after the first space as the time and splits it
                                // on colons. For "YYYY-MM-DD 14:30:05" this gives ["14", "30",
                                // "05"], so formatH below becomes "14:30".
                                val csTime = createTime.split(" ")[1].split(":")
                                // formatY passes the raw timestamp and the "MM-DD" pattern to
                                // Main.UTILS.getZhSeparatorDate, and formatD uses
                                // Main.UTILS.getWeekday. The render function shows these fields in
                                // the card header.
                                item.set("formatY", Main.UTILS.getZhSeparatorDate(createTime, "MM-DD"))
                                item.set("formatH",  "${csTime[0]}:${csTime[1]}")
                                item.set("formatD",  Main.UTILS.getWeekday(createTime))
                            }
                        }
                        // The old rows are cleared only here, after the response arrives, so a
                        // refresh keeps the previous list on screen while the request is pending.
                        if (isRefresh) {
                            state.dataList = UTSArray()
                        }
                        // toRaw gives the plain array before its items are spread into push, so
                        // the rows land in state.dataList in server order after any rows already
                        // there.
                        state.dataList.push(*toRaw(list).toTypedArray<UTSJSONObject>())
                        // isNotEmpty controls whether the footer with the loading component is
                        // shown, so an empty result hides the footer and leaves only the empty
                        // placeholder.
                        if (state.dataList.length <= 0) {
                            state.isNotEmpty = false
                        } else {
                            state.isNotEmpty = true
                        }
                        // The list counts as complete once the loaded count reaches the server
                        // total. Otherwise the next call asks for the following page. For example,
                        // with total 23 and PAGE_SIZE 10, pages 1 and 2 bring 20 rows and page 3
                        // brings 3. The count then reaches 23 and loading stops.
                        if (state.dataList.length >= (res["total"] as Number)) {
                            state.isEnded = true
                        } else {
                            // The page number advances only when more rows remain, so the next
                            // scroll-to-bottom call requests the following page.
                            state.currentPage++
                        }
                    }
                    ))
                    // Cleared after the await returns, which lets the guard at the top of loadData
                    // accept the next call.
                    state.loading = false
                }
                )
            }
            // Resets currentPage to 1 and isEnded to false before loading, so a finished list can
            // load again. The true flag makes the callback replace dataList instead of appending
            // to it.
            val refreshData = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    state.currentPage = 1
                    state.isEnded = false
                    await(loadData(true))
                    // Runs after loadData settles, closing the pull-down indicator. It also runs
                    // when loadData returned early because a request was already in flight.
                    stopPullDownRefresh()
                }
                )
            }
            // Registers the pull-down hook. The promise from refreshData is not awaited here, and
            // the hook returns at once.
            onPullDownRefresh(fun() {
                refreshData()
            }
            )
            // Starts the first page without waiting, so the render function is returned while
            // loading is already true; the empty placeholder stays hidden until the request ends.
            loadData(false)
            return fun(): Any? {
                // Resolves the uni-loading component used in the footer list item, then builds the
                // page tree from the current state on each render.
                val _component_uni_loading = resolveEasyComponent("uni-loading", GenUniModulesUniLoadingComponentsUniLoadingUniLoadingClass)
                return _cE("view", _uM("class" to "base-container flex-1"), _uA(
                    _cE("view", _uM("class" to "combine-bg"), _uA(
                        _cE("view", _uM("class" to "one")),
                        _cE("view", _uM("class" to "two"))
                    )),
                    _cE("view", _uM("class" to "sub-bg bg-color-gary")),
                    _cE("list-view", _uM("class" to "flex-1", "onScrolltolower" to fun(){
                        // Each scroll to the bottom requests the next page. Calls made while
                        // loading or after the end are ignored by loadData's guard.
                        loadData(false)
                    }
                    ), _uA(
                        if (isTrue(unref(state).dataList.length <= 0 && !unref(state).loading)) {
                            // Shown only when there are no rows and nothing is loading, so the
                            // placeholder cannot flash during the first request. Keys 0 and 1 keep
                            // this branch and the row fragment distinct.
                            _cE("list-item", _uM("key" to 0, "class" to "flex-1 pl-3 pr-3 pb-3"), _uA(
                                _cE("view", _uM("class" to "empty flex-1 set-shadow bg-color-white radius-25 flex-ai-center flex-jc-center"), _uA(
                                    _cE("image", _uM("class" to "logo", "src" to "/static/images/empty.png")),
                                    _cE("text", _uM("class" to "font-size-24 text"), "暂无订单")
                                ))
                            ))
                        } else {
                            // Renders one list item per row, keyed by the row's id. The header
                            // shows formatY, then formatD and formatH, and the body shows nameOut,
                            // nameIn and amountYuan.
                            _cE(Fragment, _uM("key" to 1), RenderHelpers.renderList(unref(state).dataList, fun(item, index, __index, _cached): Any {
                                return _cE("list-item", _uM("class" to "list-item pl-3 pr-3 pb-3", "key" to item["id"], "type" to "10"), _uA(
                                    _cE("view", _uM("class" to "set-shadow bg-color-white radius-25", "onClick" to fun(){
                                        // The id is cast to String, so each row's id must be a
                                        // string for the tap to navigate.
                                        navigate(item["id"] as String)
                                    }
                                    ), _uA(
                                        _cE("view", _uM("class" to "top flex-row flex-ai-center flex-jc-between"), _uA(
                                            _cE("view", _uM("class" to "flex-row flex-ai-center"), _uA(
                                                _cE("view", _uM("class" to "mark flex-ai-center flex-jc-center mr-2"), _uA(
                                                    _cE("text", _uM("class" to "font-bold font-size-30 font-color-white"), _tD(item["formatY"]), 1)
                                                )),
                                                _cE("text", _uM("class" to "font-color-black font-size-30 font-bold"), _tD(item["formatD"]) + " " + _tD(item["formatH"]), 1)
                                            )),
                                            withDirectives(_cE("text", _uM("class" to "status font-size-30 font-bold"), "待结算", 512), _uA(
                                                _uA(
                                                    vShow,
                                                    numberEquals(item["status"], 1)
                                                )
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "bottom pt-4 pl-3 pr-3 pb-3"), _uA(
                                            _cE("view", _uM("class" to "address flex-row position-relative flex-ai-center"), _uA(
                                                _cE("image", _uM("class" to "progress position-absolute", "src" to "/static/images/home_progress.png")),
                                                _cE("view", _uM("class" to "progress-overflow bg-color-white position-absolute")),
                                                _cE("view", _uM("class" to "flex-1 mr-2"), _uA(
                                                    _cE("view", _uM("class" to "start flex-row flex-ai-start flex-1"), _uA(
                                                        _cE("view", _uM("class" to "icon flex-ai-center flex-jc-center mr-2"), _uA(
                                                            _cE("text", _uM("class" to "font-size-22 font-bold font-color-white"), "起")
                                                        )),
                                                        _cE("view", _uM("class" to "flex-1"), _uA(
                                                            _cE("text", _uM("class" to "font-size-32 font-color-black mb-2 font-bold"), _tD(item["nameOut"]), 1)
                                                        ))
                                                    )),
                                                    _cE("view", _uM("class" to "flex-row flex-ai-start"), _uA(
                                                        _cE("view", _uM("class" to "icon flex-ai-center flex-jc-center bg-color-primary mr-2"), _uA(
                                                            _cE("text", _uM("class" to "font-size-22 font-bold font-color-white"), "终")
                                                        )),
                                                        _cE("view", _uM("class" to "flex-1"), _uA(
                                                            _cE("text", _uM("class" to "font-size-32 font-color-black font-bold"), _tD(item["nameIn"]), 1)
                                                        ))
                                                    ))
                                                )),
                                                _cE("view", null, _uA(
                                                    _cE("text", _uM("class" to "font-bold font-size-36 font-color-black", "style" to _nS(_uM("color" to "#E02E01"))), "￥" + _tD(item["amountYuan"]), 5)
                                                ))
                                            ))
                                        ))
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                ))
                            }
                            ), 128)
                        },
                        _cE("list-item", null, _uA(
                            withDirectives(_cE("view", _uM("class" to "loading"), _uA(
                                _cV(_component_uni_loading, _uM("loading" to unref(state).loading, "color" to unref(Main).LOADING_TEXT_COLOR, "text" to unref(loadingText)), null, 8, _uA(
                                    "loading",
                                    "color",
                                    "text"
                                ))
                            ), 512), _uA(
                                _uA(
                                    vShow,
                                    unref(state).isNotEmpty
                                )
                            ))
                        ))
                    ), 40, _uA(
                        "onScrolltolower"
                    ))
                ))
            }
        }
        /**
         * Built once, on first access, by passing styles0 through _nCS; later reads reuse the same
         * result.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(
            styles0
        )) }
        /**
         * Maps each class name to its declarations, keyed by the ancestor selector they apply
         * under; for example, icon gets a size and radius under address and a background color
         * only under address .start.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "top" to _uM(".list-item " to _uM("paddingTop" to "26rpx", "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to 0)),
                    "status" to _uM(".list-item .top " to _uM("color" to "#E02E01")),
                    "mark" to _uM(".list-item .top " to _uM("width" to "126rpx", "height" to "50rpx", "borderTopLeftRadius" to 0, "borderTopRightRadius" to "5rpx", "borderBottomRightRadius" to "15rpx", "borderBottomLeftRadius" to 0, "backgroundImage" to "linear-gradient(to right, #DF2C00, #FF8A37)")),
                    "progress" to _uM(".list-item .bottom .address " to _uM("width" to "15rpx", "height" to "100rpx", "left" to "10rpx", "top" to "45rpx")),
                    "progress-overflow" to _uM(".list-item .bottom .address " to _uM("width" to "15rpx", "height" to "40%", "left" to "10rpx", "bottom" to 0)),
                    "icon" to _uM(".list-item .bottom .address " to _uM("height" to "36rpx", "width" to "36rpx", "borderTopLeftRadius" to "18rpx", "borderTopRightRadius" to "18rpx", "borderBottomRightRadius" to "18rpx", "borderBottomLeftRadius" to "18rpx"), ".list-item .bottom .address .start " to _uM("backgroundColor" to "#232834")),
                    "loading" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "alignItems" to "center"))
                )
            }
        /**
         * The page declares no props, emits, injections or local components; the loading component
         * is resolved inside the render function instead.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
