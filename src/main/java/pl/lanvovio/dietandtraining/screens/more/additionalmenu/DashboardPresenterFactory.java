/*
 * Holds one static method that builds a MenuPresenter from seven dependencies, among them the menu
 * and user services, the session store, a host manager and the additional-menu DAO, passed to the
 * constructor in the order received.
 */
package pl.lanvovio.dietandtraining.screens.more.additionalmenu;

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.api.menu.MenuService;
import pl.lanvovio.dietandtraining.api.user.UserService;
import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenuDao;
import pl.lanvovio.dietandtraining.network.HostManager;

/**
 * Creates MenuPresenter for DaggerAppComponent.
 */
public final class DashboardPresenterFactory {
    private DashboardPresenterFactory() {
    }

    /**
     * A new presenter is built on every call; this class keeps nothing between calls.
     */
    public static MenuPresenter newInstance(MenuService menuService, UserService userService, SessionStore accountManager, PreferencesStore preferences, AnalyticsTracker analyticManager, HostManager hostManager, AdditionalMenuDao additionalMenuDao) {
        return new MenuPresenter(menuService, userService, accountManager, preferences, analyticManager, hostManager, additionalMenuDao);
    }
}
