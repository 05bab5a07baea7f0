package pl.lanvovio.dietandtraining.core.injection;

import android.content.SharedPreferences;

import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingRepository;

public final class OnboardingPreferencesFactory implements i.a.d<OnboardingRepository> {
  private final n.a.a<SharedPreferences> preferencesProvider;

  public OnboardingPreferencesFactory(n.a.a<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OnboardingRepository get() {
    // preferencesProvider is queried on every get(), not once at construction.
    return provideOnboardingPreferences(preferencesProvider.get());
  }

  public static OnboardingPreferencesFactory create(n.a.a<SharedPreferences> preferencesProvider) {
    return new OnboardingPreferencesFactory(preferencesProvider);
  }

  /**
   * Static so SharedPreferences can be passed in directly; the parameter is the preferences
   * themselves despite its name.
   */
  public static OnboardingRepository provideOnboardingPreferences(
      SharedPreferences preferencesProvider) {
    OnboardingRepository repository = AppModule.provideOnboardingPrefs(preferencesProvider);
    i.a.g_2.c(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
