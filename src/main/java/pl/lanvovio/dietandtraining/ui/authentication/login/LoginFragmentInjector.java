/*
 * Writes each injected dependency straight into the matching lateinit field of a LoginActivity2,
 * one static method per field, so a component can fill the activity after the platform creates it.
 * onCreate requests this injection before attachPresenter. The authenticator, login manager and
 * callback manager must be set before onStart reads them.
 */
package pl.lanvovio.dietandtraining.ui.authentication.login;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import pl.lanvovio.dietandtraining.json.auth.DeepLinkHandler;
import pl.lanvovio.dietandtraining.ui.components.EmailTextWatcher;

/**
 * Sets the @Inject fields of LoginActivity2 for DaggerAppComponent.
 */
public final class LoginFragmentInjector {
    private LoginFragmentInjector() {
    }

    public static void injectPresenter(LoginActivity2 instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectGoogleSignInManager(LoginActivity2 instance, DeepLinkHandler clientAuthenticator) {
        instance.clientAuthenticator = clientAuthenticator;
    }

    public static void injectFacebookSdk(LoginActivity2 instance, CallbackManager callbackManager) {
        instance.callbackManager = callbackManager;
    }

    public static void injectFacebookLoginManager(LoginActivity2 instance, LoginManager facebookLoginManager) {
        instance.facebookLoginManager = facebookLoginManager;
    }

    public static void injectAuthHelper(LoginActivity2 instance, EmailTextWatcher emailValidator) {
        instance.emailValidator = emailValidator;
    }
}
