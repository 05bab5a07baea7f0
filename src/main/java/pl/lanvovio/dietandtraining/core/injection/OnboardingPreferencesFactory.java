/*
 * A Dagger factory that turns SharedPreferences into an OnboardingRepository. get resolves the
 * preferences provider, then AppModule.provideOnboardingPrefs builds the repository. The
 * repository must not be null, or Preconditions throws a NullPointerException.
 */
package pl.lanvovio.dietandtraining.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.SharedPreferences;

import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingRepository;

public final class OnboardingPreferencesFactory implements Factory<OnboardingRepository> {
  private final Provider<SharedPreferences> preferencesProvider;

  public OnboardingPreferencesFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OnboardingRepository get() {
    return provideOnboardingPreferences(preferencesProvider.get());
  }

  public static OnboardingPreferencesFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new OnboardingPreferencesFactory(preferencesProvider);
  }

  /**
   * Takes already resolved SharedPreferences, so the repository can be built without a provider.
   */
  public static OnboardingRepository provideOnboardingPreferences(
      SharedPreferences preferencesProvider) {
    OnboardingRepository repository = AppModule.provideOnboardingPrefs(preferencesProvider);
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
