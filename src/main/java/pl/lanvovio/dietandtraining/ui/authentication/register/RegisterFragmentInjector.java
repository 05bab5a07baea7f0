/*
 * Writes each injected dependency into the matching field of a RegisterScreen2, one static method
 * per field, for a component to call once the screen exists. Method names do not follow the
 * fields: injectGoogleSignInManager sets clientAuthenticator, injectFacebookSdk sets
 * callbackManager, injectLanguageManager sets preferenceStore and injectAuthHelper sets
 * emailValidator.
 */
package pl.lanvovio.dietandtraining.ui.authentication.register;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import pl.lanvovio.dietandtraining.json.auth.DeepLinkHandler;
import pl.lanvovio.dietandtraining.locale.LocaleManager;
import pl.lanvovio.dietandtraining.ui.components.EmailTextWatcher;

/**
 * Sets the @Inject fields of RegisterScreen2 for DaggerAppComponent.
 */
public final class RegisterFragmentInjector {
    private RegisterFragmentInjector() {
    }

    public static void injectPresenter(RegisterScreen2 instance, RegisterPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectGoogleSignInManager(RegisterScreen2 instance, DeepLinkHandler clientAuthenticator) {
        instance.clientAuthenticator = clientAuthenticator;
    }

    public static void injectFacebookSdk(RegisterScreen2 instance, CallbackManager callbackManager) {
        instance.callbackManager = callbackManager;
    }

    public static void injectFacebookLoginManager(RegisterScreen2 instance, LoginManager facebookLoginManager) {
        instance.facebookLoginManager = facebookLoginManager;
    }

    /**
     * The LocaleManager is the one dependency this screen takes beyond those the sign-in injector
     * sets.
     */
    public static void injectLanguageManager(RegisterScreen2 instance, LocaleManager preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    public static void injectAuthHelper(RegisterScreen2 instance, EmailTextWatcher emailValidator) {
        instance.emailValidator = emailValidator;
    }
}
