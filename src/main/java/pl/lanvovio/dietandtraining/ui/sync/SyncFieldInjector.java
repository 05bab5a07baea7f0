/*
 * Assigns the given SynchronizationPresenter to the activity's presenter field, overwriting
 * whatever was there.
 */
package pl.lanvovio.dietandtraining.ui.sync;

public final class SyncFieldInjector {
    public static void setSyncViewModel(SynchronizationActivity synchronizationActivity, SynchronizationPresenter syncViewModel) {
        synchronizationActivity.presenter = syncViewModel;
    }

}
