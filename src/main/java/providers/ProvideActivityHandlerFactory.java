/*
 * The factory has no dependencies and no fields, so create() and the public constructor are
 * interchangeable. get() calls the static provider, which asks ProvidersModule for an
 * ActivityHandler each time.
 */
package providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.listeners.ActivityHandler;

/**
 * Dagger-style factory for ActivityHandler, used by DaggerAppComponent.
 */
public final class ProvideActivityHandlerFactory implements Factory<ActivityHandler> {

    public ProvideActivityHandlerFactory() {
    }

    @Override
    public ActivityHandler get() {
        return provideActivityHandler();
    }

    public static ProvideActivityHandlerFactory create() {
        return new ProvideActivityHandlerFactory();
    }

    public static ActivityHandler provideActivityHandler() {
        // checkNotNull throws NullPointerException on a null module result, so get() never returns
        // null.
        return Preconditions.checkNotNull(ProvidersModule.provideActivityHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
