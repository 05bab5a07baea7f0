/*
 * Supplies an AuthHeaderInterceptor made by OkHttpModule.createAuthInterceptor with no inputs;
 * get() and create() only lead to the static provideRequestInterceptor.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.core.di.OkHttpModule;
import pl.lanvovio.dietandtraining.network.api.interceptor.AuthHeaderInterceptor;

/**
 * Dagger-style factory for AuthHeaderInterceptor, used by DaggerAppComponent.
 */
public final class ProvideRequestInterceptorFactory implements Factory<AuthHeaderInterceptor> {

    public ProvideRequestInterceptorFactory() {
    }

    @Override
    public AuthHeaderInterceptor get() {
        return provideRequestInterceptor();
    }

    public static ProvideRequestInterceptorFactory create() {
        return new ProvideRequestInterceptorFactory();
    }

    /**
     * Asks the module each time it runs, so nothing is shared between calls here; a null result
     * throws NullPointerException with the given message.
     */
    public static AuthHeaderInterceptor provideRequestInterceptor() {
        return Preconditions.checkNotNull(OkHttpModule.createAuthInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
