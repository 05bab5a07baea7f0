/*
 * Returns a new SynchronizationPresenter on each call, built from the activity handler, the
 * tracker and the preferences store in the order given. The parameter types are distinct, so a
 * misordered call fails to compile.
 */
package pl.lanvovio.dietandtraining.ui.sync;

import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.listeners.ActivityHandler;

public final class SyncViewModelFactory {

    public static SynchronizationPresenter newInstance(ActivityHandler activityHandler, AnalyticsTracker analyticsTracker, PreferencesStore preferencesStore) {
        return new SynchronizationPresenter(activityHandler, analyticsTracker, preferencesStore);
    }
}
