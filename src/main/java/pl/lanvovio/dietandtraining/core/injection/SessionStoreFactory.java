package pl.lanvovio.dietandtraining.core.injection;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.reactive.StringSource;

public final class SessionStoreFactory implements i.a.d<SessionStore> {
  private final n.a.a<SharedPreferences> preferencesProvider;

  private final n.a.a<Gson> gsonProvider;

  private final n.a.a<StringSource> tokenProviderSourceProvider;

  public SessionStoreFactory(n.a.a<SharedPreferences> preferencesProvider,
      n.a.a<Gson> gsonProvider, n.a.a<StringSource> tokenProviderSourceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.tokenProviderSourceProvider = tokenProviderSourceProvider;
  }

  @Override
  public SessionStore get() {
    // All three dependencies are fetched on every get(); none is held beyond the call.
    return provideSessionStore(preferencesProvider.get(), gsonProvider.get(), tokenProviderSourceProvider.get());
  }

  /**
   * Returns a new factory each time; it holds only the three providers.
   */
  public static SessionStoreFactory create(n.a.a<SharedPreferences> preferencesProvider,
      n.a.a<Gson> gsonProvider, n.a.a<StringSource> tokenProviderSourceProvider) {
    return new SessionStoreFactory(preferencesProvider, gsonProvider, tokenProviderSourceProvider);
  }

  /**
   * Static so the dependencies can be passed in directly; the parameters are the values themselves
   * despite their provider names.
   */
  public static SessionStore provideSessionStore(SharedPreferences preferencesProvider,
      Gson gsonProvider, StringSource tokenProviderSourceProvider) {
    SessionStore store = AppModule.providePreferences(preferencesProvider, gsonProvider, tokenProviderSourceProvider);
    i.a.g_2.c(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
