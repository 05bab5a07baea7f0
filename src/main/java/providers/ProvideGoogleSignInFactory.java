/*
 * Builds a GoogleSignInDelegate from GoogleSignInOptions. get() takes the options from its
 * provider and passes them, through the static method, to ProvidersModule.provideGoogleSignIn,
 * which throws on a null delegate.
 */
package providers;

import auth.google.GoogleSignInDelegate;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger-style factory for GoogleSignInDelegate, used by DaggerAppComponent.
 */
public final class ProvideGoogleSignInFactory implements Factory<GoogleSignInDelegate> {
    /**
     * The options type here is the one ProvideGoogleSignInOptionsFactory returns.
     */
    private final Provider<GoogleSignInOptions> optionsProvider;

    public ProvideGoogleSignInFactory(Provider<GoogleSignInOptions> optionsProvider) {
        this.optionsProvider = optionsProvider;
    }

    @Override
    public GoogleSignInDelegate get() {
        // The options are fetched anew on each get().
        return provideGoogleSignIn(optionsProvider.get());
    }

    public static ProvideGoogleSignInFactory create(Provider<GoogleSignInOptions> optionsProvider) {
        return new ProvideGoogleSignInFactory(optionsProvider);
    }

    public static GoogleSignInDelegate provideGoogleSignIn(GoogleSignInOptions options) {
        return Preconditions.checkNotNull(ProvidersModule.provideGoogleSignIn(options), "Cannot return null from a non-@Nullable @Provides method");
    }
}
