/*
 * Builds the main menu from five fixed entries: diet, shopping list, measurements, hydration and
 * more. Each entry pairs a string resource title, a drawable icon, a type key and a relative path,
 * and MainMenu keeps them in list order.
 */
package pl.lanvovio.dietandtraining.ui.main

import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.locale.AppLanguage
import pl.lanvovio.dietandtraining.ui.main.menu.MainMenu
import pl.lanvovio.dietandtraining.ui.main.model.MenuEntry

object MainMenuFactory {

    fun buildMenu(lang: AppLanguage): MainMenu {
        // Relative paths here are turned into full addresses later by MenuEntry.absoluteUrl
        // through the locale manager.
        val dietEntry = MenuEntry(
            title = R.string.menu_diet,
            icon = R.drawable.ic_menu_diet,
            type = "diet",
            url = "/day-plan"
        )

        val shoppingListEntry = MenuEntry(
            title = R.string.menu_shopping,
            icon = R.drawable.ic_menu_shopping,
            type = "shopping-list",
            url = "/shopping-list"
        )

        val measureEntry = MenuEntry(
            title = R.string.menu_measures,
            icon = R.drawable.ic_menu_measurements,
            type = "measure",
            url = "/measurements"
        )

        val hydrationEntry = MenuEntry(
            title = R.string.menu_hydration,
            icon = R.drawable.ic_menu_hydration,
            type = "hydration",
            url = "/hydration"
        )

        // The empty url makes absoluteUrl return an empty string without calling the locale
        // manager's buildUrl.
        val moreEntry = MenuEntry(
            title = R.string.menu_more,
            icon = R.drawable.ic_menu_more,
            type = "more",
            url = ""
        )

        return MainMenu(
            listOf(
                dietEntry,
                shoppingListEntry,
                measureEntry,
                hydrationEntry,
                moreEntry
            )
        )
    }
}
