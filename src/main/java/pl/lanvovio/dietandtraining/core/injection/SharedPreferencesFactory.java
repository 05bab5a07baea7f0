package pl.lanvovio.dietandtraining.core.injection;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements i.a.d<SharedPreferences> {
  private final n.a.a<Context> contextProvider;

  public SharedPreferencesFactory(n.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // contextProvider is queried on every get(); the factory keeps no context or preferences.
    return provideSharedPreferences(contextProvider.get());
  }

  public static SharedPreferencesFactory create(n.a.a<Context> contextProvider) {
    return new SharedPreferencesFactory(contextProvider);
  }

  /**
   * Static so a Context can be passed in directly; each call goes to AppModule with no caching
   * here.
   */
  public static SharedPreferences provideSharedPreferences(Context context) {
    SharedPreferences preferences = AppModule.providePrefs(context);
    i.a.g_2.c(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
