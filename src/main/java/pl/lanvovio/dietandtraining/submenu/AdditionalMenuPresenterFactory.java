/*
 * Builds a new SubMenuPresenter on each call from an analytics tracker and the additional-menu
 * DAO, passed to its constructor in that order.
 */
package pl.lanvovio.dietandtraining.submenu;

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenuDao;

/**
 * Creates SubMenuPresenter for DaggerAppComponent.
 */
public final class AdditionalMenuPresenterFactory {
    private AdditionalMenuPresenterFactory() {
    }

    public static SubMenuPresenter newInstance(AnalyticsTracker analyticManager, AdditionalMenuDao additionalMenuDao) {
        return new SubMenuPresenter(analyticManager, additionalMenuDao);
    }
}
