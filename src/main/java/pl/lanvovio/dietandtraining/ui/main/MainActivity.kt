/*
 * Handles tab, deep-link and back-stack requests for the main screen. Most of them look up the
 * More tab's fragment in the pager's fragment manager and forward the request to it. It also tags
 * the push service with the lifecycle state and attaches the injected review delegate on creation.
 */
package pl.lanvovio.dietandtraining.ui.main

import android.net.Uri
import android.os.Bundle
import com.onesignal.OneSignal
import javax.inject.Inject
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.activity.ActivityDelegate
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.screens.more.MoreFragment

class MainActivity : MainScreen() {

	@Inject
	lateinit var inAppReview: ActivityDelegate

	override fun openMoreWebPage(url: String, title: String?) {
		// Posting to the pager runs the lookup later on the main thread, after the current work;
		// if no MoreFragment exists by then, nothing opens.
		binding.menuPager.post {
			val moreFragment = menuPagerAdapter.fragmentManager.fragments.find { it is MoreFragment } as? MoreFragment
			moreFragment?.openWebView(Url(url), title ?: "")
		}
	}

	override fun openTab(tab: String, itemId: String?, subscreen: String?) {
		super.openTab(tab, itemId, subscreen)
		when {
			// Only the More tab with both an item id and a sub-screen gets handling beyond the
			// base class.
			tab == "more" && itemId != null && subscreen != null -> {
				val moreFragment = menuPagerAdapter.fragmentManager.fragments.find { it is MoreFragment } as? MoreFragment
				moreFragment?.openSubScreenWithArgument(subscreen, itemId)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// This fills inAppReview, which is used a few lines below, so it must come first.
		BaseApplication.getComponent().injectMainActivity(this)
		super.onCreate(savedInstanceState)
		OneSignal.sendTag("app_state", "create")
		inAppReview.detach()
		inAppReview.attach(this)
	}

	override fun onResume() {
		super.onResume()
		OneSignal.sendTag("app_state", "resume")
	}

	override fun refreshMore() {
		val moreFragment = menuPagerAdapter.fragmentManager.fragments.find { it is MoreFragment } as? MoreFragment
		// The safe cast yields null when no MoreFragment is registered, and the call is then
		// skipped.
		moreFragment?.popBackStackSafely()
	}

	override fun setCurrentTab(tabPosition: Int) = setCurrentTab2(tabPosition)

	override fun handleDeepLink(data: Uri) = openUri(data)

	override fun clearBackStack() = refreshMore()
}
