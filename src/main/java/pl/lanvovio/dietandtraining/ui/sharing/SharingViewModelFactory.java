package pl.lanvovio.dietandtraining.ui.sharing;

import pl.lanvovio.dietandtraining.api.diet.DietProgressService;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;

public final class SharingViewModelFactory implements i.a.d<SharingPresenter> {

    /**
     * Returns a fresh SharingPresenter per call, passing the arguments through in constructor
     * order.
     */
    public static SharingPresenter newInstance(AnalyticsTracker analyticsTracker, DietProgressService dietProgressService, m.a.w.a disposables) {
        return new SharingPresenter(analyticsTracker, dietProgressService, disposables);
    }
}
