/*
 * A page that lets the user photograph a vehicle dashboard, upload each photo, and then submit the
 * photos so the order's charge can start. The order identifiers come from the page query when the
 * page loads, and they must be set before submit uses them. The reactive `imageList` and
 * `throttle` drive the rendered thumbnails and the submit button. The plain counter
 * `pendingUploads` blocks a new pick while a batch is still uploading. Submit uploads the photo
 * URLs to the order, then starts charging, emits a status event and navigates back.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page class only forwards construction; its state, handlers and render function all come from
 * the companion `setup`.
 */
open class GenPagesUploadIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Builds state and handlers once for each page instance and returns the render function.
         * `pendingUploads`, `id` and `orderId` are plain closure variables, so changing them never
         * triggers a re-render; only `imageList` and `throttle` do.
         */
        var setup: (__props: GenPagesUploadIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUploadIndex
            val _cache = __ins.renderCache
            val chooseImageFromCamera = useUploadApi().chooseImageFromCamera
            // Holds the number of photos left in the current batch. Any nonzero value makes
            // `chooseImage` refuse, and the upload chain resets it to 0 when it runs out.
            var pendingUploads: Number = 0
            var id: Any? = ""
            var orderId: Any? = ""
            var maxImages: Number = 30
            // Holds the URLs returned by `BaseApi.uploadFile`, in the order their uploads succeed;
            // the thumbnail list renders from it.
            var imageList = ref(UTSArray<String>())
            // True from the first submit step until the chain settles; it blocks repeated submits
            // and swaps the button label for the loading spinner.
            var throttle = ref(false)
            // Chooses the button style from the image count: an empty list gives the disabled
            // style, and one or more images give the primary style.
            val submitClass = computed(fun(): String {
                if (!numberEquals(imageList.value.length, 0)) {
                    return "btn-color-primary"
                }
                return "btn-color-disable"
            }
            )
            // Each query value is passed through `JSON.parse`, so it must arrive as JSON text.
            // Both keys must be present as strings, or the `as String` cast throws.
            onLoad(fun(data: OnLoadOptions){
                val query = data as UTSJSONObject
                id = JSON.parse(query.get("id") as String)
                orderId = JSON.parse(query.get("orderId") as String)
            }
            )
            // Chains two calls and keeps `throttle` set across both. `throttle` is cleared when
            // the photo upload reports failure, or in `finally` once `startCharge` settles. With
            // no images, or while throttled, it returns without doing anything.
            val handleSubmit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (throttle.value || numberEquals(imageList.value.length, 0)) {
                        return@w
                    }
                    throttle.value = true
                    // The callback's `res` decides whether charging starts; a falsy result only
                    // releases the throttle, so the user can retry.
                    defaultBilling.uploadOrderPhoto(_uO("orderId" to orderId, "phoneList" to imageList.value, "fileType" to "serviceImages"), fun(res){
                        if (!res) {
                            throttle.value = false
                            return
                        }
                        // Emits `CHARGING_STARTED` before `navigateBack`, so a listener on the
                        // previous page can update that order's status. A failed start shows a
                        // toast instead and stays on this page.
                        destinationApi.startCharge(id as String).then(fun(){
                            `$emit`(Main.EVENT.get("CHANGE_ORDER_STATUS") as String, "CHARGING_STARTED")
                            navigateBack(null)
                        }
                        ).`catch`(fun(){
                            showToast(ShowToastOptions(title = "开始计费失败", icon = "none"))
                        }
                        ).`finally`(fun(){
                            throttle.value = false
                        }
                        )
                    }
                    )
                })
            }
            // Removes exactly one entry in place. For example, `[a, b, c]` with index 1 becomes
            // `[a, c]`, and the render list updates through the ref.
            val removeImage = fun(index: Number){
                imageList.value.splice(index, 1)
            }
            val chooseImage = fun(){
                // Uploads the chosen photos one after another, starting with the last one
                fun upload(count: Number, paths: UTSArray<String>) {
                    // Works on a copy of `count`. For three paths it sends `paths[2]`, then
                    // `paths[1]`, then `paths[0]`, and at 0 it clears `pendingUploads`. Only a
                    // successful upload pushes a URL. The recursion sits in `finally`, so a failed
                    // photo is skipped and the chain still moves on.
                    var index = count
                    if (index <= 0) {
                        pendingUploads = 0
                        return
                    }
                    BaseApi.uploadFile(paths[index - 1], fun(url: String){
                        imageList.value.push(url)
                    }
                    )
                        .`finally`(fun(){
                            index--
                            upload(index, paths)
                        }
                        )
                }
                // A nonzero counter means a batch is still uploading, so a second picker would
                // overlap it.
                if (!numberEquals(pendingUploads, 0)) {
                    showToast(ShowToastOptions(title = "图片上传中", icon = "none"))
                    return
                }
                // With `maxImages` at 30, a full list shows a toast and opens no picker.
                if (imageList.value.length >= maxImages) {
                    showToast(ShowToastOptions(title = "只能上传30张图片", icon = "none"))
                    return
                }
                // Asks the picker for the remaining room; for example, 12 stored images allow up
                // to 18 more. A null `paths` means nothing was chosen, and the counter stays
                // untouched.
                chooseImageFromCamera(ImageOptios(30 - imageList.value.length, fun(paths){
                    if (paths == null) {
                        return
                    }
                    // Sets the counter to the batch size before the first upload, so taps made
                    // during the chain are refused.
                    pendingUploads = paths.length
                    upload(pendingUploads, paths)
                }
                ))
            }
            return fun(): Any? {
                // Resolves the loading component that replaces the submit label while `throttle`
                // is true.
                val _component_uni_loading = resolveEasyComponent("uni-loading", GenUniModulesUniLoadingComponentsUniLoadingUniLoadingClass)
                // Lays out a background, a bottom bar with the submit button, and a scrolling card
                // holding thumbnails plus a camera tile. The hover class applies only when images
                // exist, and `vShow` toggles between the spinner and the text.
                return _cE("view", _uM("class" to "base-container pb-13 flex-1"), _uA(
                    _cE("view", _uM("class" to "combine-bg"), _uA(
                        _cE("view", _uM("class" to "one")),
                        _cE("view", _uM("class" to "two"))
                    )),
                    _cE("view", _uM("class" to "sub-bg bg-color-gary")),
                    _cE("view", _uM("class" to "handle-bottom flex-row"), _uA(
                        _cE("view", _uM("onClick" to handleSubmit, "hover-class" to if (!numberEquals(unref(imageList).length, 0)) {
                            "btn-color-hover"
                        } else {
                            ""
                        }, "class" to _nC(_uA(
                            _uA(
                                unref(submitClass)
                            ),
                            "flex-ai-center flex-jc-center radius-10 width-100"
                        ))), _uA(
                            withDirectives(_cV(_component_uni_loading, _uM("color" to "#fafafa"), null, 512), _uA(
                                _uA(
                                    vShow,
                                    unref(throttle)
                                )
                            )),
                            withDirectives(_cE("text", _uM("class" to "font-color-white font-size-28"), "我已上传完", 512), _uA(
                                _uA(
                                    vShow,
                                    !unref(throttle)
                                )
                            ))
                        ), 10, _uA(
                            "hover-class"
                        ))
                    )),
                    _cE("scroll-view", _uM("class" to "flex-1"), _uA(
                        _cE("view", _uM("class" to "pt-2 pl-3 pr-3 mb-3"), _uA(
                            _cE("text", _uM("class" to "font-bold font-size-28 font-color-white mb-2"), "请上传仪表盘图片"),
                            _cE("text", _uM("class" to "font-size-22 font-color-white", "style" to _nS(_uM("line-height" to "40rpx"))), "请拍照上传仪表盘里程信息，要求图片清晰、仪表盘整个可见", 4)
                        )),
                        _cE("view", _uM("class" to "pl-3 pr-3 pb-3"), _uA(
                            _cE("view", _uM("class" to "set-shadow radius-25"), _uA(
                                _cE("view", _uM("class" to "bg-color-white flex-row flex-wrap pl-3 pt-3 pr-3 flex-jc-between"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(unref(imageList), fun(item, index, __index, _cached): Any {
                                        // Keys each thumbnail by its URL string, so the list diffs
                                        // by content rather than by position.
                                        return _cE("view", _uM("key" to item, "class" to "upload-item position-relative mb-3 radius-10"), _uA(
                                            _cE("image", _uM("class" to "width-100 height-100", "src" to item), null, 8, _uA(
                                                "src"
                                            )),
                                            _cE("image", _uM("class" to "delete position-absolute", "onClick" to fun(){
                                                // Passes the position `renderList` gave this item on
                                                // the current render, which `removeImage` splices
                                                // out.
                                                removeImage(index)
                                            }, "src" to "/static/images/delete_photo.png"), null, 8, _uA(
                                                "onClick"
                                            ))
                                        ))
                                    }
                                    ), 128),
                                    _cE("view", _uM("onClick" to chooseImage, "class" to "upload-item mb-3 upload radius-10 flex-ai-center flex-jc-center"), _uA(
                                        _cE("image", _uM("class" to "icon", "src" to "/static/images/upload_camera.png")),
                                        _cE("text", _uM("class" to "text font-size-32"), "上传照片")
                                    ))
                                ))
                            ))
                        ))
                    ))
                ))
            }
        }
        /**
         * Normalizes `styles0` into the page stylesheet once, on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The `delete`, `icon` and `text` rules apply only under the `.upload-item` or
                // `.upload` parent selector. `upload-item` fixes every tile at 300rpx square, and
                // `upload` draws the dashed camera tile.
                return _uM("upload-item" to _pS(_uM("height" to "300rpx", "width" to "300rpx")), "delete" to _uM(".upload-item " to _uM("position" to "absolute", "height" to "40rpx", "width" to "40rpx", "right" to 0)), "upload" to _pS(_uM("backgroundColor" to "#F8F8F8", "borderTopWidth" to "1rpx", "borderRightWidth" to "1rpx", "borderBottomWidth" to "1rpx", "borderLeftWidth" to "1rpx", "borderTopStyle" to "dashed", "borderRightStyle" to "dashed", "borderBottomStyle" to "dashed", "borderLeftStyle" to "dashed", "borderTopColor" to "#CBCBCB", "borderRightColor" to "#CBCBCB", "borderBottomColor" to "#CBCBCB", "borderLeftColor" to "#CBCBCB")), "icon" to _uM(".upload " to _uM("height" to "100rpx", "width" to "100rpx")), "text" to _uM(".upload " to _uM("color" to "#2A2A2A")))
            }
        /**
         * The page declares no props, emits, injections or local components, so these option maps
         * stay empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
