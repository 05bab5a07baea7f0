/*
 * Derives GoogleSignInOptions from a Context. get() fetches the context and hands it, through the
 * static method, to ProvidersModule.provideGoogleSignInOptions. The result is the input type that
 * ProvideGoogleSignInFactory takes.
 */
package providers;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger-style factory for GoogleSignInOptions, used by DaggerAppComponent.
 */
public final class ProvideGoogleSignInOptionsFactory implements Factory<GoogleSignInOptions> {
    private final Provider<Context> contextProvider;

    public ProvideGoogleSignInOptionsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public GoogleSignInOptions get() {
        return provideGoogleSignInOptions(contextProvider.get());
    }

    public static ProvideGoogleSignInOptionsFactory create(Provider<Context> contextProvider) {
        return new ProvideGoogleSignInOptionsFactory(contextProvider);
    }

    public static GoogleSignInOptions provideGoogleSignInOptions(Context context) {
        // A null options object from the module throws NullPointerException with this message
        // instead of being returned.
        return Preconditions.checkNotNull(ProvidersModule.provideGoogleSignInOptions(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
