/*
 * Stores a MorePresenter and a PreferencesStore in MoreWrapperFragment's presenter and navigator
 * fields through two static setters.
 */
package pl.lanvovio.dietandtraining.screens.more;

import pl.lanvovio.dietandtraining.core.PreferencesStore;

/**
 * Sets the @Inject fields of MoreWrapperFragment for DaggerAppComponent.
 */
public final class HomeFragmentInjector {
    /**
     * Private constructor: only the static setters are offered.
     */
    private HomeFragmentInjector() {
    }

    public static void injectPresenter(MoreWrapperFragment instance, MorePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPreferences(MoreWrapperFragment instance, PreferencesStore navigator) {
        instance.navigator = navigator;
    }
}
