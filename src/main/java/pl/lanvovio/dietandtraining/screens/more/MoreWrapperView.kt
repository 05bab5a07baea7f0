/*
 * Screen operations that MorePresenter calls. MoreWrapperFragment implements most of them, and
 * MoreFragment adds the menu and article ones.
 */
package pl.lanvovio.dietandtraining.screens.more

import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.mvp.BaseView

interface MoreWrapperView : BaseView {

    fun showAdditionalMenu()
    fun showDietScreen()
    fun openSubScreen(position: Int)
    fun openArticles(slug: String?)
    fun openPricing()
    fun openWebView(url: Url, title: String)

}
