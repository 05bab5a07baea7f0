/*
 * Supplies the FirebaseRemoteConfig binding from a provider of FirebaseRemoteConfigSettings. get()
 * resolves the settings and passes them to ProvidersModule.provideRemoteConfigSettings, which
 * takes the FirebaseRemoteConfig singleton and applies the settings to it with
 * setConfigSettingsAsync. The instance is returned at once, so that async task may not have
 * finished yet.
 */
package providers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger-style factory for FirebaseRemoteConfig, used by DaggerAppComponent.
 */
public final class ProvideRemoteConfigSettingsFactory implements Factory<FirebaseRemoteConfig> {
    private final Provider<FirebaseRemoteConfigSettings> settingsProvider;

    public ProvideRemoteConfigSettingsFactory(Provider<FirebaseRemoteConfigSettings> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public FirebaseRemoteConfig get() {
        // Each call resolves the settings again and re-applies them to the same
        // FirebaseRemoteConfig.getInstance() object.
        return provideRemoteConfigSettings(settingsProvider.get());
    }

    public static ProvideRemoteConfigSettingsFactory create(Provider<FirebaseRemoteConfigSettings> settingsProvider) {
        return new ProvideRemoteConfigSettingsFactory(settingsProvider);
    }

    public static FirebaseRemoteConfig provideRemoteConfigSettings(FirebaseRemoteConfigSettings settings) {
        return Preconditions.checkNotNull(ProvidersModule.provideRemoteConfigSettings(settings), "Cannot return null from a non-@Nullable @Provides method");
    }
}
