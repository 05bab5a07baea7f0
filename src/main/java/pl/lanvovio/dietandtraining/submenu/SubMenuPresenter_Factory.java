package pl.lanvovio.dietandtraining.submenu;

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenuDao;

/**
 * Creates SubMenuPresenter; called from DaggerAppComponent.
 */
public final class SubMenuPresenter_Factory {
    private SubMenuPresenter_Factory() {
    }

    public static SubMenuPresenter newInstance(AnalyticsTracker analyticManager, AdditionalMenuDao additionalMenuDao) {
        return new SubMenuPresenter(analyticManager, additionalMenuDao);
    }
}
