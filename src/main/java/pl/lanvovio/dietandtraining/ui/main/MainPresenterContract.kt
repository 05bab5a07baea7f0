/*
 * An implementation supplies only the abstract calls. The default methods forward the screen's
 * other call names to them, so overriding an abstract call changes both names at once. setTitle is
 * the one alias that filters: with a null url it does nothing instead of opening a page.
 */
package pl.lanvovio.dietandtraining.ui.main

import pl.lanvovio.dietandtraining.architecture.billing.PurchaseModel
import pl.lanvovio.dietandtraining.core.model.Message
import pl.lanvovio.dietandtraining.ui.main.model.RouteChange

/**
 * What the main screen asks of its presenter.
 */
interface MainPresenterContract {

    fun onViewAttached()

    fun onDestroy()

    fun openTab(position: Int)

    fun onTabSelected(id: String)

    fun onTabVisible(tabVisible: Boolean, idx: Int)

    fun onRefreshPending()

    /**
     * title defaults to null when a caller passes only the url.
     */
    fun openUrl(param: String, title: String? = null)

    fun openDeepLink(url: String)

    fun openMoreUrl(tabId: String?, title: String?)

    fun onRouteChange(route: RouteChange)

    fun onRouteDismissed()

    fun onBackPressed(): Boolean

    fun markRead(message: Message)

    fun consumePurchase(purchaseModel: PurchaseModel)

    // The same calls under the names the main screen uses.
    fun onViewCreated() = onViewAttached()

    fun onTabSelected(position: Int) = openTab(position)

    fun onTabOpened(tabId: String) = onTabSelected(tabId)

    fun onPageSelected(isWebPage: Boolean, position: Int) = onTabVisible(isWebPage, position)

    fun onPushUrl(url: String, title: String?) = openUrl(url, title)

    /**
     * Both aliases below it forward unconditionally, but this one drops the call entirely when url
     * is null, so the title alone is never applied.
     */
    fun setTitle(url: String?, title: String?) {
        if (url != null) openUrl(url, title)
    }

    fun onRouteChanged(route: RouteChange) = onRouteChange(route)

    fun onNavigateBack() = onRouteDismissed()

    /**
     * Finishing a web page is handled exactly like dismissing a route.
     */
    fun onWebFinished() = onRouteDismissed()

    /**
     * Returns the presenter's back-press answer unchanged.
     */
    fun handleBack() = onBackPressed()

    fun onMessage(message: Message) = markRead(message)

    fun onPurchaseUpdated(purchaseModel: PurchaseModel) = consumePurchase(purchaseModel)
}
