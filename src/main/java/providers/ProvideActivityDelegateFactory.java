/*
 * get() and the static provideActivityDelegate both end in
 * ProvidersModule.provideActivityDelegate. The factory holds no state and caches nothing, so every
 * get() makes a fresh call to the module.
 */
package providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.activity.ActivityDelegate;

/**
 * Dagger-style factory for ActivityDelegate, used by DaggerAppComponent.
 */
public final class ProvideActivityDelegateFactory implements Factory<ActivityDelegate> {

    public ProvideActivityDelegateFactory() {
    }

    @Override
    public ActivityDelegate get() {
        return provideActivityDelegate();
    }

    public static ProvideActivityDelegateFactory create() {
        return new ProvideActivityDelegateFactory();
    }

    public static ActivityDelegate provideActivityDelegate() {
        // A null from the module throws NullPointerException with this message rather than
        // reaching a caller.
        return Preconditions.checkNotNull(ProvidersModule.provideActivityDelegate(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
