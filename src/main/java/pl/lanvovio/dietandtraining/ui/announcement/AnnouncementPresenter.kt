/*
 * Pushes an action's resource IDs into the attached view and logs a plan-completed event for the
 * program-end action.
 */
package pl.lanvovio.dietandtraining.ui.announcement

import javax.inject.Inject

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.training.TrainingPlanCompletedScreenSingleton

class AnnouncementPresenter @Inject constructor(
  private val analyticManager: AnalyticsTracker
) : BasePresenter<AnnouncementView>() {

  fun present(action: AnnouncementAction) {
    view?.apply {
      setTitle(action.titleRes)
      setSubtitle(action.subtitleRes)
      setActionText(action.actionTextRes)
      setImage(action.imageRes)
      // Without an additional action the presenter stops here
      setAdditionalActionText(action.additionalActionTextRes ?: return)
    }

    // The early return above means this runs only for actions with additional text; with no view
    // attached, the setters are skipped and the event is logged with a null activity.
    if (action is ProgramEndAction) {
      analyticManager.logEvent(view?.baseActivity, TrainingPlanCompletedScreenSingleton)
    }
  }

}
