package pl.lanvovio.dietandtraining.ui.main.model

import pl.lanvovio.dietandtraining.BaseApplication

data class MenuEntry(
    val title: Int,
    val icon: Int,
    val type: String,
    val url: String,
    val analyticsName: String? = null
) {

    /**
     * An empty url stays empty; otherwise "/hydration" becomes the web app url plus "/hydration".
     */
    fun getAbsoluteUrl() = if (url.isNotEmpty()) BaseApplication.getComponent().getLocaleManager().buildUrl(url) else url

}
