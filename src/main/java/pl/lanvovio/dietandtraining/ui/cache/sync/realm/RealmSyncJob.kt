/*
 * A presenter of BaseView that takes several collaborators but keeps only the Realm instance as a
 * private property. The other constructor arguments are never stored, and the tag method returns
 * an empty string.
 */
package pl.lanvovio.dietandtraining.ui.cache.sync.realm

import io.realm.Realm
import pl.lanvovio.dietandtraining.activity.ActivityDelegate
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.api.training.DayPlanLoader
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.download.EventBroadcaster
import pl.lanvovio.dietandtraining.data.database.WorkoutStore
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.mvp.BaseView

class RealmSyncJob(
    workoutStore: WorkoutStore,
    downloadProgressEvents: EventBroadcaster,
    realm: Realm,
    preferences: PreferencesStore,
    analyticManager: AnalyticsTracker,
    trainingsDataService: DayPlanLoader,
    inAppReview: ActivityDelegate
) : BasePresenter<BaseView>(

) {
    /**
     * Copies the constructor parameter into a property so the Realm stays reachable after
     * construction.
     */
    private val realm = realm

    fun getJobTag(): String {
        return ""
    }
}
