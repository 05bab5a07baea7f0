package pl.lanvovio.dietandtraining.ui.more.menu.messages;

/**
 * Sets the @Inject fields of MessagesFragment for DaggerAppComponent.
 */
public final class NotificationsFragmentInjector {
    private NotificationsFragmentInjector() {
    }

    public static void injectPresenter(MessagesFragment instance, MessagesPresenter presenter) {
        instance.presenter = presenter;
    }
}
