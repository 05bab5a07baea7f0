package pl.lanvovio.dietandtraining.ui.authentication.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import org.jetbrains.anko.warn
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.AuthFormLayoutBinding
import pl.lanvovio.dietandtraining.json.auth.DeepLinkHandler
import pl.lanvovio.dietandtraining.json.navigation.setResultOkAndFinish
import pl.lanvovio.dietandtraining.json.navigation.startActivityAndFinish
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.BaseResetPasswordActivity
import pl.lanvovio.dietandtraining.ui.components.EmailTextWatcher
import pl.lanvovio.dietandtraining.ui.main.MainScreen

/**
 * Sign-in base: e-mail form validation, Google and Facebook sign-in, password reset. Only
 * LoginActivity is launched, because createIntent targets it.
 */
@SuppressLint("Registered")
open class LoginActivity2 : BaseActivity<LoginView>(), LoginView {

    @Inject lateinit var clientAuthenticator: DeepLinkHandler
    @Inject lateinit var callbackManager: CallbackManager
    @Inject lateinit var facebookLoginManager: LoginManager
    @Inject lateinit var emailValidator: EmailTextWatcher
    @Inject lateinit var presenter: LoginPresenter

    lateinit var binding: AuthFormLayoutBinding

    private var progressPresentation: MaterialDialog? = null

    override fun getDialog(): MaterialDialog? = progressPresentation

    override fun setDialog(dialog: MaterialDialog?) {
        progressPresentation = dialog
    }

    override fun getDialogMessageResId(): Int = R.string.login_sign_in_in_progress

    override fun getHostActivity(): Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachPresenter because presenter is an injected lateinit.
        BaseApplication.getComponent().injectLoginView(this)
        attachPresenter(presenter)
    }

    override fun onStart() {
        super.onStart()
        clientAuthenticator.initialize(this)
        facebookLoginManager.registerCallback(callbackManager, createFacebookCallback { presenter.loginWithFacebook(it.accessToken.token) })
    }

    /**
     * An empty field gets its own message before the format check.
     */
    fun isEmailValid(validator: EmailTextWatcher): Boolean = when {
        validator.text.isEmpty() -> {
            showEmailError(R.string.valid_empty)
            false
        }
        validator.isValid -> true
        else -> {
            showEmailError(R.string.valid_email)
            false
        }
    }

    /**
     * Both fields are checked so each shows its error; the request is sent only when both pass.
     */
    fun loginWithCredentials(email: String, password: String): Disposable {
        val emailValid = isEmailValid(emailValidator)
        val passwordValid = password.isNotEmpty()
        if (!passwordValid) showPasswordError(R.string.valid_empty)
        if (!emailValid || !passwordValid) return Disposables.disposed()

        return presenter.loginWithEmail(email, password)
    }

    fun startClientSignIn() {
        // The request code 9001 must match the one checked in onActivityResult.
        startActivityForResult(clientAuthenticator.createIntent(), 9001)
    }

    fun loginWithFacebook() {
        facebookLoginManager.logInWithReadPermissions(this, listOf("public_profile", "email"))
    }

    fun openResetPassword() {
        // 4095 is matched in LoginActivity.onActivityResult, which takes the e-mail back.
        startActivityForResult(BaseResetPasswordActivity.newIntent(this), 4095)
    }

    fun hideSoftKeyboard() = hideKeyboard()

    /**
     * Hands control back to the start screen, which goes on with onboarding.
     */
    fun finishFlow() = setResultOkAndFinish()

    override fun openMainScreen() = startActivityAndFinish(MainScreen.createIntent(this))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9001) {
            // A cancelled or failed Google sign-in (ApiException) is only logged; the screen stays.
            try {
                clientAuthenticator.extractUrl(data)?.let { presenter.loginWithGoogle(it) }
            } catch (ex: Exception) {
                warn { ex.toString() }
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showEmailError(errorResId: Int) {
    }

    override fun showPasswordError(errorResId: Int) {
    }

    override fun showError(messageResourceID: Int) {
    }

    override fun displayError(id: Int) {
    }

    override fun dismissProgressDialog() {
    }

    override fun onBack() {
    }

    override fun onReset() {
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    }
}

/**
 * The sign-in base under the name LoginActivity extends.
 */
typealias BaseLoginActivity = LoginActivity2

// The sign-in form's views under the names the sign-in screen uses.
val AuthFormLayoutBinding.buttonSignIn
    get() = negativeButton
val AuthFormLayoutBinding.inputEmail
    get() = emailInput
val AuthFormLayoutBinding.inputPassword
    get() = passwordInput
val AuthFormLayoutBinding.layoutEmail
    get() = emailLayout
val AuthFormLayoutBinding.layoutPassword
    get() = passwordLayout
val AuthFormLayoutBinding.emailErrorLabel
    get() = subtitle
val AuthFormLayoutBinding.passwordErrorLabel
    get() = errorText
val AuthFormLayoutBinding.authErrorLabel
    get() = title
val AuthFormLayoutBinding.progress
    get() = loadingIndicator
