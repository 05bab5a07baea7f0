/*
 * A Dagger factory that takes the Application from its provider on each get and hands it out as
 * the Context. provideContext passes the application to AppModule.provideAppContext, then checks
 * the application itself for null and returns that same object.
 */
package pl.lanvovio.dietandtraining.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.app.Application;
import android.content.Context;

public final class ContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public ContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(applicationProvider.get());
  }

  public static ContextFactory create(Provider<Application> applicationProvider) {
    return new ContextFactory(applicationProvider);
  }

  public static Context provideContext(Application application) {
    AppModule.provideAppContext(application);
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
