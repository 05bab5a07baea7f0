/*
 * Supplies the OkHttpClient built by OkHttpModule.createOkHttpClient from two interceptors. Both
 * come from providers read at get() time, so the interceptors are only obtained when a client is
 * requested. The static provideOkHttpClient then checks the module's result and throws
 * NullPointerException on null.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import pl.lanvovio.dietandtraining.core.di.OkHttpModule;
import pl.lanvovio.dietandtraining.network.api.interceptor.HostInterceptor;
import pl.lanvovio.dietandtraining.network.api.interceptor.LoggingInterceptor;

/**
 * Dagger-style factory for OkHttpClient, used by DaggerAppComponent.
 */
public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<LoggingInterceptor> debugInterceptorProvider;
    private final Provider<HostInterceptor> hostInterceptorProvider;

    public ProvideOkHttpClientFactory(Provider<LoggingInterceptor> debugInterceptorProvider, Provider<HostInterceptor> hostInterceptorProvider) {
        this.debugInterceptorProvider = debugInterceptorProvider;
        this.hostInterceptorProvider = hostInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // Java evaluates arguments left to right, so the logging interceptor is fetched before the
        // host interceptor; if the first provider throws, the second is never asked.
        return provideOkHttpClient(debugInterceptorProvider.get(), hostInterceptorProvider.get());
    }

    public static ProvideOkHttpClientFactory create(Provider<LoggingInterceptor> debugInterceptorProvider, Provider<HostInterceptor> hostInterceptorProvider) {
        return new ProvideOkHttpClientFactory(debugInterceptorProvider, hostInterceptorProvider);
    }

    /**
     * Use this when both interceptors are already built; each call reaches the module again.
     */
    public static OkHttpClient provideOkHttpClient(LoggingInterceptor debugInterceptor, HostInterceptor hostInterceptor) {
        return Preconditions.checkNotNull(OkHttpModule.createOkHttpClient(debugInterceptor, hostInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
