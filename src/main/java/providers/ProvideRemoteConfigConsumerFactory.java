/*
 * Supplies the RemoteConfigConsumer binding with no dependencies: get() delegates to the static
 * provideRemoteConfigConsumer(), which takes a new ForceUpdateChecker from ProvidersModule.
 */
package providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.config.RemoteConfigConsumer;

/**
 * Dagger-style factory for RemoteConfigConsumer, used by DaggerAppComponent.
 */
public final class ProvideRemoteConfigConsumerFactory implements Factory<RemoteConfigConsumer> {

    public ProvideRemoteConfigConsumerFactory() {
    }

    @Override
    public RemoteConfigConsumer get() {
        return provideRemoteConfigConsumer();
    }

    public static ProvideRemoteConfigConsumerFactory create() {
        return new ProvideRemoteConfigConsumerFactory();
    }

    public static RemoteConfigConsumer provideRemoteConfigConsumer() {
        // A null result from the module fails here with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(ProvidersModule.provideRemoteConfigConsumer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
