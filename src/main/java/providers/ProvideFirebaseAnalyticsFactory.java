/*
 * Turns a Context provider into FirebaseAnalytics. get() reads the context and passes it, through
 * the static method, to ProvidersModule.provideFirebaseAnalytics. A null result from the module
 * fails with NullPointerException.
 */
package providers;

import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger-style factory for FirebaseAnalytics, used by DaggerAppComponent.
 */
public final class ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
    /**
     * The provider is read only inside get(); the constructor just stores it.
     */
    private final Provider<Context> contextProvider;

    public ProvideFirebaseAnalyticsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FirebaseAnalytics get() {
        // The context is fetched anew on each call, not cached.
        return provideFirebaseAnalytics(contextProvider.get());
    }

    public static ProvideFirebaseAnalyticsFactory create(Provider<Context> contextProvider) {
        return new ProvideFirebaseAnalyticsFactory(contextProvider);
    }

    public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return Preconditions.checkNotNull(ProvidersModule.provideFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
