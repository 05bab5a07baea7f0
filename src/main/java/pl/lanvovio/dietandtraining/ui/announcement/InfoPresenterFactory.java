/*
 * Holds only a static newInstance that passes the tracker straight to the AnnouncementPresenter
 * constructor; the private constructor blocks instances.
 */
package pl.lanvovio.dietandtraining.ui.announcement;

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;

/**
 * Creates AnnouncementPresenter for DaggerAppComponent.
 */
public final class InfoPresenterFactory {
    private InfoPresenterFactory() {
    }

    public static AnnouncementPresenter newInstance(AnalyticsTracker analyticManager) {
        return new AnnouncementPresenter(analyticManager);
    }
}
