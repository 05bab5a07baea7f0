/*
 * A Dagger factory that builds a new ErrorMessageResolver on each get(), passing it the Gson
 * instance from its provider; create() just wraps the constructor.
 */
package pl.lanvovio.dietandtraining.data.exceptions;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class ErrorMessageResolverFactory implements Factory<ErrorMessageResolver> {
    private final javax.inject.Provider<Gson> gsonProvider;

    public ErrorMessageResolverFactory(javax.inject.Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static ErrorMessageResolverFactory create(javax.inject.Provider<Gson> gsonProvider) {
        return new ErrorMessageResolverFactory(gsonProvider);
    }

    @Override
    public ErrorMessageResolver get() {
        // The provider is asked on every call, so whether resolvers share one Gson instance
        // depends on how that provider is scoped.
        return new ErrorMessageResolver(this.gsonProvider.get());
    }
}
