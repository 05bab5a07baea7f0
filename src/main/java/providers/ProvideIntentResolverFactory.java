/*
 * Supplies the IntentResolver binding. get() and the static provideIntentResolver() both call
 * ProvidersModule.provideIntentResolver(), which builds a FirebaseDeepLinkRepository, and the
 * factory keeps no state.
 */
package providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.json.intents.IntentResolver;

/**
 * Dagger-style factory for IntentResolver, used by DaggerAppComponent.
 */
public final class ProvideIntentResolverFactory implements Factory<IntentResolver> {

    public ProvideIntentResolverFactory() {
    }

    @Override
    public IntentResolver get() {
        return provideIntentResolver();
    }

    public static ProvideIntentResolverFactory create() {
        return new ProvideIntentResolverFactory();
    }

    public static IntentResolver provideIntentResolver() {
        // If the module returns null, this throws a NullPointerException with the message below,
        // so the null never reaches injected code.
        return Preconditions.checkNotNull(ProvidersModule.provideIntentResolver(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
