package pl.lanvovio.dietandtraining.ui.announcement;

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;

/**
 * Creates AnnouncementPresenter; called from DaggerAppComponent.
 */
public final class AnnouncementPresenter_Factory {
    private AnnouncementPresenter_Factory() {
    }

    public static AnnouncementPresenter newInstance(AnalyticsTracker analyticManager) {
        return new AnnouncementPresenter(analyticManager);
    }
}
