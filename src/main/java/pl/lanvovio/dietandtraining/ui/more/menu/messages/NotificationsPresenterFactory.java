/*
 * One static method builds a MessagesPresenter from the notifications service it is given. The
 * private constructor keeps the class from being instantiated.
 */
package pl.lanvovio.dietandtraining.ui.more.menu.messages;

import pl.lanvovio.dietandtraining.api.notifications.NotificationsService;

/**
 * Creates MessagesPresenter for DaggerAppComponent.
 */
public final class NotificationsPresenterFactory {
    private NotificationsPresenterFactory() {
    }

    public static MessagesPresenter newInstance(NotificationsService service) {
        return new MessagesPresenter(service);
    }
}
