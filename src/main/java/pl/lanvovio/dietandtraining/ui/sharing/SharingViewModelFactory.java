/*
 * Returns a new SharingPresenter on every call, built from the tracker, the diet progress service
 * and the disposable container passed in, in that order.
 */
package pl.lanvovio.dietandtraining.ui.sharing;

import pl.lanvovio.dietandtraining.api.diet.DietProgressService;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;

public final class SharingViewModelFactory {

    public static SharingPresenter newInstance(AnalyticsTracker analyticsTracker, DietProgressService dietProgressService, io.reactivex.disposables.CompositeDisposable disposables) {
        return new SharingPresenter(analyticsTracker, dietProgressService, disposables);
    }
}
