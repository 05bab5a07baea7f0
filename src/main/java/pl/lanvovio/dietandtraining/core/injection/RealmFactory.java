/*
 * A Dagger factory with no dependencies whose shared instance supplies a Realm from
 * AppModule.provideRealm on each get. It throws a NullPointerException if that call returns null.
 */
package pl.lanvovio.dietandtraining.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class RealmFactory implements Factory<Realm> {
  private static final RealmFactory INSTANCE = new RealmFactory();

  @Override
  public Realm get() {
    return provideRealm();
  }

  public static RealmFactory getInstance() {
    return INSTANCE;
  }

  public static Realm provideRealm() {
    Realm realm = AppModule.provideRealm();
    Preconditions.checkNotNull(realm, "Cannot return null from a non-@Nullable @Provides method");
    return realm;
  }
}
