/*
 * A Dagger factory for the SessionStore. Each get resolves three providers in order,
 * SharedPreferences, Gson and then the StringSource, and passes the values to
 * AppModule.providePreferences. The module's result must not be null, or Preconditions throws a
 * NullPointerException with the message shown. create binds the providers, and provideSessionStore
 * accepts resolved values so the same construction runs without providers.
 */
package pl.lanvovio.dietandtraining.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.reactive.StringSource;

public final class SessionStoreFactory implements Factory<SessionStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<StringSource> tokenProviderSourceProvider;

  public SessionStoreFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<StringSource> tokenProviderSourceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.tokenProviderSourceProvider = tokenProviderSourceProvider;
  }

  @Override
  public SessionStore get() {
    // The providers are asked again on every call, so whether these parts are shared depends on
    // how those providers are scoped.
    return provideSessionStore(preferencesProvider.get(), gsonProvider.get(), tokenProviderSourceProvider.get());
  }

  public static SessionStoreFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider, Provider<StringSource> tokenProviderSourceProvider) {
    return new SessionStoreFactory(preferencesProvider, gsonProvider, tokenProviderSourceProvider);
  }

  public static SessionStore provideSessionStore(SharedPreferences preferencesProvider,
      Gson gsonProvider, StringSource tokenProviderSourceProvider) {
    SessionStore store = AppModule.providePreferences(preferencesProvider, gsonProvider, tokenProviderSourceProvider);
    Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
