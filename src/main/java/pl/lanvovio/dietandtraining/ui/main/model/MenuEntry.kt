/*
 * One menu item. absoluteUrl sends a non-empty url through the locale manager's buildUrl and
 * returns an empty url unchanged.
 */
package pl.lanvovio.dietandtraining.ui.main.model

import pl.lanvovio.dietandtraining.BaseApplication

data class MenuEntry(
    val title: Int,
    val icon: Int,
    val type: String,
    val url: String,
    val analyticsName: String? = null
) {

    val absoluteUrl: String
        get() = if (url.isNotEmpty()) BaseApplication.getComponent().getLocaleManager().buildUrl(url) else url

    val path: String
        get() = url

    // The label shown for the entry's page.
    val tabPosition: Int
        get() = title

}
