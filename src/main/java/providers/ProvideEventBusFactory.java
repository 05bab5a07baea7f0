/*
 * get() returns the Timber.Tree that ProvidersModule.provideEventBus yields, going through the
 * static provideEventBus. No state is kept between calls.
 */
package providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import timber.log.Timber;

/**
 * Dagger-style factory for Timber.Tree, used by DaggerAppComponent.
 */
public final class ProvideEventBusFactory implements Factory<Timber.Tree> {

    public ProvideEventBusFactory() {
    }

    @Override
    public Timber.Tree get() {
        return provideEventBus();
    }

    public static ProvideEventBusFactory create() {
        return new ProvideEventBusFactory();
    }

    public static Timber.Tree provideEventBus() {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(ProvidersModule.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
