package pl.lanvovio.dietandtraining.core.injection;

import pl.lanvovio.dietandtraining.network.HostManager;
import pl.lanvovio.dietandtraining.locale.LocaleManager;

public final class MappingFactory implements i.a.d<HostManager> {
  private final n.a.a<LocaleManager> storeProvider;

  public MappingFactory(n.a.a<LocaleManager> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public HostManager get() {
    // storeProvider is queried on every get(), not once at construction.
    return provideMapper(storeProvider.get());
  }

  public static MappingFactory create(n.a.a<LocaleManager> storeProvider) {
    return new MappingFactory(storeProvider);
  }

  /**
   * Static so a LocaleManager can be passed in directly, bypassing the provider.
   */
  public static HostManager provideMapper(LocaleManager store) {
    HostManager hostManager = AppModule.provideLocaleHelper(store);
    i.a.g_2.c(hostManager, "Cannot return null from a non-@Nullable @Provides method");
    return hostManager;
  }
}
