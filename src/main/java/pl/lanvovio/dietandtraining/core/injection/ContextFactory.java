package pl.lanvovio.dietandtraining.core.injection;

import android.app.Application;
import android.content.Context;

public final class ContextFactory implements i.a.d<Context> {
  private final n.a.a<Application> applicationProvider;

  public ContextFactory(n.a.a<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(applicationProvider.get());
  }

  public static ContextFactory create(n.a.a<Application> applicationProvider) {
    return new ContextFactory(applicationProvider);
  }

  /**
   * Returns the Application itself as the Context; the value of provideAppContext is discarded.
   */
  public static Context provideContext(Application application) {
    AppModule.provideAppContext(application);
    i.a.g_2.c(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
