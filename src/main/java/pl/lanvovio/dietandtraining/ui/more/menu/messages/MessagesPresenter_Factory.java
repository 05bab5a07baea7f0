package pl.lanvovio.dietandtraining.ui.more.menu.messages;

import pl.lanvovio.dietandtraining.api.notifications.NotificationsService;

/**
 * Creates MessagesPresenter; called from DaggerAppComponent.
 */
public final class MessagesPresenter_Factory {
    private MessagesPresenter_Factory() {
    }

    public static MessagesPresenter newInstance(NotificationsService service) {
        return new MessagesPresenter(service);
    }
}
