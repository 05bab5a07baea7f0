/*
 * Assigns the presenter, the Spotify auth and the preferences to their fields on a
 * ProgramSettingsSimpleFragment, one static setter per field, each storing the value it is given
 * without checks.
 */
package pl.lanvovio.dietandtraining.program.presenter;

import com.jalvito.spotifyplayer.auth.SpotifyAuth;
import pl.lanvovio.dietandtraining.core.PreferencesStore;

/**
 * Sets the @Inject fields of ProgramSettingsSimpleFragment for DaggerAppComponent.
 */
public final class ExerciseFragmentInjector {
    /**
     * No instances; only the static setters are used.
     */
    private ExerciseFragmentInjector() {
    }

    public static void injectPresenter(ProgramSettingsSimpleFragment instance, ProgramSettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectExerciseHelper(ProgramSettingsSimpleFragment instance, SpotifyAuth spotifyManager) {
        instance.spotifyManager = spotifyManager;
    }

    public static void injectPreferences(ProgramSettingsSimpleFragment instance, PreferencesStore preferences) {
        instance.preferences = preferences;
    }
}
