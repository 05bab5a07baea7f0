/*
 * Supplies items to the submenu view and handles taps on them. Items come either from a list given
 * by the caller or from an AdditionalMenu loaded by the DAO on the io scheduler and delivered on
 * the main thread. A tapped item first sends an analytics tab event, then asks the view to open a
 * web view. Load subscriptions are kept in the inherited disposables.
 */
package pl.lanvovio.dietandtraining.submenu

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.core.model.Url
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenu
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenuDao
import pl.lanvovio.dietandtraining.mvp.BasePresenter

class SubMenuPresenter(private val analyticManager: AnalyticsTracker, private val additionalMenuDao: AdditionalMenuDao) :
    BasePresenter<SubMenuView>() {

    /**
     * Items that are neither AdditionalMenu nor MenuItem are ignored.
     */
    fun <T> onItemClicked(o: T) {
        when (o) {
            is AdditionalMenu -> {
                // Needs an attached view with an activity; otherwise !! throws before any event is
                // sent.
                analyticManager.sendTabSelectionEvent(view?.baseActivity!!, o.title)
                // Only the "webview" type opens anything. Other types are only tracked.
                when (o.type) {
                    "webview" -> view?.openWebView(Url(o.baseUrl), o.title)
                }
            }
            is MenuItem -> {
                // Uses the id as the event label. The view resolves the title resource.
                analyticManager.sendTabSelectionEvent(view?.baseActivity!!, o.id)
                view?.openWebViewWithTitleRes(Url(o.url), o.titleRes)
            }
        }
    }

    fun showSubMenu(integer: Int?, list: ArrayList<MenuItem>?) {
        // Null or -1 selects the list path. A null list then shows nothing.
        if (integer == null || integer == -1) {
            list?.let { view?.setItems(it.toList()) }
        } else {
            loadMenuItem(integer)
        }
    }

    private fun loadMenuItem(menuId: Int) {
        // On success the title is set, and null children become an empty list, which the fragment
        // uses to clear its adapter. Errors go to handleError.
        disposables += additionalMenuDao.getMenuItem(menuId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::handleError,
                onSuccess = {
                    view?.setTitle(it.title)
                    view?.setItems(it.children ?: emptyList())
                }

            )
    }
}
