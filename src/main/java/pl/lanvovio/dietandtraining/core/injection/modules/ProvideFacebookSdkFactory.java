/*
 * Supplies a CallbackManager from FacebookModule.createCallbackManager; the stateless factory's
 * get() forwards to the static provideFacebookSdk, which calls the module anew each time.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import com.facebook.CallbackManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.core.di.FacebookModule;

/**
 * Dagger-style factory for CallbackManager, used by DaggerAppComponent.
 */
public final class ProvideFacebookSdkFactory implements Factory<CallbackManager> {

    public ProvideFacebookSdkFactory() {
    }

    @Override
    public CallbackManager get() {
        return provideFacebookSdk();
    }

    public static ProvideFacebookSdkFactory create() {
        return new ProvideFacebookSdkFactory();
    }

    /**
     * A null from the module fails here with NullPointerException.
     */
    public static CallbackManager provideFacebookSdk() {
        return Preconditions.checkNotNull(FacebookModule.createCallbackManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
