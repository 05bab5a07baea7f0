package pl.lanvovio.dietandtraining.screens.player;

import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.player.WorkoutPresenter;

/**
 * Sets the @Inject fields of PlayerFragment; called from DaggerAppComponent.
 */
public final class PlayerFragment_MembersInjector {
    private PlayerFragment_MembersInjector() {
    }

    public static void injectPlayerPresenter(PlayerFragment instance, WorkoutPresenter playerPresenter) {
        instance.playerPresenter = playerPresenter;
    }

    public static void injectPreferences(PlayerFragment instance, PreferencesStore preferences) {
        instance.preferences = preferences;
    }
}
