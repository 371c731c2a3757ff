package uni.UNI607E561

import io.dcloud.uniapp.framework.PageRoute
import io.dcloud.uniapp.framework.UniApp
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA

/**
 * App entry: the component descriptors the pages name, the route table, the tab bar and the app
 * creation.
 */
val GenComponentsCountdownClass = CreateVueComponent({ GenComponentsCountdown(it) }, { p, _ -> GenComponentsCountdown.setup(p as GenComponentsCountdown) }, GenComponentsCountdown.props, GenComponentsCountdown.styles)
/**
 * Countdown and this drawer ignore the second setup argument, because their setup takes only the
 * instance.
 */
val GenComponentsPaymentQrDrawerClass = CreateVueComponent({ GenComponentsPaymentQrDrawer(it) }, { p, _ -> GenComponentsPaymentQrDrawer.setup(p as GenComponentsPaymentQrDrawer) }, GenComponentsPaymentQrDrawer.props, GenComponentsPaymentQrDrawer.styles)
/**
 * This component and the next pass the setup context through, because their setup takes it as a
 * second argument.
 */
val GenComponentsSliderButtonClass = CreateVueComponent({ GenComponentsSliderButton(it) }, { p, ctx -> GenComponentsSliderButton.setup(p as GenComponentsSliderButton, ctx) }, GenComponentsSliderButton.props, GenComponentsSliderButton.styles)
val GenPagesOrderLongListPageClass = CreateVueComponent({ GenPagesOrderLongListPage(it) }, { p, ctx -> GenPagesOrderLongListPage.setup(p as GenPagesOrderLongListPage, ctx) }, GenPagesOrderLongListPage.props, GenPagesOrderLongListPage.styles)

/**
 * One route-table entry: the route (the path the class name spells, without the leading "/") and
 * how the page is built.
 */
@Suppress("UNCHECKED_CAST")
fun <P : VueComponent> page(path: String, create: (ComponentInternalInstance) -> P, setup: (P) -> Any?, styles: Any?): PageRoute {
    // The cast assumes setup receives the instance that create built, which is why the warning is
    // suppressed. Pages get null props, and their setup never sees the context.
    return PageRoute(path, CreateVueComponent(create, { p, _ -> setup(p as P) }, null, styles))
}

/**
 * Every page of the app. The first one is the entry page opened at launch.
 */
val uniPages: UTSArray<PageRoute> = _uA(
    page("pages/login/index", { GenPagesLoginIndex(it, null) }, GenPagesLoginIndex.setup, GenPagesLoginIndex.styles),
    page("pages/tenant/index", { GenPagesTenantIndex(it, null) }, GenPagesTenantIndex.setup, GenPagesTenantIndex.styles),
    page("pages/webview/index", { GenPagesWebviewIndex(it, null) }, GenPagesWebviewIndex.setup, GenPagesWebviewIndex.styles),
    page("pages/register/index", { GenPagesRegisterIndex(it, null) }, GenPagesRegisterIndex.setup, GenPagesRegisterIndex.styles),
    page("pages/success/index", { GenPagesSuccessIndex(it, null) }, GenPagesSuccessIndex.setup, GenPagesSuccessIndex.styles),
    page("pages/settings/index", { GenPagesSettingsIndex(it, null) }, GenPagesSettingsIndex.setup, GenPagesSettingsIndex.styles),
    page("pages/settings/user-agreement", { GenPagesSettingsUserAgreement(it, null) }, GenPagesSettingsUserAgreement.setup, GenPagesSettingsUserAgreement.styles),
    page("pages/settings/privacy-policy", { GenPagesSettingsPrivacyPolicy(it, null) }, GenPagesSettingsPrivacyPolicy.setup, GenPagesSettingsPrivacyPolicy.styles),
    page("pages/tabBar/home/index", { GenPagesTabBarHomeIndex(it, null) }, GenPagesTabBarHomeIndex.setup, GenPagesTabBarHomeIndex.styles),
    page("pages/tabBar/mine/index", { GenPagesTabBarMineIndex(it, null) }, GenPagesTabBarMineIndex.setup, GenPagesTabBarMineIndex.styles),
    page("pages/mine/revenues", { GenPagesMineRevenues(it, null) }, GenPagesMineRevenues.setup, GenPagesMineRevenues.styles),
    page("pages/mine/account", { GenPagesMineAccount(it, null) }, GenPagesMineAccount.setup, GenPagesMineAccount.styles),
    page("pages/mine/withdraw", { GenPagesMineWithdraw(it, null) }, GenPagesMineWithdraw.setup, GenPagesMineWithdraw.styles),
    page("pages/order/index", { GenPagesOrderIndex(it, null) }, GenPagesOrderIndex.setup, GenPagesOrderIndex.styles),
    page("pages/destination/index", { GenPagesDestinationIndex(it, null) }, GenPagesDestinationIndex.setup, GenPagesDestinationIndex.styles),
    page("pages/upload/index", { GenPagesUploadIndex(it, null) }, GenPagesUploadIndex.setup, GenPagesUploadIndex.styles),
    page("pages/billing/index", { GenPagesBillingIndex(it, null) }, GenPagesBillingIndex.setup, GenPagesBillingIndex.styles),
    page("pages/billing/submit", { GenPagesBillingSubmit(it, null) }, GenPagesBillingSubmit.setup, GenPagesBillingSubmit.styles),
    page("pages/order/detail", { GenPagesOrderDetail(it, null) }, GenPagesOrderDetail.setup, GenPagesOrderDetail.styles),
    page("pages/update/index", { GenPagesUpdateIndex(it, null) }, GenPagesUpdateIndex.setup, GenPagesUpdateIndex.styles)
)

/**
 * Tab pages stay alive while the app switches between them.
 */
val uniTabBar: UTSArray<String> = _uA(
    "pages/tabBar/home/index",
    "pages/tabBar/mine/index"
)

/**
 * The app: GenApp is mounted first, so its onLaunch (Main.init()) runs before the entry page opens.
 */
fun createApp(): UniApp {
    // GenApp has no props and a setup that returns null; only its styles are used. The login page
    // opens first because it heads uniPages. The tab bar strings are spelled exactly as the
    // matching uniPages paths.
    return UniApp(CreateVueComponent({ GenApp(it) }, { _, _ -> null }, null, GenApp.styles), uniPages, uniTabBar)
}
