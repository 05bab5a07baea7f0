/*
 * Dagger factory that creates a new PreferencesStore around the SharedPreferences instance from
 * its provider.
 */
package pl.lanvovio.dietandtraining.core;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PreferencesFactory implements Factory<PreferencesStore> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public PreferencesFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public PreferencesStore get() {
        // The provider is read on every call, so each get wraps whatever SharedPreferences
        // instance the provider returns at that moment.
        return new PreferencesStore(sharedPreferencesProvider.get());
    }

    public static PreferencesFactory create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new PreferencesFactory(sharedPreferencesProvider);
    }
}
