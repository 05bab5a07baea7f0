/*
 * A Dagger factory that supplies a DefaultLogger from AppModule.provideOnboardingHolder. It has no
 * dependencies, so one static instance is shared, and a null result throws a NullPointerException.
 */
package pl.lanvovio.dietandtraining.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.lanvovio.dietandtraining.ui.onboarding.DefaultLogger;

public final class OnboardingFactory implements Factory<DefaultLogger> {
  private static final OnboardingFactory INSTANCE = new OnboardingFactory();

  @Override
  public DefaultLogger get() {
    return provideOnboarding();
  }

  public static OnboardingFactory getInstance() {
    return INSTANCE;
  }

  public static DefaultLogger provideOnboarding() {
    DefaultLogger logger = AppModule.provideOnboardingHolder();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable @Provides method");
    return logger;
  }
}
