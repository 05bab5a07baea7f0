/*
 * Supplies the LoggingInterceptor that OkHttpModule.createDebugInterceptor builds; the factory
 * holds no state, and get() forwards to the static provideLoggingInterceptor.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.core.di.OkHttpModule;
import pl.lanvovio.dietandtraining.network.api.interceptor.LoggingInterceptor;

/**
 * Dagger-style factory for LoggingInterceptor, used by DaggerAppComponent.
 */
public final class ProvideLoggingInterceptorFactory implements Factory<LoggingInterceptor> {

    public ProvideLoggingInterceptorFactory() {
    }

    @Override
    public LoggingInterceptor get() {
        return provideLoggingInterceptor();
    }

    public static ProvideLoggingInterceptorFactory create() {
        return new ProvideLoggingInterceptorFactory();
    }

    /**
     * The module is called again on each invocation; a null result throws NullPointerException
     * with the given message.
     */
    public static LoggingInterceptor provideLoggingInterceptor() {
        return Preconditions.checkNotNull(OkHttpModule.createDebugInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
