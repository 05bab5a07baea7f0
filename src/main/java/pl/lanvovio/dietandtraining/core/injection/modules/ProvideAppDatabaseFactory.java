/*
 * Supplies the Room AppDatabase to the dependency graph. On each get it takes the Application from
 * its provider and passes it to DatabaseModule.provideAppDatabase. A null result is turned into a
 * NullPointerException with a fixed message.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.core.di.DatabaseModule;
import pl.lanvovio.dietandtraining.data.database.room.AppDatabase;

/**
 * Dagger-style factory for AppDatabase, used by DaggerAppComponent.
 */
public final class ProvideAppDatabaseFactory implements Factory<AppDatabase> {
    /**
     * The Application is the only input this factory needs.
     */
    private final Provider<Application> applicationProvider;

    public ProvideAppDatabaseFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppDatabase get() {
        // Calls the module on every get, so any single shared database instance has to come from
        // how the factory is wrapped.
        return provideAppDatabase(applicationProvider.get());
    }

    public static ProvideAppDatabaseFactory create(Provider<Application> applicationProvider) {
        return new ProvideAppDatabaseFactory(applicationProvider);
    }

    /**
     * Throws a NullPointerException when the module returns null.
     */
    public static AppDatabase provideAppDatabase(Application application) {
        return Preconditions.checkNotNull(DatabaseModule.provideAppDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}
