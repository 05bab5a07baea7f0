package pl.lanvovio.dietandtraining.core.injection;

import android.content.Context;

import io.realm.v;

import pl.lanvovio.dietandtraining.data.database.WorkoutStore;

public final class DatabaseHelperFactory implements i.a.d<WorkoutStore> {
  private final n.a.a<Context> contextProvider;

  private final n.a.a<v> realmProvider;

  public DatabaseHelperFactory(n.a.a<Context> contextProvider, n.a.a<v> realmProvider) {
    this.contextProvider = contextProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public WorkoutStore get() {
    // Both dependencies are fetched anew on each get(), context first, then realm.
    return provideDatabaseHelper(contextProvider.get(), realmProvider.get());
  }

  public static DatabaseHelperFactory create(n.a.a<Context> contextProvider, n.a.a<v> realmProvider) {
    return new DatabaseHelperFactory(contextProvider, realmProvider);
  }

  /**
   * Static so a context and realm can be passed in directly without providers.
   */
  public static WorkoutStore provideDatabaseHelper(Context context, v realm) {
    WorkoutStore store = AppModule.provideDatabase(context, realm);
    i.a.g_2.c(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
