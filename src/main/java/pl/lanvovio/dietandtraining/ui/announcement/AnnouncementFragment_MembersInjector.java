package pl.lanvovio.dietandtraining.ui.announcement;

/**
 * Sets the @Inject fields of AnnouncementFragment; called from DaggerAppComponent.
 */
public final class AnnouncementFragment_MembersInjector {
    private AnnouncementFragment_MembersInjector() {
    }

    public static void injectAnnouncementPresenter(AnnouncementFragment instance, AnnouncementPresenter announcementPresenter) {
        instance.announcementPresenter = announcementPresenter;
    }
}
