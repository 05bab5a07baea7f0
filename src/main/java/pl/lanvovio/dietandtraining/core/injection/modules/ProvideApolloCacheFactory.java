/*
 * Supplies the Apollo HttpCacheStore to the dependency graph. On each get it takes a Context from
 * its provider and passes it to ApolloModule.createCache. A null result is turned into a
 * NullPointerException with a fixed message.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import android.content.Context;
import com.apollographql.apollo.api.cache.http.HttpCacheStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.core.di.ApolloModule;

/**
 * Dagger-style factory for HttpCacheStore, used by DaggerAppComponent.
 */
public final class ProvideApolloCacheFactory implements Factory<HttpCacheStore> {
    private final Provider<Context> contextProvider;

    public ProvideApolloCacheFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public HttpCacheStore get() {
        // A new cache store is created on every call, so reuse relies on how this factory is
        // wrapped.
        return provideApolloCache(contextProvider.get());
    }

    public static ProvideApolloCacheFactory create(Provider<Context> contextProvider) {
        return new ProvideApolloCacheFactory(contextProvider);
    }

    /**
     * Throws a NullPointerException if createCache returns null.
     */
    public static HttpCacheStore provideApolloCache(Context context) {
        return Preconditions.checkNotNull(ApolloModule.createCache(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
