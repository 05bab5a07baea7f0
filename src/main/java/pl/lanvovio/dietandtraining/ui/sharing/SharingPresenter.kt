/*
 * Fetches diet progress for a URL and hands it to the attached view. It also logs analytics events
 * when a view attaches and when the user saves, saves to the gallery or shares.
 */
package pl.lanvovio.dietandtraining.ui.sharing

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.api.diet.DietProgressService
import pl.lanvovio.dietandtraining.mvp.BasePresenter

class SharingPresenter(
    private val analyticManager: AnalyticsTracker,
    private val sharingService: DietProgressService,
    compositeDisposable: CompositeDisposable
) : BasePresenter<SharingView>() {

    /**
     * The subscription joins the presenter's disposables, so it lives as long as that container
     * does. Results go to showProgress and errors go to handleError.
     */
    fun loadProgress(url: String) {
        disposables.add(
            sharingService.fetchDietProgress(url)
                .subscribe(
                    { view!!.showProgress(it) },
                    { handleError(it) },
                    NoOpAction
                )
        )
    }

    /**
     * Completion handler for the subscribe call; completion triggers nothing.
     */
    private object NoOpAction : Action {
        override fun run() {
        }
    }

    /**
     * Logs the start event each time a view attaches, after the base attach call.
     */
    override fun attachView(view: SharingView) {
        super.attachView(view)
        analyticManager.logEvent(view.getBaseActivity(), StartAction)
    }

    fun trackSave(view: SharingView) {
        analyticManager.logEvent(view.getBaseActivity(), SaveAction)
    }

    fun trackSavedToGallery(view: SharingView) {
        analyticManager.logEvent(view.getBaseActivity(), SaveGalleryAction)
    }

    fun trackShare(view: SharingView) {
        analyticManager.logEvent(view.getBaseActivity(), ShareAction)
    }
}

private fun SharingView.getBaseActivity() = baseActivity
