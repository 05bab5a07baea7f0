package pl.lanvovio.dietandtraining.ui.main

import android.os.Bundle
import com.onesignal.u1
import javax.inject.Inject
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.activity.ActivityDelegate
import pl.lanvovio.dietandtraining.screens.more.MoreFragment

class MainActivity : MainScreen() {

	@Inject
	lateinit var inAppReview: ActivityDelegate

	override fun openMoreWebPage(url: String, title: String?) {
		// Posted to the pager so the lookup runs after the current main-thread work; if no
		// MoreFragment exists yet, nothing opens.
		binding.menuPager.post {
			val moreFragment = menuPagerAdapter.fragmentManager.fragments.find { it is MoreFragment } as? MoreFragment
			moreFragment?.openWebView(url, title ?: "")
		}
	}

	override fun onTabSelected(tabId: String, subScreen: String?, argument: String?) {
		super.onTabSelected(tabId, subScreen, argument)
		when {
			// Only the "more" tab with an argument needs more than the base handling.
			tabId == "more" && argument != null -> {
				val moreFragment = menuPagerAdapter.fragmentManager.fragments.find { it is MoreFragment } as? MoreFragment
				moreFragment?.openSubScreenWithArgument(argument, subScreen)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate so inAppReview is set before the base class's
		// onCreate runs.
		BaseApplication.applicationComponent().inject(this)
		super.onCreate(savedInstanceState)
		u1.C("app_state", "create")
		// Detached first and then attached to this activity, so each newly created activity gets
		// the delegate bound to itself.
		inAppReview.detach()
		inAppReview.attach(this)
	}

	override fun onResume() {
		super.onResume()
		u1.C("app_state", "resume")
	}

	override fun refreshMore() {
		val moreFragment = menuPagerAdapter.fragmentManager.fragments.find { it is MoreFragment } as? MoreFragment
		moreFragment?.popBackStackSafely()
	}
}
