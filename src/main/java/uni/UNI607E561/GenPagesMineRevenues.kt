/*
 * Shows the revenue breakdown for one order. On load it fetches account details by the id in the
 * page options and stores the reply in a reactive state. A render function builds the route, the
 * two money totals and two fee tables from that state. The companion's setup creates the state,
 * registers the load hook and returns the render closure. Because the closure reads the state on
 * every render, assigning new values after the fetch redraws the page. The companion also holds
 * the selector-scoped style table and the page's option fields, all empty except inheritAttrs.
 */
package uni.UNI607E561

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals

/**
 * Holds no instance logic of its own: all behaviour lives in the companion's setup function and
 * style tables, and the instance is only the proxy that setup casts to.
 */
open class GenPagesMineRevenues : Page {
    /**
     * Passes the component instance and renderer name straight to Page; the body is empty, so
     * nothing is initialised here and the state exists only inside setup's closure.
     */
    @Suppress("USELESS_CAST")
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    /**
     * Static members shared by every instance of this page: the setup factory, the style maps and
     * the component option fields.
     */
    companion object {
        /**
         * Runs once per page instance; the reactive state it creates is captured by both the load
         * callback and the returned render closure, which is how the fetched data reaches the
         * view.
         */
        var setup: (__props: GenPagesMineRevenues) -> Any? = fun(__props: GenPagesMineRevenues): Any? {
            // The non-null assertion means setup must run while a component instance is being set
            // up; called any other time, getCurrentInstance yields null and this line throws.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMineRevenues
            val _cache = __ins.renderCache
            // Starts with an empty order object and empty lists so the first render, which happens
            // before the fetch returns, has fields to read and list loops that produce no rows.
            val state = reactive(RevenuesState(order = _uO(), detailList = UTSArray(), otherFeeList = UTSArray()));
            // Registers the load hook inside setup, so it is tied to this instance; the options
            // map carries the query parameters the page was opened with.
            onLoad(fun(options: OnLoadOptions) {
                // The id option is run through JSON.parse, so a numeric string such as "42" is
                // sent as the number 42 rather than the text "42". The option must be present: if
                // it is absent, the cast to String throws, and a value that is not valid JSON
                // makes the parse throw.
                defaultService.getAccountDetails(_uO("id" to JSON.parse(options["id"] as String)), fun(data){
                    // Replaces the whole order object instead of merging fields, so any key
                    // missing from the reply shows as empty rather than keeping an older value.
                    state.order = data;
                    // The reply must contain detailList as an array; if it is missing or null, the
                    // cast throws and otherFeeList is not assigned either.
                    state.detailList = data["detailList"] as UTSArray<UTSJSONObject>;
                    // Assigned last, so the fee tables fill in only after order and detailList
                    // have both been set from the same reply.
                    state.otherFeeList = data["otherFeeList"] as UTSArray<UTSJSONObject>;
                });
            });
            // The returned closure is the render function; it reads state through unref each time,
            // so every assignment made in the load callback triggers a fresh render.
            return fun(): Any? {
                // Builds the tree top-down: background layers, then a scroll view holding the
                // route card, an absolutely placed repeat of the route over a background image,
                // the amount and insurance totals, and two fee tables. The page shows the amount
                // and insurance figures exactly as the order reports them; despite the caption
                // giving a formula, nothing here adds or subtracts them.
                return io.dcloud.uniapp.vue._cE("view", _uM("class" to "base-container flex-1"), _uA(
                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "combine-bg"), _uA(
                        io.dcloud.uniapp.vue._cE("view", _uM("class" to "one")),
                        io.dcloud.uniapp.vue._cE("view", _uM("class" to "two"))
                    )),
                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "sub-bg bg-color-gary")),
                    io.dcloud.uniapp.vue._cE("scroll-view", _uM("class" to "flex-1"), _uA(
                        io.dcloud.uniapp.vue._cE("view", _uM("class" to "list-item position-relative pl-3 pr-3 pb-3"), _uA(
                            io.dcloud.uniapp.vue._cE("view", _uM("class" to "set-shadow radius-25"), _uA(
                                io.dcloud.uniapp.vue._cE("view", _uM("class" to "bg-color-white"), _uA(
                                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "top flex-row flex-ai-center flex-jc-between"), _uA(
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-color-black font-size-30"), "订单号: " + io.dcloud.uniapp.vue.shared._tD(unref(state).order["orderId"]), 1 /* TEXT */),
                                        io.dcloud.uniapp.vue.withDirectives(io.dcloud.uniapp.vue._cE("text", _uM("class" to "status font-size-30 font-bold"), "待结算", 512 /* NEED_PATCH */), _uA(
                                            _uA(
                                                io.dcloud.uniapp.vue.vShow,
                                                numberEquals(unref(state).order["status"], 1)
                                            )
                                        ))
                                    )),
                                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "pt-3 pl-3 pr-3 pb-3"), _uA(
                                        io.dcloud.uniapp.vue._cE("view", _uM("class" to "address position-relative flex-row flex-ai-center"), _uA(
                                            io.dcloud.uniapp.vue._cE("image", _uM("class" to "progress position-absolute", "src" to "/static/images/home_progress.png")),
                                            io.dcloud.uniapp.vue._cE("view", _uM("class" to "progress-overflow bg-color-white position-absolute")),
                                            io.dcloud.uniapp.vue._cE("view", _uM("class" to "flex-1"), _uA(
                                                io.dcloud.uniapp.vue._cE("view", _uM("class" to "start flex-row flex-ai-start"), _uA(
                                                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "icon flex-ai-center flex-jc-center mr-2"), _uA(
                                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-size-22 font-bold font-color-white"), "起")
                                                    )),
                                                    io.dcloud.uniapp.vue._cE("text", _uM("class" to "flex-1 font-size-32 font-color-black mb-2 font-bold"), io.dcloud.uniapp.vue.shared._tD(unref(state).order["nameOut"]), 1 /* TEXT */)
                                                )),
                                                io.dcloud.uniapp.vue._cE("view", _uM("class" to "flex-row flex-ai-start"), _uA(
                                                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "icon flex-ai-center flex-jc-center bg-color-primary mr-2"), _uA(
                                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-size-22 font-bold font-color-white"), "终")
                                                    )),
                                                    io.dcloud.uniapp.vue._cE("text", _uM("class" to "flex-1 font-size-32 font-color-black font-bold"), io.dcloud.uniapp.vue.shared._tD(unref(state).order["nameIn"]), 1 /* TEXT */)
                                                ))
                                            ))
                                        ))
                                    ))
                                ))
                            )),
                            io.dcloud.uniapp.vue._cE("view", _uM("class" to "revenues-bg position-absolute mt-1"), _uA(
                                io.dcloud.uniapp.vue._cE("view", _uM("class" to "pl-3 pr-3 pb-3"), _uA(
                                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "pt-3 pl-3 pr-3 pb-3"), _uA(
                                        io.dcloud.uniapp.vue._cE("view", _uM("class" to "address flex-row flex-ai-center"), _uA(
                                            io.dcloud.uniapp.vue._cE("view", _uM("class" to "flex-1"), _uA(
                                                io.dcloud.uniapp.vue._cE("view", _uM("class" to "start flex-row flex-ai-start"), _uA(
                                                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "icon flex-ai-center flex-jc-center mr-2")),
                                                    io.dcloud.uniapp.vue._cE("text", _uM("class" to "flex-1 font-size-32 font-color-black mb-2 font-bold"), io.dcloud.uniapp.vue.shared._tD(unref(state).order["nameOut"]), 1 /* TEXT */)
                                                )),
                                                io.dcloud.uniapp.vue._cE("view", _uM("class" to "flex-row flex-ai-start"), _uA(
                                                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "icon flex-ai-center flex-jc-center bg-color-primary mr-2")),
                                                    io.dcloud.uniapp.vue._cE("text", _uM("class" to "flex-1 font-size-32 font-color-black font-bold"), io.dcloud.uniapp.vue.shared._tD(unref(state).order["nameIn"]), 1 /* TEXT */)
                                                ))
                                            ))
                                        ))
                                    ))
                                )),
                                io.dcloud.uniapp.vue._cE("view", _uM("class" to "content"), _uA(
                                    io.dcloud.uniapp.vue._cE("image", _uM("class" to "width-100 height-100", "src" to "/static/images/revenues_bg.png"))
                                ))
                            )),
                            io.dcloud.uniapp.vue._cE("view", _uM("class" to "pl-3 pr-3 pt-3"), _uA(
                                io.dcloud.uniapp.vue._cE("view", _uM("class" to "flex-row flex-jc-between"), _uA(
                                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "flex-row flex-ai-end"), _uA(
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-bold font-size-20 font-color-white", "style" to io.dcloud.uniapp.vue.shared._nS(_uM("margin-bottom" to "4rpx"))), "￥", 4 /* STYLE */),
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-bold font-size-30 font-color-white"), io.dcloud.uniapp.vue.shared._tD(unref(Main).UTILS.formatDefaultNumber(unref(state).order["amount"])), 1 /* TEXT */),
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-bold font-size-26 font-color-white", "style" to io.dcloud.uniapp.vue.shared._nS(_uM("margin-bottom" to "2rpx"))), "元", 4 /* STYLE */)
                                    )),
                                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "flex-row flex-ai-end"), _uA(
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-bold font-size-20 font-color-white", "style" to io.dcloud.uniapp.vue.shared._nS(_uM("margin-bottom" to "4rpx"))), "￥", 4 /* STYLE */),
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-bold font-size-30 font-color-white"), io.dcloud.uniapp.vue.shared._tD(unref(Main).UTILS.formatDefaultNumber(unref(state).order["insuranceMoney"])), 1 /* TEXT */),
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-bold font-size-26 font-color-white", "style" to io.dcloud.uniapp.vue.shared._nS(_uM("margin-bottom" to "2rpx"))), "元", 4 /* STYLE */)
                                    ))
                                )),
                                io.dcloud.uniapp.vue._cE("view", _uM("class" to "flex-row flex-jc-between mt-1"), _uA(
                                    io.dcloud.uniapp.vue._cE("view", null, _uA(
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-size-24 font-color-white"), "实际收入合计"),
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-size-24 font-color-white"), "(总收入+其他费用-保险费)")
                                    )),
                                    io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-size-24 font-color-white"), "扣除保险费")
                                ))
                            )),
                            io.dcloud.uniapp.vue._cE("view", _uM("class" to "base-item set-shadow bg-color-white radius-25 pt-3", "style" to io.dcloud.uniapp.vue.shared._nS(_uM("margin-top" to "55rpx"))), _uA(
                                io.dcloud.uniapp.vue._cE("view", _uM("class" to "bg-color-white pb-3 pr-3 pl-3"), _uA(
                                    io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-size-30 font-color-black font-bold mb-2"), "费用明细"),
                                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "header flex-row"), _uA(
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "flex-1 font-bold font-size-28 font-color-green"), "费用项"),
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "flex-1 font-bold font-size-28 font-color-green font-right"), "金额"),
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "flex-1 font-bold font-size-28 font-color-green font-right"), "收入")
                                    )),
                                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "body"), _uA(
                                        io.dcloud.uniapp.vue._cE(io.dcloud.uniapp.vue.Fragment, null, io.dcloud.uniapp.vue.RenderHelpers.renderList(unref(state).detailList, fun(item, __key, __index, _cached): Any {
                                            // Keys each detail row by its id. Rows with duplicate
                                            // or missing ids defeat keyed patching, so rows may be
                                            // reused in the wrong place when the list is replaced.
                                            // Both money columns go through formatDefaultNumber,
                                            // unlike the other-fee amounts below.
                                            return io.dcloud.uniapp.vue._cE("view", _uM("key" to item["id"], "class" to "flex-row mb-2"), _uA(
                                                io.dcloud.uniapp.vue._cE("text", _uM("class" to "flex-1 font-size-28"), io.dcloud.uniapp.vue.shared._tD(item["costDescribe"]), 1 /* TEXT */),
                                                io.dcloud.uniapp.vue._cE("text", _uM("class" to "flex-1 font-bold font-size-28 font-right"), "￥" + io.dcloud.uniapp.vue.shared._tD(unref(Main).UTILS.formatDefaultNumber(item["orderAmount"])), 1 /* TEXT */),
                                                io.dcloud.uniapp.vue._cE("text", _uM("class" to "flex-1 font-bold font-size-28 font-right"), "￥" + io.dcloud.uniapp.vue.shared._tD(unref(Main).UTILS.formatDefaultNumber(item["commissionAmount"])), 1 /* TEXT */)
                                            ))
                                        }), 128 /* KEYED_FRAGMENT */)
                                    ))
                                ))
                            ), 4 /* STYLE */),
                            io.dcloud.uniapp.vue._cE("view", _uM("class" to "base-item set-shadow bg-color-white radius-25 pt-3 mt-3"), _uA(
                                io.dcloud.uniapp.vue._cE("view", _uM("class" to "bg-color-white pb-3 pr-3 pl-3"), _uA(
                                    io.dcloud.uniapp.vue._cE("text", _uM("class" to "font-size-30 font-color-black font-bold mb-2"), "其他费用"),
                                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "header flex-row"), _uA(
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "flex-1 font-bold font-size-28 font-color-green"), "费用类型"),
                                        io.dcloud.uniapp.vue._cE("text", _uM("class" to "flex-1 font-bold font-size-28 font-color-green font-right"), "金额")
                                    )),
                                    io.dcloud.uniapp.vue._cE("view", _uM("class" to "body flex-1"), _uA(
                                        io.dcloud.uniapp.vue._cE(io.dcloud.uniapp.vue.Fragment, null, io.dcloud.uniapp.vue.RenderHelpers.renderList(unref(state).otherFeeList, fun(item, __key, __index, _cached): Any {
                                            // Each other-fee row casts amountYuan to Number, so an
                                            // entry without a numeric amountYuan throws while
                                            // rendering. The sign picks both colour and prefix: 0
                                            // and positive values get the orange class and "+",
                                            // negative values get the green class and a
                                            // typographic minus. The 3 flag marks both text and
                                            // class as dynamic, so both are patched on update.
                                            return io.dcloud.uniapp.vue._cE("view", _uM("key" to item["id"], "class" to "flex-row mb-2"), _uA(
                                                io.dcloud.uniapp.vue._cE("text", _uM("class" to "flex-1 font-size-28"), io.dcloud.uniapp.vue.shared._tD(item["costDescribe"]), 1 /* TEXT */),
                                                io.dcloud.uniapp.vue._cE("text", _uM("class" to io.dcloud.uniapp.vue.shared._nC(_uA(
                                                    _uA(
                                                        if ((item["amountYuan"] as Number) >= 0) {
                                                            "font-color-orange"
                                                        } else {
                                                            "font-color-green"
                                                        }
                                                    ),
                                                    "flex-1 font-bold font-size-28 font-right"
                                                ))), io.dcloud.uniapp.vue.shared._tD(if ((item["amountYuan"] as Number) >= 0) {
                                                    "+"
                                                } else {
                                                    "−"
                                                }) + "￥" + io.dcloud.uniapp.vue.shared._tD(if (numberEquals(item["amountYuan"] as Number, 0)) {
                                                    "0.00"
                                                } else {
                                                    // Non-zero amounts are shown as stored without their
                                                    // sign (printed before the ￥), not passed through
                                                    // formatDefaultNumber like the other money fields.
                                                    // Only exact zero is padded, so 12.5 shows as
                                                    // "+￥12.5", -2 as "−￥2" and 0 as "+￥0.00".
                                                    io.dcloud.uts.Math.abs(item["amountYuan"] as Number)
                                                }), 3 /* TEXT, CLASS */)
                                            ))
                                        }), 128 /* KEYED_FRAGMENT */)
                                    ))
                                ))
                            ))
                        ))
                    ))
                ));
            }
            ;
        }
        ;
        /**
         * Built once on first access by normalising the list of style sets, which here holds only
         * styles0; later reads return the same merged map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenPagesMineRevenues.styles0
            ));
        }
        /**
         * A getter, so each read builds a new map; styles reads it only once through its lazy
         * initialiser. Each key is a class name mapped to the ancestor selector under which its
         * rules apply. For example, "status" turns red only inside ".list-item .top".
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Two rules shape the route line. "progress-overflow" is a white box with the same
                // left offset and width as the "progress" image, pinned to the bottom of the
                // address block at 40% of its height, so it covers the lower end of the image.
                // "revenues-bg" has a z-index of -1 so the repeated route and background image sit
                // behind the card drawn before them.
                return _uM(
                    "top" to _uM(".list-item " to _uM("paddingTop" to "26rpx", "paddingRight" to "30rpx", "paddingBottom" to "26rpx", "paddingLeft" to "30rpx", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")),
                    "status" to _uM(".list-item .top " to _uM("color" to "#E02E01")),
                    "revenues-bg" to _uM(".list-item " to _uM("left" to 0, "width" to "100%", "zIndex" to -1)),
                    "content" to _uM(".list-item .revenues-bg " to _uM("height" to "220rpx", "paddingLeft" to "21rpx", "paddingRight" to "21rpx")),
                    "progress" to _uM(".list-item .address " to _uM("width" to "15rpx", "height" to "100rpx", "left" to "10rpx", "top" to "45rpx")),
                    "progress-overflow" to _uM(".list-item .address " to _uM("width" to "15rpx", "height" to "40%", "left" to "10rpx", "bottom" to 0)),
                    "icon" to _uM(".list-item .address " to _uM("height" to "36rpx", "width" to "36rpx", "borderTopLeftRadius" to "18rpx", "borderTopRightRadius" to "18rpx", "borderBottomRightRadius" to "18rpx", "borderBottomLeftRadius" to "18rpx"), ".list-item .address .start " to _uM("backgroundColor" to "#232834")),
                    "header" to _uM(".list-item .base-item " to _uM("paddingTop" to "10rpx", "paddingRight" to "24rpx", "paddingBottom" to "10rpx", "paddingLeft" to "24rpx", "backgroundColor" to "rgba(0,152,119,0.05)")),
                    "body" to _uM(".list-item .base-item " to _uM("paddingTop" to "35rpx", "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx")),
                    "loading" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "alignItems" to "center"))
                );
            }
        /**
         * Lets attributes set on this page pass through to its root view, since no props are
         * declared to absorb them.
         */
        var inheritAttrs = true;
        /**
         * No values are injected from ancestor components.
         */
        var inject: Map<String, Map<String, Any?>> = _uM();
        /**
         * Declares no events; the page communicates only through the fetch and its own state.
         */
        var emits: Map<String, Any?> = _uM();
        /**
         * The props definition is normalised from an empty map, so the page accepts no props and
         * setup's parameter carries none.
         */
        var props = _nP(_uM());
        /**
         * Empty because there are no props whose values would need casting.
         */
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        /**
         * No local components are registered; the template uses only built-in elements such as
         * view, text, image and scroll-view.
         */
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
