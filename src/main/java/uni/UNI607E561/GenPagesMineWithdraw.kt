/*
 * Implements a withdrawal page: it shows the account balance, takes an amount to withdraw, submits
 * it, and lists past withdrawals page by page. The setup function keeps one reactive state object
 * that the balance loader, the paged record loader, the amount input handler and the submit
 * handler all write to. The render function it returns only reads that state. The page loads the
 * balance and the first record page on setup. A successful withdrawal reloads the balance and
 * rebuilds the list from page one, and scrolling to the bottom of the list asks for the next page.
 */
package uni.UNI607E561

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

open class GenPagesMineWithdraw : Page {
    /**
     * Passes the component instance and renderer straight to the Page base class; all page
     * behaviour is set up in the companion's setup function.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance. Every handler below closes over the same state object, and
        // the returned render function reads from it.
        var setup: (__props: GenPagesMineWithdraw) -> Any? = fun(__props: GenPagesMineWithdraw): Any? {
            // The non-null assertion throws if setup runs outside a component instance, so this
            // function must only be invoked by the framework during mounting.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMineWithdraw
            val _cache = __ins.renderCache
            // Sent as the page size of each record request; with a server total of 23, three
            // requests are needed before the list is complete.
            val PAGE_SIZE: Number = 10
            // Status codes of a withdrawal record
            val ORDER_STATUS = _uO("WAITING" to 1, "SUCCESS" to 2)
            // Wrapping in reactive means every later write to balance, form, loading, throttle or
            // the record list re-runs the render function.
            val state: WithdrawState = reactive(WithdrawState(0, _uO("amount" to ""), false, false, UTSArray<UTSJSONObject>(), false, 1))
            // Re-evaluated whenever the amount changes. Any non-empty text, even a lone dot, gets
            // the primary style, because only the empty string counts as no input.
            val buttonClass: ComputedRef<String> = computed(fun(): String {
                if (state.form["amount"] != "") {
                    return "btn-color-primary"
                }
                return "btn-color-disable"
            })
            val loadData = fun(isRefresh: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Once the accumulated list has reached the server total, or while a page is
                    // still loading, further calls, including scroll-to-bottom triggers, return here
                    // without a request.
                    if (state.isEnded || state.loading) {
                        return@w
                    }
                    state.loading = true
                    // Requests the current page sorted newest first by creation time. The callback
                    // receives an object holding this page's list and the server-side total.
                    await(mineApi.getRecordData(_uO("page" to state.currentPage, "size" to PAGE_SIZE, "sort" to "createTime,desc"), fun(item: UTSJSONObject) {
                        val list: UTSArray<UTSJSONObject> = item["list"] as UTSArray<UTSJSONObject>
                        if (isRefresh) {
                            // A refresh replaces the array instead of clearing it in place, so
                            // rows from earlier pages are dropped before the new first page is
                            // appended.
                            state.recordList = UTSArray()
                        }
                        // toRaw unwraps the reactive proxy around the incoming list before its
                        // items are spread into the stored array.
                        state.recordList.push(*toRaw(list).toTypedArray())
                        // Completion is found by comparing counts. With total 23 and size 10,
                        // pages one and two leave 20 rows and advance the page to 3; page three
                        // brings the count to 23, which sets the end flag and leaves the page
                        // number at 3. An empty result with total 0 ends at once.
                        if (numberEquals(state.recordList.length, item["total"] as Number)) {
                            state.isEnded = true
                            return
                        }
                        state.currentPage++
                    }))
                    // loading is cleared only after the awaited request settles normally.
                    state.loading = false
                })
            }
            // Registered after the inline input handler, so it runs second for each keystroke.
            val onAmountInput = fun(e: UniInputEvent){
                // Clearing the field resets the amount at once and skips the deferred
                // normalisation.
                if (e.detail.value == "") {
                    state.form["amount"] = ""
                    return
                }
                // Deferred to the next tick, so it works on the raw text the inline handler has
                // just stored. It passes that text, a pattern of leading digits with an optional
                // dot and at most two further digits, and the current balance as a string.
                nextTick(fun(){
                    Main.UTILS.setNumber(state.form, "amount", e.detail.value, UTSRegExp("^\\d*(\\.?\\d{0,2})", "g"), state.balance.toString(10))
                })
            }
            // Runs on init and after a successful withdrawal; loads the balance that caps the amount
            val loadBalance = fun(){
                // The callback overwrites the displayed balance with the number from the account
                // record.
                Main.USER.getDriverAccountInfo(fun(account: UTSJSONObject){
                    state.balance = account["balance"] as Number
                })
            }
            val submit = fun(){
                // An empty amount means nothing was entered, so no request is sent. This is the
                // same test that gives the button its disabled style. A tap while the last request
                // is pending sends nothing either.
                if (state.form["amount"] == "" || state.throttle) {
                    return
                }
                state.throttle = true
                // The string amount is converted with parseFloat, so "12.5" is sent as the number
                // 12.5; the success callback then refreshes the balance and the list.
                mineApi.setWithdraw(_uO("amount" to parseFloat(state.form["amount"] as String)), fun(){
                    loadBalance()
                    // The page counter and the end flag are reset before the refreshing load, so
                    // the record list is rebuilt from its first page after a successful withdrawal.
                    state.currentPage = 1
                    state.isEnded = false
                    loadData(true)
                }).`finally`(fun(){
                    state.throttle = false
                })
            }
            // Both initial loads start here without waiting; the list uses a non-refreshing load
            // because it is still empty.
            loadBalance()
            loadData(false)
            // Called again on every change to the reactive state, so the view always mirrors the
            // current balance, amount, throttle flag and record list.
            return fun(): Any? {
			  // Resolves the loading spinner and form components once per render before they are
			  // used below.
			  val _component_uni_loading = resolveEasyComponent("uni-loading", GenUniModulesUniLoadingComponentsUniLoadingUniLoadingClass)
			  val _component_form = resolveComponent("form")
			  return createElementVNode("view", utsMapOf("class" to "base-container flex-1"), utsArrayOf(
			    createElementVNode("view", utsMapOf("class" to "combine-bg"), utsArrayOf(
			      createElementVNode("view", utsMapOf("class" to "one")),
			      createElementVNode("view", utsMapOf("class" to "two"))
			    )),
			    createElementVNode("view", utsMapOf("class" to "sub-bg bg-color-gary")),
			    createElementVNode("view", utsMapOf("class" to "flex-1"), utsArrayOf(
			      createElementVNode("view", utsMapOf("class" to "pl-3 pr-3 pt-3 mb-3"), utsArrayOf(
			        createElementVNode("text", utsMapOf("class" to "font-size-30 font-color-white mb-1"), "可提现余额(元)"),
			        createElementVNode("view", utsMapOf("class" to "flex-row flex-ai-end"), utsArrayOf(
			          createElementVNode("text", utsMapOf("class" to "font-bold font-size-30 font-color-white", "style" to normalizeStyle(utsMapOf("margin-bottom" to "4rpx"))), "￥", 4 /* STYLE */),
			          createElementVNode("text", utsMapOf("class" to "font-bold font-size-40 font-color-white"), toDisplayString(unref(state).balance), 1 /* TEXT */)
			        ))
			      )),
			      createElementVNode("view", utsMapOf("class" to "pl-3 pr-3 pb-3 flex-1"), utsArrayOf(
			        createVNode(_component_form, utsMapOf("class" to "form radius-25 bg-color-white pl-3 pr-3 pt-5 pb-3"), utsMapOf("default" to withSlotCtx((fun(): UTSArray<Any> {
			          return utsArrayOf(
			            createElementVNode("text", utsMapOf("class" to "pb-3"), "提现金额"),
			            createElementVNode("view", utsMapOf("class" to "flex-row pr-2 flex-ai-center form-item height-88rpx set-border mb-2"), utsArrayOf(
			              createElementVNode("image", utsMapOf("style" to normalizeStyle(utsMapOf("width" to "60rpx", "padding-bottom" to "10rpx")), "mode" to "widthFix", "src" to "/static/images/money_icon.png"), null, 4 /* STYLE */),
			              createElementVNode("input", utsMapOf("class" to "font-size-40 flex-1", "placeholder-class" to "placeholder-style", "type" to "digit", "modelValue" to unref(state).form["amount"], "onInput" to utsArrayOf(fun(e: UniInputEvent){
			                // Stores the raw text first, so the button style and the submit check
			                // respond to it before the deferred normalisation runs.
			                unref(state).form["amount"] = e.detail.value
			              }
			              , onAmountInput), "placeholder" to "请输入具体金额"), null, 40 /* PROPS, NEED_HYDRATION */, utsArrayOf(
			                "modelValue",
			                "onInput"
			              )),
			              createElementVNode("text", utsMapOf("class" to "ml-1 font-color-black font-size-28"), "元")
			            )),
			            createElementVNode("text", utsMapOf("class" to "hint font-size-26"), "提现到入驻时填写的银行卡中"),
			            createElementVNode("view", utsMapOf("onClick" to submit, "hover-class" to if (unref(state).form["amount"] != "") {
			              "btn-color-hover"
			            } else {
			              ""
			            }, "class" to _nC(utsArrayOf(
			              utsArrayOf(
			                unref(buttonClass)
			              ),
			              "height-88rpx mt-5 radius-15 flex-ai-center flex-jc-center"
			            ))), utsArrayOf(
			              withDirectives(createVNode(_component_uni_loading, utsMapOf("color" to "#fafafa"), null, 512 /* NEED_PATCH */), utsArrayOf(
			                utsArrayOf(
			                  vShow,
			                  unref(state).throttle
			                )
			              )),
			              withDirectives(createElementVNode("text", utsMapOf("class" to "font-color-white"), "申请提现", 512 /* NEED_PATCH */), utsArrayOf(
			                utsArrayOf(
			                  vShow,
			                  !unref(state).throttle
			                )
			              ))
			            ), 10 /* CLASS, PROPS */, utsArrayOf(
			              "hover-class"
			            ))
			          )
			        }
			        )),
			        "_" to 1 /* STABLE */)),
			        createElementVNode("view", utsMapOf("class" to "base-item flex-1 set-shadow bg-color-white mt-3 pt-3 pl-3 pr-3 pb-3 radius-25"), utsArrayOf(
			          createElementVNode("text", utsMapOf("class" to "font-bold font-size-30 font-color-black mb-4"), "提现记录"),
			          createElementVNode("list-view", utsMapOf("class" to "flex-1", "show-scrollbar" to false, "onScrolltolower" to fun(){
			            // Fetches the next page on reaching the bottom; the guards at the start of
			            // loadData stop it once the list is complete or while a page is loading.
			            loadData(false)
			          }), utsArrayOf(
			            if (unref(state).recordList.length <= 0) {
			              // The empty placeholder also appears while the first page is still being
			              // fetched, since the list is empty until its callback runs.
			              createElementVNode("list-item", utsMapOf("key" to 0, "class" to "flex-1 pl-3 pr-3 pb-3"), utsArrayOf(
			                createElementVNode("view", utsMapOf("class" to "empty flex-1 radius-25 flex-ai-center flex-jc-center"), utsArrayOf(
			                  createElementVNode("image", utsMapOf("class" to "logo", "src" to "/static/images/empty.png")),
			                  createElementVNode("text", utsMapOf("class" to "font-size-24 text"), "暂无记录")
			                ))
			              ))
			            } else {
			              // Each record becomes one list item keyed by its id, so the rows can be
			              // told apart when the list is rebuilt after a withdrawal.
			              createElementVNode(Fragment, utsMapOf("key" to 1), RenderHelpers.renderList(unref(state).recordList, fun(record: UTSJSONObject, __key: Number, __index: Number, _cached: Any?): Any {
			                return createElementVNode("list-item", utsMapOf("class" to "list-item pl-3 pr-3 pb-3", "key" to record["id"], "type" to "10"), utsArrayOf(
			                  createElementVNode("view", utsMapOf("class" to "set-border pb-3 mb-3"), utsArrayOf(
			                    createElementVNode("view", utsMapOf("class" to "flex-row flex-jc-between flex-ai-center mb-2"), utsArrayOf(
			                      createElementVNode("view", utsMapOf("class" to "flex-row flex-ai-center"), utsArrayOf(
			                        createElementVNode("view", utsMapOf("class" to "icon bg-color-primary mr-2")),
			                        createElementVNode("text", utsMapOf("class" to "font-size-26"), toDisplayString(record["createTime"]), 1 /* TEXT */)
			                      )),
			                      createElementVNode("view", utsMapOf("class" to "flex-row flex-ai-center"), utsArrayOf(
			                        createElementVNode("text", utsMapOf("class" to "font-bold font-size-22"), "￥"),
			                        createElementVNode("text", utsMapOf("class" to "font-bold font-size-26"), toDisplayString(unref(Main.Companion).UTILS.formatDefaultNumber(record["amount"])), 1 /* TEXT */)
			                      ))
			                    )),
			                    createElementVNode("view", utsMapOf("class" to "flex-row flex-jc-between flex-ai-center"), utsArrayOf(
			                      createElementVNode("view", utsMapOf("class" to "flex-row flex-ai-center"), utsArrayOf(
			                        createElementVNode("view", utsMapOf("class" to "icon bg-color-green mr-2")),
			                        createElementVNode("text", utsMapOf("class" to "font-size-26"), toDisplayString(if (record["completedAt"] == null) {
			                          "-"
			                        } else {
			                          // Shown as given; a record with no completion time shows a
			                          // dash instead.
			                          record["completedAt"]
			                        }
			                        ), 1 /* TEXT */)
			                      )),
			                      if (numberEquals(ORDER_STATUS["WAITING"], record["status"])) {
			                        createElementVNode("view", utsMapOf("key" to 0, "class" to "status waiting flex-ai-center flex-jc-center"), utsArrayOf(
			                          createElementVNode("text", utsMapOf("class" to "font-size-26 font-bold", "style" to normalizeStyle(utsMapOf("color" to "#FF8A37"))), "待打款", 4 /* STYLE */)
			                        ))
			                      } else if (numberEquals(ORDER_STATUS["SUCCESS"], record["status"])) {
			                        createElementVNode("view", utsMapOf("key" to 1, "class" to "status success flex-ai-center flex-jc-center"), utsArrayOf(
			                          createElementVNode("text", utsMapOf("class" to "font-size-26 font-bold", "style" to normalizeStyle(utsMapOf("color" to "#009877"))), "已打款", 4 /* STYLE */)
			                        ))
			                      } else {
			                        // A record whose status matches neither code gets no badge,
			                        // only an empty placeholder node.
			                        createCommentVNode("v-if", true)
			                      }
			                    ))
			                  ))
			                ))
			              }
			              ), 128 /* KEYED_FRAGMENT */)
			            }
			          ), 40 /* PROPS, NEED_HYDRATION */, utsArrayOf(
			            "onScrolltolower"
			          ))
			        ))
			      ))
			    ))
			  ))
			}
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
        // Built once on first access by normalising the raw style table.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        // Returns a fresh nested map on each call, keyed by class name, then by selector context,
        // then by property; the status class has a base size plus separate background colours for
        // its waiting and success variants.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("form-item" to _uM(".form " to _uM("borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#E1E1E1")), "input" to _uM(".form .form-item " to _uM("width" to "200rpx")), "hint" to _uM(".form " to _uM("color" to "#666666")), "icon" to _uM(".base-item " to _uM("width" to "14rpx", "height" to "14rpx", "borderTopLeftRadius" to "14rpx", "borderTopRightRadius" to "14rpx", "borderBottomRightRadius" to "14rpx", "borderBottomLeftRadius" to "14rpx")), "status" to _uM(".base-item " to _uM("width" to "110rpx", "height" to "48rpx", "borderTopLeftRadius" to "5rpx", "borderTopRightRadius" to "5rpx", "borderBottomRightRadius" to "5rpx", "borderBottomLeftRadius" to "5rpx"), ".base-item .waiting" to _uM("backgroundColor" to "rgba(255,138,55,0.1)"), ".base-item .success" to _uM("backgroundColor" to "rgba(0,152,119,0.1)")), "set-border" to _uM(".base-item " to _uM("borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#E6E6E6")))
            }
    }
}
