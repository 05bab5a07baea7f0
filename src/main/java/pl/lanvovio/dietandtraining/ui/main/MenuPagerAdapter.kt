/*
 * Builds, once at construction, a list of distinct page types from the menu, which drives the page
 * count and the titles. Entries without a url keep their own type, and every entry with a url
 * shares "_web". For a menu of diet, web A, web B and more, types is diet, _web, more, and
 * getCount is 3.
 */
package pl.lanvovio.dietandtraining.ui.main

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import pl.lanvovio.dietandtraining.core.common.RegisteredFragmentPagerAdapter
import pl.lanvovio.dietandtraining.ui.main.model.MenuEntry

abstract class MenuPagerAdapter(val fragmentManager: FragmentManager, private val context: Context, val menu: List<MenuEntry>) : RegisteredFragmentPagerAdapter(fragmentManager) {

	/**
	 * It is declared before the init block, so it already exists when buildTypes fills it.
	 */
	val types: ArrayList<String> = arrayListOf()

	init {
		buildTypes()
	}

	override fun getCount(): Int = types.size

	override fun getPageTitle(position: Int): CharSequence? {
		// Uses the title resource of the first menu entry of that type, so the shared web page
		// shows the first web entry's title.
		return context.getString(menu.first { typeOf(it) == types[position] }.title)
	}

	// All entries with a url share a single web page type
	private fun typeOf(entry: MenuEntry) = if (TextUtils.isEmpty(entry.url)) entry.type else "_web"


	private fun buildTypes() {
		types.clear()
		menu.forEach { entry ->
			val type = typeOf(entry)
			if (!types.contains(type)) {
				types.add(type)
			}
		}
	}

	fun indexOfType(type: String) = types.indexOf(type)
}
