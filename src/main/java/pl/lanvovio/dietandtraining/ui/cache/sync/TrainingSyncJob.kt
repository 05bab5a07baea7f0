/*
 * A presenter whose constructor takes a workout store, a day plan loader, preferences, an
 * analytics tracker and an activity handler but stores none of them. Its only member returns an
 * empty tag.
 */
package pl.lanvovio.dietandtraining.ui.cache.sync

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.api.training.DayPlanLoader
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.data.database.WorkoutStore
import pl.lanvovio.dietandtraining.listeners.ActivityHandler
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.mvp.BaseView

class TrainingSyncJob(
    workoutStore: WorkoutStore,
    trainingsDataService: DayPlanLoader,
    preferences: PreferencesStore,
    analyticManager: AnalyticsTracker,
    fitSynchronizer: ActivityHandler
) : BasePresenter<BaseView>(
) {
    fun getJobTag(): String {
        return ""
    }
}
