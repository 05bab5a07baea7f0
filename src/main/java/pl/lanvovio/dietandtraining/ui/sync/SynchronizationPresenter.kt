package pl.lanvovio.dietandtraining.ui.sync

import android.app.Activity
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.listeners.ActivityHandler
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.mvp.BaseView

/**
 * Connects Google Fit: the activity handler asks for the Fit permissions on the given screen.
 */
class SynchronizationPresenter(
    private val activityHandler: ActivityHandler,
    private val analyticManager: AnalyticsTracker,
    private val preferences: PreferencesStore
) : BasePresenter<BaseView>() {

    fun connect(activity: Activity) {
        activityHandler.bindActivity(activity)
    }
}
