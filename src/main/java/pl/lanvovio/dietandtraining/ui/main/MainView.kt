/*
 * Defines what a presenter can ask of the main screen: tab selection and badges, web and More
 * screens, menu items, purchases and deep links. The methods with bodies only forward to the
 * abstract ones, so an implementer writes just the abstract set.
 */
package pl.lanvovio.dietandtraining.ui.main

import android.net.Uri
import pl.lanvovio.dietandtraining.architecture.billing.PurchaseModel
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.mvp.BaseView
import pl.lanvovio.dietandtraining.ui.main.model.MenuEntry

interface MainView : BaseView {

	fun setCurrentTab(tabPosition: Int)

	fun navigateToScreen(tabId: String?, subScreen: String?, argument: String = "")

	fun highlightTab(position: Int)

	fun getTabFragment(position: Int): Any?

	fun selectTab(tabId: String)

	fun showTitle(title: String)

	fun showScreenTitle(title: String)

	/**
	 * labelId is null when the caller passes only a url, as openTabUrl does.
	 */
	fun openWebScreen(url: String?, labelId: Int? = null)

	fun closeWebScreen()

	fun showPricing()

	fun setMenuItems(items: List<MenuEntry>)

	fun refreshMenu()

	fun onPurchaseUpdated(purchase: PurchaseModel)

	fun showBadge(badgeCount: Int, tabPosition: Int)

	fun hasPendingNavigation(): Boolean

	fun handleDeepLink(data: Uri)

	fun openMoreScreen(subScreen: String, labelId: Int?)

	fun openMoreWebPage(url: String, title: String?)

	fun refreshMore()

	fun clearBackStack()

	fun openUri(uri: Uri)

	fun setTitle(url: String?, title: String?)

	fun setTitleResId(title: Int)

	fun reloadWebScreen()

	// The same calls under the names the presenter uses.
	fun openTabUrl(url: String) = openWebScreen(url)

	fun openTabScreen(url: String, labelId: Int?) = openWebScreen(url, labelId)

	/**
	 * Unwraps the Url to its string and calls the String overload.
	 */
	fun openMoreWebPage(url: Url, title: String?) = openMoreWebPage(url.url, title)

	fun openMoreScreen(tabId: String?, title: String) = openMoreScreen(title, null)

	fun hideBadge(position: Int) = highlightTab(position)

	fun hideBackArrow() = showPricing()

	fun showBackArrow() = closeWebScreen()

	fun markTabSelected(tabId: String) = showTitle(tabId)

	fun handlePendingNavigation() {
		hasPendingNavigation()
	}
}
