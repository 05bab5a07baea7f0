package pl.lanvovio.dietandtraining.ui.announcement;

/**
 * Sets the @Inject fields of AnnouncementFragment for DaggerAppComponent.
 */
public final class InfoFragmentInjector {
    private InfoFragmentInjector() {
    }

    public static void injectPresenter(AnnouncementFragment instance, AnnouncementPresenter announcementPresenter) {
        instance.announcementPresenter = announcementPresenter;
    }
}
