/*
 * Supplies the FirebaseRemoteConfigSettings binding. get() and provideRemoteConfig() both return
 * the settings built with a default builder in ProvidersModule, which
 * ProvideRemoteConfigSettingsFactory then turns into a FirebaseRemoteConfig.
 */
package providers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger-style factory for FirebaseRemoteConfigSettings, used by DaggerAppComponent.
 */
public final class ProvideRemoteConfigFactory implements Factory<FirebaseRemoteConfigSettings> {

    public ProvideRemoteConfigFactory() {
    }

    @Override
    public FirebaseRemoteConfigSettings get() {
        return provideRemoteConfig();
    }

    public static ProvideRemoteConfigFactory create() {
        return new ProvideRemoteConfigFactory();
    }

    public static FirebaseRemoteConfigSettings provideRemoteConfig() {
        // A null from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(ProvidersModule.provideRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
