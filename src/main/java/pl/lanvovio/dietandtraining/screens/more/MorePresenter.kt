/*
 * Stateless relay in which each method forwards to the attached MoreWrapperView. Every call uses
 * view?., so a request made while no view is attached is dropped.
 */
package pl.lanvovio.dietandtraining.screens.more

import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.mvp.BasePresenter

class MorePresenter : BasePresenter<MoreWrapperView>() {

    fun openDietScreen() {
        view?.showDietScreen()
    }

    fun openSubScreen(position: Int) {
        view?.openSubScreen(position)
    }

    fun openArticles(slug: String?) {
        view?.openArticles(slug)
    }

    fun openPricing() {
        view?.openPricing()
    }

    fun onViewReady() {
        view?.dismissDialogs()
        view?.showAdditionalMenu()
    }

    fun openWebView(url: Url?, title: String?) {
        // A null url or title becomes an empty Url or an empty string, because the view takes
        // non-null values.
        view?.openWebView(url ?: Url(""), title.orEmpty())
    }

}
