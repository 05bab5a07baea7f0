/*
 * A Dagger factory for the WorkoutStore. Each get pulls a Context and then a Realm from their
 * providers and passes both to AppModule.provideDatabase. A null store from that method is refused
 * with a NullPointerException. Instances come from create, and the static provideDatabaseHelper
 * can be called directly with ready values.
 */
package pl.lanvovio.dietandtraining.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import io.realm.Realm;

import pl.lanvovio.dietandtraining.data.database.WorkoutStore;

public final class DatabaseHelperFactory implements Factory<WorkoutStore> {
  private final Provider<Context> contextProvider;

  private final Provider<Realm> realmProvider;

  public DatabaseHelperFactory(Provider<Context> contextProvider, Provider<Realm> realmProvider) {
    this.contextProvider = contextProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public WorkoutStore get() {
    return provideDatabaseHelper(contextProvider.get(), realmProvider.get());
  }

  public static DatabaseHelperFactory create(Provider<Context> contextProvider, Provider<Realm> realmProvider) {
    return new DatabaseHelperFactory(contextProvider, realmProvider);
  }

  public static WorkoutStore provideDatabaseHelper(Context context, Realm realm) {
    WorkoutStore store = AppModule.provideDatabase(context, realm);
    Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
