/*
 * A Dagger factory that builds a HostManager from a LocaleManager. get resolves the LocaleManager
 * provider on every call and passes it to AppModule.provideLocaleHelper. A null result fails the
 * Preconditions check with a NullPointerException. Instances are made through create with the
 * provider to use.
 */
package pl.lanvovio.dietandtraining.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.lanvovio.dietandtraining.network.HostManager;
import pl.lanvovio.dietandtraining.locale.LocaleManager;

public final class MappingFactory implements Factory<HostManager> {
  private final Provider<LocaleManager> storeProvider;

  public MappingFactory(Provider<LocaleManager> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public HostManager get() {
    return provideMapper(storeProvider.get());
  }

  public static MappingFactory create(Provider<LocaleManager> storeProvider) {
    return new MappingFactory(storeProvider);
  }

  public static HostManager provideMapper(LocaleManager store) {
    HostManager hostManager = AppModule.provideLocaleHelper(store);
    Preconditions.checkNotNull(hostManager, "Cannot return null from a non-@Nullable @Provides method");
    return hostManager;
  }
}
