/*
 * A Dagger factory that supplies a LocaleManager built from SharedPreferences by
 * AppModule.provideLanguageManager. Each get resolves the preferences provider anew and calls the
 * module method. A null result is refused with a NullPointerException. create binds the provider,
 * and providePreferencesStore can be used directly with resolved preferences.
 */
package pl.lanvovio.dietandtraining.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.SharedPreferences;

import pl.lanvovio.dietandtraining.locale.LocaleManager;

public final class PreferencesStoreFactory implements Factory<LocaleManager> {
  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocaleManager get() {
    return providePreferencesStore(preferencesProvider.get());
  }

  public static PreferencesStoreFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreFactory(preferencesProvider);
  }

  public static LocaleManager providePreferencesStore(SharedPreferences preferences) {
    LocaleManager localeManager = AppModule.provideLanguageManager(preferences);
    Preconditions.checkNotNull(localeManager, "Cannot return null from a non-@Nullable @Provides method");
    return localeManager;
  }
}
