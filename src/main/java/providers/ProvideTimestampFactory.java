/*
 * Supplies the StringSource binding. get() and provideTimestamp() return ProvidersModule's
 * PushTokenSource object, whose values Single emits the OneSignal user id once it is known.
 */
package providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.reactive.StringSource;

/**
 * Dagger-style factory for StringSource, used by DaggerAppComponent.
 */
public final class ProvideTimestampFactory implements Factory<StringSource> {

    public ProvideTimestampFactory() {
    }

    @Override
    public StringSource get() {
        return provideTimestamp();
    }

    public static ProvideTimestampFactory create() {
        return new ProvideTimestampFactory();
    }

    public static StringSource provideTimestamp() {
        // A null from the module throws a NullPointerException here.
        return Preconditions.checkNotNull(ProvidersModule.provideTimestamp(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
