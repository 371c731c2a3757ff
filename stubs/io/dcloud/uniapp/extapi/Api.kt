// Stand-in for the uni-app x runtime (io.dcloud.uniapp.extapi): navigation, toast, modal,
// loading, image picker, storage, event bus and element APIs, written from this app's calls. Navigation runs
// as a later task on the main looper, like the real asynchronous API.
package io.dcloud.uniapp.extapi

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import io.dcloud.uniapp.UniAppHost
import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.extapi.AsyncApiResult
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.invokeHandler
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniExit.ExitOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.HideLoadingOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions
import uts.sdk.modules.DCloudUniStorage.GetStorageOptions
import uts.sdk.modules.DCloudUniStorage.GetStorageSuccess

internal fun postMain(task: () -> Unit) {
    Handler(Looper.getMainLooper()).post(task)
}

internal fun context(): Context = UTSAndroid.getAppContext()!!

private fun navigate(
    api: String,
    success: ((AsyncApiResult) -> Unit)?,
    fail: ((UniError) -> Unit)?,
    complete: ((Any) -> Unit)?,
    action: () -> String?
) = postMain {
    val error = action()
    val result: Any = if (error == null) AsyncApiResult("$api:ok") else UniError("uni-$api", 4, "$api:fail $error")
    if (result is UniError) fail?.invoke(result) else success?.invoke(result as AsyncApiResult)
    complete?.invoke(result)
}

fun navigateTo(options: NavigateToOptions) =
    navigate("navigateTo", options.success, options.fail, options.complete) { PageStack.navigateTo(options.url) }

fun redirectTo(options: RedirectToOptions) =
    navigate("redirectTo", options.success, options.fail, options.complete) { PageStack.redirectTo(options.url) }

fun reLaunch(options: ReLaunchOptions) =
    navigate("reLaunch", options.success, options.fail, options.complete) { PageStack.reLaunch(options.url) }

fun switchTab(options: SwitchTabOptions) =
    navigate("switchTab", options.success, options.fail, options.complete) { PageStack.switchTab(options.url) }

/**
 * Unlike uni-app, where navigateBack calls the options' success, fail and complete callbacks, this
 * stub never calls them.
 */
fun navigateBack(options: NavigateBackOptions?) =
    navigate("navigateBack", null, null, null) { PageStack.navigateBack((options?.delta ?: 1).toInt()) }

/**
 * Only the stored title changes; unlike uni-app, the options' success, fail and complete callbacks
 * are never called here.
 */
fun setNavigationBarTitle(options: SetNavigationBarTitleOptions) {
    PageStack.stack.lastOrNull()?.title = options.title
}

fun stopPullDownRefresh() {
    PageStack.stack.lastOrNull()?.refreshing = false
}

/** Runs the app's onExit hooks and finishes the activity. */
fun exit(options: ExitOptions?) = PageStack.exit()

/** A real Android toast; the host keeps the titles too. */
fun showToast(options: ShowToastOptions) {
    // Icon and duration options are ignored here, while uni-app honours them.
    val title = options.title ?: ""
    UniAppHost.toastList.add(title)
    Toast.makeText(context(), title, Toast.LENGTH_SHORT).show()
}

/** Kept open on the host until a test or user answers it (UniAppHost.answerModal). */
fun showModal(options: ShowModalOptions) {
    UniAppHost.modalList.add(options)
}

fun showLoading(options: ShowLoadingOptions) {
    UniAppHost.loading = options.title
}

fun hideLoading(options: HideLoadingOptions?) {
    UniAppHost.loading = null
}

// Storage keeps each value's type: a one-letter tag before the stored text.
private fun prefs() = context().getSharedPreferences("uni_storage", Context.MODE_PRIVATE)

fun setStorageSync(key: String, value: Any) {
    val stored = when (value) {
        is String -> "s$value"
        is Boolean -> "b$value"
        is Int -> "i$value"
        is Long -> "l$value"
        is Number -> "d${value.toDouble()}"
        else -> "j" + JSON.stringify(value)
    }
    prefs().edit().putString(key, stored).commit()
}

/** The stored value with its type, or null when the key is absent. */
fun getStorageSync(key: String): Any? {
    val stored = prefs().getString(key, null) ?: return null
    val text = stored.substring(1)
    return when (stored[0]) {
        's' -> text
        'b' -> text.toBoolean()
        'i' -> text.toInt()
        'l' -> text.toLong()
        'd' -> text.toDouble()
        else -> JSON.parse(text)
    }
}

fun removeStorageSync(key: String) {
    prefs().edit().remove(key).commit()
}

fun getStorage(options: GetStorageOptions) = postMain {
    if (prefs().contains(options.key)) options.success?.invoke(GetStorageSuccess(getStorageSync(options.key)))
    else options.fail?.invoke(UniError("uni-storage", 1, "getStorage:fail data not found"))
}

internal val eventBus = HashMap<String, ArrayList<Any>>()

fun `$on`(event: String, callback: Function<*>) {
    eventBus.getOrPut(event) { ArrayList() }.add(callback)
}

/** A null callback removes every listener of the event. */
fun `$off`(event: String, callback: Any?) {
    if (callback == null) eventBus.remove(event) else eventBus[event]?.remove(callback)
}

fun `$emit`(event: String, vararg args: Any?) {
    eventBus[event]?.toList()?.forEach { invokeHandler(it, args.toList()) }
}

/** Searches the rendered tree of the page on top of the stack. */
fun getElementById(id: String): UniElement? {
    fun find(n: VNode): VNode? = if (n.props?.get("id") == id) n else n.children().firstNotNullOfOrNull { find(it) }
    return PageStack.stack.lastOrNull()?.ins?.subTree?.let { find(it) }?.let { UniElement(it) }
}

/** There is no picker: the request waits on the host until a test or user answers it (UniAppHost.answerChooseImage). */
fun chooseImage(options: ChooseImageOptions) {
    UniAppHost.chooseImageList.add(options)
}
