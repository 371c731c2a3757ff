/*
 * Shows a full-screen prompt for a new app version: the user can either exit the app or download
 * an APK that is then handed to the system installer. The setup function creates three reactive
 * refs: dialog visibility, a downloading flag and the progress value. It returns a render function
 * that reads those refs, so each write from the download callbacks changes what is drawn. Pressing
 * the update button starts the download, progress events fill the bar, and the success and failure
 * callbacks clear the downloading flag. The dialog is hidden only after an install attempt reports
 * back. Styles come from one class map, converted lazily.
 */
package uni.UNI607E561

import io.dcloud.uniapp.extapi.downloadFile as uni_downloadFile
import io.dcloud.uniapp.extapi.exit as uni_exit
import io.dcloud.uniapp.extapi.installApk as uni_installApk
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.plus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniInstallApk.InstallApkOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.OnProgressDownloadResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page class itself only forwards the instance and renderer to Page; its setup function,
 * component options and styles live in the companion object.
 */
open class GenPagesUpdateIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (props: GenPagesUpdateIndex) -> Any? = fun(props: GenPagesUpdateIndex): Any? {
            // The non-null assertion throws if setup is called when no current component instance
            // exists, so this must run during instance setup.
            var __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesUpdateIndex;
            __ins.renderCache;
            // Starts true so the prompt is visible on first render; only the two install callbacks
            // set it to false.
            var showUpdateDialog = ref(true);
            // Selects the card body: when false, the prompt with exit and update buttons; when
            // true, the progress view with only exit. Because the update button is absent while
            // downloading, this UI cannot start a second download concurrently.
            var downloading = ref(false);
            // Holds the percentage reported by the progress listener and is read both for the text
            // and for the bar width.
            var progress = ref<Number>(0);
            fun gen_exitApp_fn() {
                // Passes no options; reachable from both card bodies, so the user can also leave
                // in the middle of a download.
                uni_exit(null);
            }
            val exitApp = ::gen_exitApp_fn;
            // Downloads the new APK, reports progress and hands the file to the installer.
            fun gen_startUpdate_fn() {
                // Both refs are set before the request is made so the progress view appears at
                // zero at once, and a retry does not briefly show the previous run's percentage.
                downloading.value = true;
                progress.value = 0;
                // Any status and the temp path arrive in this success callback; only an exact 200
                // proceeds to installation.
                val downloadTask = uni_downloadFile(DownloadFileOptions(url = "https://download.example/app/latest.apk", success = fun(res){
                    if (numberEquals(res.statusCode, 200)) {
                        uni_installApk(InstallApkOptions(filePath = res.tempFilePath, success = fun(_){
                            // The dialog is hidden on either install outcome; the toast alone
                            // tells the user what happened.
                            showUpdateDialog.value = false;
                            uni_showToast(ShowToastOptions(title = "安装包已启动", icon = "success"));
                        }
                        , fail = fun(_){
                            showUpdateDialog.value = false;
                            uni_showToast(ShowToastOptions(title = "安装失败", icon = "none"));
                        }
                        ));
                    } else {
                        // A response with any status other than 200 still reaches this success
                        // callback, so a non-200 status is handled here as a failed download. The
                        // dialog stays, back on the prompt, so the user can retry or exit.
                        uni_showToast(ShowToastOptions(title = "下载失败", icon = "none"));
                    }
                    // Runs once uni_installApk has been called, independently of its callbacks, so
                    // after a 200 the card switches back from the progress view while the dialog's
                    // visibility is left to the install callbacks.
                    downloading.value = false;
                }
                , fail = fun(_){
                    // Covers requests that produced no response at all; clearing the flag returns
                    // the card to the prompt so the update button is offered again.
                    uni_showToast(ShowToastOptions(title = "下载失败", icon = "none"));
                    downloading.value = false;
                }
                ));
                // The listener is attached to the task returned by the call, so progress is
                // tracked only for this run; each event overwrites the ref rather than
                // accumulating.
                downloadTask.onProgressUpdate(fun(it: OnProgressDownloadResult){
                    progress.value = it.progress;
                }
                );
            }
            val startUpdate = ::gen_startUpdate_fn;
            // Re-run whenever a ref it unwraps changes, rebuilding the whole tree from the current
            // dialog, downloading and progress values.
            return fun(): Any? {
                return _cE("view", _uM("class" to "base-container flex-1"), _uA(
                    _cE("view", _uM("class" to "combine-bg"), _uA(
                        _cE("view", _uM("class" to "one")),
                        _cE("view", _uM("class" to "two"))
                    )),
                    _cE("view", _uM("class" to "sub-bg bg-color-gary")),
                    if (isTrue(unref(showUpdateDialog))) {
                        // The dialog overlays the two background views and is built only while
                        // showUpdateDialog is true.
                        _cE("view", _uM("key" to 0, "class" to "update-dialog"), _uA(
                            _cE("view", _uM("class" to "dialog-card set-shadow radius-25 bg-color-white"), _uA(
                                if (isTrue(!unref<Boolean>(downloading))) {
                                    // Keys 0 and 1 differ between the prompt and progress bodies
                                    // so the renderer treats a switch as a different node rather
                                    // than patching one into the other.
                                    _cE("view", _uM("key" to 0), _uA(
                                        _cE("text", _uM("class" to "title font-bold font-size-36 text-center"), "检测到新版本"),
                                        _cE("text", _uM("class" to "content font-size-28 text-center mt-3"), "请更新版本以获得更好体验"),
                                        _cE("view", _uM("class" to "actions flex-row flex-jc-center mt-6"), _uA(
                                            _cE("view", _uM("class" to "btn btn-cancel flex-ai-center flex-jc-center radius-10 mr-3", "onClick" to exitApp), _uA(
                                                _cE("text", _uM("class" to "font-size-28 font-color-black"), "退出")
                                            )),
                                            _cE("view", _uM("class" to "btn btn-primary flex-ai-center flex-jc-center radius-10", "onClick" to startUpdate), _uA(
                                                _cE("text", _uM("class" to "font-size-28 font-color-white font-bold"), "更新")
                                            ))
                                        ))
                                    ))
                                } else {
                                    // The label floors the value while the bar uses it raw:
                                    // progress 37.6 shows "37%" text but a bar width of "37.6%".
                                    _cE("view", _uM("key" to 1), _uA(
                                        _cE("text", _uM("class" to "font-size-28 font-color-black mb-3 text-center"), "下载进度：" + _tD(Math.floor(unref<Number>(progress))) + "%", 1),
                                        _cE("view", _uM("class" to "progress-bar radius-10 bg-color-gary"), _uA(
                                            _cE("view", _uM("class" to "progress-inner radius-10", "style" to _nS(_uM("width" to (unref<Number>(progress)).plus("%")))), null, 4)
                                        )),
                                        _cE("view", _uM("class" to "actions flex-row flex-jc-center mt-6"), _uA(
                                            _cE("view", _uM("class" to "btn btn-cancel flex-ai-center flex-jc-center radius-10", "onClick" to exitApp), _uA(
                                                _cE("text", _uM("class" to "font-size-28 font-color-black"), "退出")
                                            ))
                                        ))
                                    ))
                                }
                            ))
                        ))
                    } else {
                        // Once the dialog is hidden, a comment placeholder takes its place,
                        // leaving only the background views.
                        _cC("v-if", true)
                    }
                ));
            }
            ;
        }
        ;
        /**
         * The component declares no injections, emits, props, cast keys or child components; all
         * state is local to setup.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any>> = _uM();
        var emits: Map<String, Any> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>();
        var components: Map<String, CreateVueComponent> = _uM();
        /**
         * Computed on first access and cached, so the style map below is converted only once per
         * class.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA<Map<String, Map<String, Map<String, Any>>>>(styles0));
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Builds a fresh map on each call, but it is only read through the lazy styles
                // above. The "@TRANSITION" entry repeats progress-inner's 0.3s width transition so
                // the bar animates between progress updates instead of jumping.
                return _uM("base-container" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "update-dialog" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 10)), "dialog-card" to _pS(_uM("minWidth" to "480rpx", "width" to "90%", "paddingTop" to "48rpx", "paddingRight" to "36rpx", "paddingBottom" to "36rpx", "paddingLeft" to "36rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "25rpx", "borderTopRightRadius" to "25rpx", "borderBottomRightRadius" to "25rpx", "borderBottomLeftRadius" to "25rpx", "boxShadow" to "0 8rpx 32rpx rgba(0, 0, 0, 0.08)", "display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "title" to _pS(_uM("textAlign" to "center", "width" to "100%")), "content" to _pS(_uM("textAlign" to "center", "width" to "100%")), "mb-3" to _pS(_uM("textAlign" to "center", "width" to "100%")), "font-size-28" to _pS(_uM("textAlign" to "center", "width" to "100%")), "actions" to _pS(_uM("width" to "100%", "marginTop" to "32rpx", "display" to "flex", "justifyContent" to "center")), "btn" to _pS(_uM("minWidth" to "140rpx", "height" to "68rpx", "paddingTop" to 0, "paddingRight" to "32rpx", "paddingBottom" to 0, "paddingLeft" to "32rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "fontWeight" to "bold", "fontSize" to "28rpx")), "btn-primary" to _pS(_uM("backgroundColor" to "#FF8A37", "!color" to "#ffffff", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "boxShadow" to "0 2rpx 8rpx rgba(255, 138, 55, 0.15)")), "btn-cancel" to _pS(_uM("backgroundColor" to "#f5f5f5")), "progress-bar" to _pS(_uM("width" to "380rpx", "height" to "18rpx", "backgroundColor" to "#f2f2f2", "marginTop" to "24rpx", "marginRight" to 0, "marginBottom" to 0, "marginLeft" to 0, "position" to "relative", "overflow" to "hidden")), "progress-inner" to _pS(_uM("height" to "100%", "backgroundColor" to "#FF8A37", "transitionProperty" to "width", "transitionDuration" to "0.3s")), "@TRANSITION" to _uM("progress-inner" to _uM("property" to "width", "duration" to "0.3s")));
            }
            ;
    }
}
