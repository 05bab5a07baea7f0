/*
 * Sets the presenter and e-mail validator fields of a BaseResetPasswordActivity, one static method
 * per field, for a component to call once the activity exists.
 */
package pl.lanvovio.dietandtraining.ui.authentication.resetpassword;

import pl.lanvovio.dietandtraining.ui.components.EmailTextWatcher;

/**
 * Sets the @Inject fields of BaseResetPasswordActivity for DaggerAppComponent.
 */
public final class ResetPasswordFragmentInjector {
    private ResetPasswordFragmentInjector() {
    }

    public static void injectPresenter(BaseResetPasswordActivity instance, ResetPasswordPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAuthHelper(BaseResetPasswordActivity instance, EmailTextWatcher emailValidator) {
        instance.emailValidator = emailValidator;
    }
}
