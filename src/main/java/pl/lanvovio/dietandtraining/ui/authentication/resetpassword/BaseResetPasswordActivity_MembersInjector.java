package pl.lanvovio.dietandtraining.ui.authentication.resetpassword;

import pl.lanvovio.dietandtraining.ui.components.EmailTextWatcher;

/**
 * Sets the @Inject fields of BaseResetPasswordActivity; called from DaggerAppComponent.
 */
public final class BaseResetPasswordActivity_MembersInjector {
    private BaseResetPasswordActivity_MembersInjector() {
    }

    public static void injectEmailValidator(BaseResetPasswordActivity instance, EmailTextWatcher emailValidator) {
        instance.emailValidator = emailValidator;
    }

    public static void injectPresenter(BaseResetPasswordActivity instance, ResetPasswordPresenter presenter) {
        instance.presenter = presenter;
    }
}
