/*
 * Logs the tutorial-complete analytics event and decides what back does: close on the first page,
 * otherwise move one page back.
 */
package pl.lanvovio.dietandtraining.ui.onboarding

import io.reactivex.subjects.PublishSubject
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.ui.start.TutorialCompleteEvent

class OnboardingPresenter(
        private val analyticManager: AnalyticsTracker,
        onboardingRepository: OnboardingRepository
) : BasePresenter<OnboardingView>() {

    init {
        // The subject is created but not kept.
        PublishSubject.create<Any>()
    }

    /**
     * When no view is attached, a null activity is passed to the tracker.
     */
    fun trackScreen() = analyticManager.logEvent(view?.baseActivity, TutorialCompleteEvent)

    /**
     * Returns the view, or null without acting when none is attached.
     */
    fun handleBack(): OnboardingView? = view?.apply {
        if (isFirstPage()) close()
        else previousPage()
    }

}
