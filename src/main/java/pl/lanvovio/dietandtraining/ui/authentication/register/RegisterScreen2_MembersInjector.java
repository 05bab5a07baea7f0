package pl.lanvovio.dietandtraining.ui.authentication.register;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import pl.lanvovio.dietandtraining.json.auth.DeepLinkHandler;
import pl.lanvovio.dietandtraining.locale.LocaleManager;
import pl.lanvovio.dietandtraining.ui.components.EmailTextWatcher;

/**
 * Sets the @Inject fields of RegisterScreen2; called from DaggerAppComponent.
 */
public final class RegisterScreen2_MembersInjector {
    private RegisterScreen2_MembersInjector() {
    }

    public static void injectClientAuthenticator(RegisterScreen2 instance, DeepLinkHandler clientAuthenticator) {
        instance.clientAuthenticator = clientAuthenticator;
    }

    public static void injectCallbackManager(RegisterScreen2 instance, CallbackManager callbackManager) {
        instance.callbackManager = callbackManager;
    }

    public static void injectFacebookLoginManager(RegisterScreen2 instance, LoginManager facebookLoginManager) {
        instance.facebookLoginManager = facebookLoginManager;
    }

    public static void injectPreferenceStore(RegisterScreen2 instance, LocaleManager preferenceStore) {
        instance.preferenceStore = preferenceStore;
    }

    public static void injectEmailValidator(RegisterScreen2 instance, EmailTextWatcher emailValidator) {
        instance.emailValidator = emailValidator;
    }

    public static void injectPresenter(RegisterScreen2 instance, RegisterPresenter presenter) {
        instance.presenter = presenter;
    }
}
