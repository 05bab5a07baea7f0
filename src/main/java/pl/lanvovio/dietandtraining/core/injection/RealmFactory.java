package pl.lanvovio.dietandtraining.core.injection;

import io.realm.v;

public final class RealmFactory implements i.a.d<v> {
  private static final RealmFactory INSTANCE = new RealmFactory();

  @Override
  public v get() {
    return provideRealm();
  }

  public static RealmFactory getInstance() {
    return INSTANCE;
  }

  /**
   * No caching here; every call returns whatever AppModule.provideRealm gives.
   */
  public static v provideRealm() {
    v realm = AppModule.provideRealm();
    i.a.g_2.c(realm, "Cannot return null from a non-@Nullable @Provides method");
    return realm;
  }
}
