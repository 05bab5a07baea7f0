/*
 * Returns the CrashReporter built by ProvidersModule.provideCrashlytics. The factory takes no
 * inputs, so get(), create() and the static method need no setup and can be called in any order.
 */
package providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter;

/**
 * Dagger-style factory for CrashReporter, used by DaggerAppComponent.
 */
public final class ProvideCrashlyticsFactory implements Factory<CrashReporter> {

    public ProvideCrashlyticsFactory() {
    }

    @Override
    public CrashReporter get() {
        return provideCrashlytics();
    }

    public static ProvideCrashlyticsFactory create() {
        return new ProvideCrashlyticsFactory();
    }

    public static CrashReporter provideCrashlytics() {
        // A null from the module becomes a NullPointerException here.
        return Preconditions.checkNotNull(ProvidersModule.provideCrashlytics(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
