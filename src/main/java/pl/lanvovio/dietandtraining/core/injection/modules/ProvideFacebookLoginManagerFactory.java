/*
 * Supplies the LoginManager returned by FacebookModule.createLoginManager; the factory has no
 * state, so get() and create() only lead to the static provideFacebookLoginManager.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import com.facebook.login.LoginManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.core.di.FacebookModule;

/**
 * Dagger-style factory for LoginManager, used by DaggerAppComponent.
 */
public final class ProvideFacebookLoginManagerFactory implements Factory<LoginManager> {

    public ProvideFacebookLoginManagerFactory() {
    }

    @Override
    public LoginManager get() {
        return provideFacebookLoginManager();
    }

    public static ProvideFacebookLoginManagerFactory create() {
        return new ProvideFacebookLoginManagerFactory();
    }

    /**
     * A null from the module throws NullPointerException with the given message instead of
     * entering the graph.
     */
    public static LoginManager provideFacebookLoginManager() {
        return Preconditions.checkNotNull(FacebookModule.createLoginManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
