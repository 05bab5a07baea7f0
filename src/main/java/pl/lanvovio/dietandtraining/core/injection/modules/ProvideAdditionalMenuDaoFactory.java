/*
 * Supplies AdditionalMenuDao to the dependency graph. On each get it takes the AppDatabase from
 * its provider and passes it to DatabaseModule.provideAdditionalMenuDao. A null result is turned
 * into a NullPointerException with a fixed message, so callers never receive null. The static
 * provideAdditionalMenuDao lets the same step run without a factory instance.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.core.di.DatabaseModule;
import pl.lanvovio.dietandtraining.data.database.room.AppDatabase;
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenuDao;

/**
 * Dagger-style factory for AdditionalMenuDao, used by DaggerAppComponent.
 */
public final class ProvideAdditionalMenuDaoFactory implements Factory<AdditionalMenuDao> {
    /**
     * Asked again on every get; any reuse of the database depends on how this provider is set up.
     */
    private final Provider<AppDatabase> appDatabaseProvider;

    public ProvideAdditionalMenuDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public AdditionalMenuDao get() {
        return provideAdditionalMenuDao(appDatabaseProvider.get());
    }

    public static ProvideAdditionalMenuDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
        return new ProvideAdditionalMenuDaoFactory(appDatabaseProvider);
    }

    /**
     * Fails fast with a NullPointerException when the module returns null.
     */
    public static AdditionalMenuDao provideAdditionalMenuDao(AppDatabase appDatabase) {
        return Preconditions.checkNotNull(DatabaseModule.provideAdditionalMenuDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
