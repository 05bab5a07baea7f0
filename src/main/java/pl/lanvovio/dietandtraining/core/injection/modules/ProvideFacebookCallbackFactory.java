/*
 * Supplies an AppEventsLogger by passing a Context to FacebookModule.createFacebookLogger, and
 * rejects a null result with NullPointerException.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import android.content.Context;
import com.facebook.appevents.AppEventsLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.core.di.FacebookModule;

/**
 * Dagger-style factory for AppEventsLogger, used by DaggerAppComponent.
 */
public final class ProvideFacebookCallbackFactory implements Factory<AppEventsLogger> {
    /**
     * Read at each get(), not once at construction, so the logger is built with whatever context
     * the provider yields at that moment.
     */
    private final Provider<Context> contextProvider;

    public ProvideFacebookCallbackFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppEventsLogger get() {
        return provideFacebookCallback(contextProvider.get());
    }

    public static ProvideFacebookCallbackFactory create(Provider<Context> contextProvider) {
        return new ProvideFacebookCallbackFactory(contextProvider);
    }

    /**
     * Static entry point for callers that already hold a Context.
     */
    public static AppEventsLogger provideFacebookCallback(Context context) {
        return Preconditions.checkNotNull(FacebookModule.createFacebookLogger(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
