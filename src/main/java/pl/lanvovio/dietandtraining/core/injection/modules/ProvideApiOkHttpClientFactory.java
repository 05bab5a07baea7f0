/*
 * Supplies the authenticated OkHttpClient to the dependency graph. On each get it takes a logging,
 * an auth-header and a host interceptor from their providers and passes them to
 * OkHttpModule.createAuthenticatedOkHttpClient. A null client is turned into a
 * NullPointerException. The static provideApiOkHttpClient runs the same step without a factory
 * instance.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import pl.lanvovio.dietandtraining.core.di.OkHttpModule;
import pl.lanvovio.dietandtraining.network.api.interceptor.AuthHeaderInterceptor;
import pl.lanvovio.dietandtraining.network.api.interceptor.HostInterceptor;
import pl.lanvovio.dietandtraining.network.api.interceptor.LoggingInterceptor;

/**
 * Dagger-style factory for OkHttpClient, used by DaggerAppComponent.
 */
public final class ProvideApiOkHttpClientFactory implements Factory<OkHttpClient> {
    /**
     * Named as a debug interceptor but typed LoggingInterceptor; it arrives first in this class's
     * parameter lists.
     */
    private final Provider<LoggingInterceptor> debugInterceptorProvider;
    private final Provider<AuthHeaderInterceptor> authInterceptorProvider;
    private final Provider<HostInterceptor> hostInterceptorProvider;

    public ProvideApiOkHttpClientFactory(Provider<LoggingInterceptor> debugInterceptorProvider, Provider<AuthHeaderInterceptor> authInterceptorProvider, Provider<HostInterceptor> hostInterceptorProvider) {
        this.debugInterceptorProvider = debugInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.hostInterceptorProvider = hostInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // All three providers are asked on every call, so each new client gets whatever instances
        // they return at that moment.
        return provideApiOkHttpClient(debugInterceptorProvider.get(), authInterceptorProvider.get(), hostInterceptorProvider.get());
    }

    public static ProvideApiOkHttpClientFactory create(Provider<LoggingInterceptor> debugInterceptorProvider, Provider<AuthHeaderInterceptor> authInterceptorProvider, Provider<HostInterceptor> hostInterceptorProvider) {
        return new ProvideApiOkHttpClientFactory(debugInterceptorProvider, authInterceptorProvider, hostInterceptorProvider);
    }

    /**
     * Parameters arrive as logging, auth, host, but the module is called with auth first and
     * logging second; any change to either signature has to keep that mapping.
     */
    public static OkHttpClient provideApiOkHttpClient(LoggingInterceptor debugInterceptor, AuthHeaderInterceptor authInterceptor, HostInterceptor hostInterceptor) {
        return Preconditions.checkNotNull(OkHttpModule.createAuthenticatedOkHttpClient(authInterceptor, debugInterceptor, hostInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
