package pl.lanvovio.dietandtraining.program.presenter;

import com.jalvito.spotifyplayer.auth.SpotifyAuth;
import pl.lanvovio.dietandtraining.core.PreferencesStore;

/**
 * Sets the @Inject fields of ProgramSettingsSimpleFragment; called from DaggerAppComponent.
 */
public final class ProgramSettingsSimpleFragment_MembersInjector {
    private ProgramSettingsSimpleFragment_MembersInjector() {
    }

    public static void injectPresenter(ProgramSettingsSimpleFragment instance, ProgramSettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSpotifyManager(ProgramSettingsSimpleFragment instance, SpotifyAuth spotifyManager) {
        instance.spotifyManager = spotifyManager;
    }

    public static void injectPreferences(ProgramSettingsSimpleFragment instance, PreferencesStore preferences) {
        instance.preferences = preferences;
    }
}
