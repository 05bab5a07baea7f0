/*
 * Stores a WorkoutPresenter in PlayerFragment's playerPresenter field and a PreferencesStore in
 * its preferences field, one static setter each, without checking the values.
 */
package pl.lanvovio.dietandtraining.screens.player;

import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.player.WorkoutPresenter;

/**
 * Sets the @Inject fields of PlayerFragment for DaggerAppComponent.
 */
public final class ProfileFragmentInjector {
    private ProfileFragmentInjector() {
    }

    public static void injectPresenter(PlayerFragment instance, WorkoutPresenter playerPresenter) {
        instance.playerPresenter = playerPresenter;
    }

    public static void injectPreferences(PlayerFragment instance, PreferencesStore preferences) {
        instance.preferences = preferences;
    }
}
