/*
 * Supplies the main pager's fragments. The More page and the web page are taken from the fragment
 * manager when one of that kind already exists, and created only when it holds none.
 */
package pl.lanvovio.dietandtraining.ui.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.screens.more.MoreFragment
import pl.lanvovio.dietandtraining.ui.main.model.MenuEntry
import pl.lanvovio.dietandtraining.ui.webview.WebViewFragment2

class MainPagerAdapter(fm: FragmentManager, context: Context, menu: List<MenuEntry>) : MenuPagerAdapter(fm, context, menu) {

	override fun getItem(position: Int): Fragment {
		// The position indexes the deduplicated type list. Any non-"more" type gets a web page
		// built from the menu entry at the same position, but only if no WebViewFragment2 is
		// already registered.
		return when (types[position]) {
			"more" -> (fragmentManager.fragments.find { it is MoreFragment } ?: MoreFragment.newInstance())
			else -> {
				fragmentManager.fragments.find { it is WebViewFragment2 }
						?: WebViewFragment2.newInstanceWithTitleRes(menu[position].absoluteUrl, menu[position].title)
			}
		}
	}
}
