package pl.lanvovio.dietandtraining.data.exceptions;

import com.google.gson.f_2;

import i.a.d;

/**
 * Builds a new ErrorMessageResolver on every get(), passing whatever the provider returns at that
 * moment.
 */
public final class ErrorMessageResolverFactory implements d<ErrorMessageResolver> {
    private final n.a.a<f_2> gsonProvider;

    public ErrorMessageResolverFactory(n.a.a<f_2> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static ErrorMessageResolverFactory create(n.a.a<f_2> gsonProvider) {
        return new ErrorMessageResolverFactory(gsonProvider);
    }

    @Override
    public ErrorMessageResolver get() {
        return new ErrorMessageResolver(this.gsonProvider.get());
    }
}
