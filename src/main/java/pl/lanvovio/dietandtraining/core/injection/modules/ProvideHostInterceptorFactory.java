/*
 * Supplies a HostInterceptor built by OkHttpModule.createHostInterceptor from a HostManager. get()
 * pulls the HostManager from its provider at call time and forwards it to the static
 * provideHostInterceptor, which rejects a null result with NullPointerException.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.core.di.OkHttpModule;
import pl.lanvovio.dietandtraining.network.HostManager;
import pl.lanvovio.dietandtraining.network.api.interceptor.HostInterceptor;

/**
 * Dagger-style factory for HostInterceptor, used by DaggerAppComponent.
 */
public final class ProvideHostInterceptorFactory implements Factory<HostInterceptor> {
    /**
     * Read lazily on each get(), so constructing the factory does not yet need a HostManager.
     */
    private final Provider<HostManager> hostManagerProvider;

    public ProvideHostInterceptorFactory(Provider<HostManager> hostManagerProvider) {
        this.hostManagerProvider = hostManagerProvider;
    }

    @Override
    public HostInterceptor get() {
        return provideHostInterceptor(hostManagerProvider.get());
    }

    public static ProvideHostInterceptorFactory create(Provider<HostManager> hostManagerProvider) {
        return new ProvideHostInterceptorFactory(hostManagerProvider);
    }

    /**
     * Usable directly when a HostManager is already in hand.
     */
    public static HostInterceptor provideHostInterceptor(HostManager hostManager) {
        return Preconditions.checkNotNull(OkHttpModule.createHostInterceptor(hostManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
