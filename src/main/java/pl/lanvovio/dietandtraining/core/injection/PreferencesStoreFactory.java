package pl.lanvovio.dietandtraining.core.injection;

import android.content.SharedPreferences;

import pl.lanvovio.dietandtraining.locale.LocaleManager;

public final class PreferencesStoreFactory implements i.a.d<LocaleManager> {
  private final n.a.a<SharedPreferences> preferencesProvider;

  /**
   * Only the provider is kept; preferences are fetched later, when get() runs.
   */
  public PreferencesStoreFactory(n.a.a<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocaleManager get() {
    // preferencesProvider is queried on every get(); the factory keeps no LocaleManager.
    return providePreferencesStore(preferencesProvider.get());
  }

  public static PreferencesStoreFactory create(n.a.a<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreFactory(preferencesProvider);
  }

  public static LocaleManager providePreferencesStore(SharedPreferences preferences) {
    LocaleManager localeManager = AppModule.provideLanguageManager(preferences);
    i.a.g_2.c(localeManager, "Cannot return null from a non-@Nullable @Provides method");
    return localeManager;
  }
}
