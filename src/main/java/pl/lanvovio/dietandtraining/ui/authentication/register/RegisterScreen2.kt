/*
 * Drives a sign-up activity that registers users by email, Google or Facebook and passes each
 * attempt to RegisterPresenter. onCreate fills the lateinit fields through BaseApplication's
 * component, then attaches the presenter and starts billing. onDestroy releases billing before the
 * activity is torn down. Email sign-up runs four field checks and calls the presenter only when
 * none fail. Google results return through onActivityResult under request code 9001, and every
 * other result goes to the Facebook callback manager registered in onStart. The error hooks are
 * empty and isTermsAccepted returns false here, so they take effect only when a subclass overrides
 * them.
 */
package pl.lanvovio.dietandtraining.ui.authentication.register

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import org.jetbrains.anko.Android
import org.jetbrains.anko.alert
import org.jetbrains.anko.info
import org.jetbrains.anko.warn
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.AbstractSignUpBinding
import pl.lanvovio.dietandtraining.json.auth.DeepLinkHandler
import pl.lanvovio.dietandtraining.locale.LocaleManager
import pl.lanvovio.dietandtraining.json.navigation.startActivityAndFinish
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.ui.components.EmailTextWatcher
import pl.lanvovio.dietandtraining.ui.main.MainScreen
import pl.lanvovio.dietandtraining.ui.onboarding.Gender
import pl.lanvovio.dietandtraining.ui.webview.WebPage
import pl.lanvovio.dietandtraining.ui.webview.WebViewActivity

/**
 * Silences lint's check for an activity missing from the manifest; createIntent starts
 * RegisterActivity rather than this class.
 */
@SuppressLint("Registered")
open class RegisterScreen2 : BaseActivity<RegisterView>(), RegisterView {

    @Inject lateinit var clientAuthenticator: DeepLinkHandler
    @Inject lateinit var callbackManager: CallbackManager
    @Inject lateinit var facebookLoginManager: LoginManager
    @Inject lateinit var preferenceStore: LocaleManager
    @Inject lateinit var emailValidator: EmailTextWatcher

    lateinit var binding: AbstractSignUpBinding

    /**
     * Progress dialog held by this screen and read or replaced through getDialog and setDialog;
     * null while no dialog is held.
     */
    private var progressPresentation: MaterialDialog? = null
    override fun getDialog(): MaterialDialog? = progressPresentation

    override fun setDialog(dialog: MaterialDialog?) {
        progressPresentation = dialog
    }

    override fun getDialogMessageResId(): Int = R.string.label_register_progress

    override fun getHostActivity(): Activity = this

    @Inject
    lateinit var presenter: RegisterPresenter

    open fun closeScreen() {
        hideKeyboard()
    }

    override fun openMainScreen() = startActivityAndFinish(MainScreen.createIntent(this))

    /**
     * The base answer is false, so validateTerms fails and signUp never reaches the presenter
     * unless a subclass overrides this.
     */
    open fun isTermsAccepted(): Boolean = false

    override fun onGenderChanged(gender: Gender) {
    }

    /**
     * Lets the filter in signUp pass only when the mapped has-an-invalid-field flag is false.
     */
    private object NotPredicate : Predicate<Boolean> {
        override fun test(it: Boolean): Boolean {
            return !it
        }
    }

    /**
     * Reports whether any check failed: [true, false, true, true] gives true, and all true gives
     * false.
     */
    private object InvalidFieldsMapper : Function<List<Boolean>, Boolean> {
        override fun apply(it: List<Boolean>): Boolean {
            return it.contains(false)
        }
    }

    // validation

    fun validateEmail(validator: EmailTextWatcher): Boolean {
        val emailText = validator.getText()
        // Emptiness is tested before the validator, so an empty field gets the valid_empty message
        // rather than valid_email.
        return when {
            emailText.isEmpty() -> {
                showEmailError(R.string.valid_empty)
                false
            }
            validator.isValid() -> true
            else -> {
                showEmailError(R.string.valid_email)
                false
            }
        }
    }

    fun validateName(name: String): Boolean = when {
        name.isEmpty() -> {
            showNameError(R.string.valid_empty)
            false
        }
        else -> true
    }

    fun validatePassword(password: String): Boolean = when {
        password.isEmpty() -> {
            showPasswordError(R.string.valid_empty)
            false
        }
        // The minimum length is four. "abc" (3) shows valid_password and "abcd" passes, while an
        // empty string is caught first with valid_empty.
        password.length < 4 -> {
            showPasswordError(R.string.valid_password)
            false
        }
        else -> true
    }

    fun validateTerms(): Boolean {
        if (!isTermsAccepted()) {
            showErrorResource(R.string.sign_up_check_terms)
            return false
        }
        return true
    }

    fun signUp(email: String, password: String, name: String, isTermsAccepted: Boolean = true) {

        // All four checks run eagerly while the list is built, so every field shows its own error
        // at once instead of stopping at the first. For example, [true, true, false, true] maps to
        // true, the filter rejects it, the Maybe completes empty and no registration starts.
        // agreement takes the isTermsAccepted argument, which defaults to true and is separate
        // from the isTermsAccepted() check. The subscription joins the presenter's composite
        // disposable.
        Single.just(listOf(
                validateTerms(),
                validateEmail(emailValidator),
                validatePassword(password),
                validateName(name)
        ))
                .map(InvalidFieldsMapper)
                .filter(NotPredicate)
                .subscribeBy(onError = {}, onSuccess = {
                    presenter.registerWithEmail(
                            email = email,
                            password = password,
                            name = name,
                            agreement = isTermsAccepted
                    )
                })
                .addTo(presenter.compositeDisposable)
    }

    open fun startGoogleSignIn() {
        // A null intent starts nothing. 9001 is the request code that onActivityResult routes back
        // to the Google path.
        clientAuthenticator.createIntent()?.let {
            startActivityForResult(it, 9001)
        }
    }

    open fun startFacebookLogin() {
        facebookLoginManager.logInWithReadPermissions(this, listOf("public_profile", "email"))

    }

    open fun showEmailError(@StringRes resourceId: Int) {

    }

    open fun showNameError(@StringRes resourceId: Int) {

    }

    open fun showPasswordError(@StringRes resourceId: Int) {

    }

    override fun showError(resId: Int) {
    }

    override fun showAlert(resId: Int) {
        alert(Android, resId).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9001) {
            try {
                // A null extracted token skips registration, and any exception thrown while
                // extracting is only logged as a warning.
                clientAuthenticator.extractUrl(data)?.let {
                    presenter.registerWithGoogle(token = it)
                }
            } catch (ex: Exception) {
                warn { ex.toString() }
            }

        } else {
            // Every other request code goes to the Facebook callback manager, so the callback
            // registered in onStart receives the login result.
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: presenter and the other lateinit fields are unset until then,
        // and reading them earlier throws.
        BaseApplication.getComponent().injectRegisterView(this)
        attachPresenter(presenter)

        presenter.initBilling()
    }

    override fun onDestroy() {
        // Billing is released before super.onDestroy, the reverse of onCreate, where initBilling
        // follows attachPresenter.
        presenter.releaseBilling()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.showSelectedGender()
        clientAuthenticator.initialize(this)
        // The Facebook callback is registered again on each onStart and forwards the access token
        // string to registerWithFacebook.
        facebookLoginManager.registerCallback(callbackManager, createFacebookCallback { presenter.registerWithFacebook(token = it.accessToken.token) })
        // initialize facebook login
    }

    override fun logOutFacebook() {
        facebookLoginManager.logOut()
    }

    override fun onBack() {
        // do nothing
    }

    override fun onReset() {
        // do nothing
    }

    override fun onGoogleRegisterFinished() {
        // do nothing
    }

    open fun clearFieldErrors() {
    }

    open fun showSignUpProgress() {
    }

    companion object IntentFactory {

        fun createIntent(context: Context): Intent {
            // Builds an intent for RegisterActivity, not for this base class.
            return Intent(context, RegisterActivity::class.java)
        }
    }

    override fun logOutGoogle() {
        // Waits for the Google client's ready signal and only logs each status it emits.
        clientAuthenticator.observeReady().subscribe { status ->
            info { "Logged out finish with status: $status" }
        }

    }

}

/**
 * The sign-up base under the name RegisterActivity extends.
 */
typealias BaseRegisterActivity = RegisterScreen2

/**
 * Delegates to createPageIntent with the same context and page.
 */
fun WebViewActivity.Companion.newIntent(context: Context, page: WebPage) = createPageIntent(context, page)

// The sign-up form's views under the names the sign-up screen uses.
val AbstractSignUpBinding.buttonSignUp
    get() = signUpButton
val AbstractSignUpBinding.checkBoxTerms
    get() = termsCheckBox
val AbstractSignUpBinding.checkBoxTermsText
    get() = termsText
val AbstractSignUpBinding.inputName
    get() = nameInput
val AbstractSignUpBinding.inputEmail
    get() = emailInput
val AbstractSignUpBinding.inputPassword
    get() = passwordInput
val AbstractSignUpBinding.layoutName
    get() = nameLayout
val AbstractSignUpBinding.layoutEmail
    get() = emailLayout
val AbstractSignUpBinding.layoutPassword
    get() = passwordLayout
val AbstractSignUpBinding.progress
    get() = progressIndicator
