package pl.lanvovio.dietandtraining.ui.more.menu.messages;

/**
 * Sets the @Inject fields of MessagesFragment; called from DaggerAppComponent.
 */
public final class MessagesFragment_MembersInjector {
    private MessagesFragment_MembersInjector() {
    }

    public static void injectPresenter(MessagesFragment instance, MessagesPresenter presenter) {
        instance.presenter = presenter;
    }
}
