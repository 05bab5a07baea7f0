/*
 * Runs the registration screen. It connects the e-mail form, the two third-party sign-in buttons
 * and the terms checkbox to the sign-up flow inherited from BaseRegisterActivity. The inProgress
 * flag records which path started the current request. The progress overrides read that flag to
 * choose between a spinner inside the sign-up button and the separate progress view. Field and
 * auth errors are cleared before each attempt, then shown again through the show*Error overrides.
 */
package pl.lanvovio.dietandtraining.ui.authentication.register

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.json.navigation.addOnImeActionListener
import pl.lanvovio.dietandtraining.json.navigation.setErrorStyle
import pl.lanvovio.dietandtraining.json.navigation.showText
import pl.lanvovio.dietandtraining.json.navigation.toSpannableText
import pl.lanvovio.dietandtraining.ui.webview.WebPage
import pl.lanvovio.dietandtraining.ui.webview.WebViewActivity

class RegisterActivity : BaseRegisterActivity() {
    // true when the e-mail form started the request, so progress is shown on the sign-up button
    private var inProgress: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inherited binding must be assigned here, before any of the listeners below reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register)

        binding.toolbar.setNavigationOnClickListener { finish() }

        // The e-mail path sets inProgress before submitting, so the progress callbacks that follow
        // target the sign-up button.
        binding.buttonSignUp.setOnClickListener {
            clearFieldErrors()
            inProgress = true
            triggerSubmit()
        }
        binding.buttonSignUp.bindProgress()

        // Social sign-in starts only once the terms are accepted. Clearing inProgress sends its
        // progress to the separate view rather than to the sign-up button.
        binding.clientButton.setOnClickListener {
            clearFieldErrors()
            if (validateTerms()) {
                inProgress = false
                startGoogleSignIn()
            }
        }

        binding.facebookButton.setOnClickListener {
            clearFieldErrors()
            if (validateTerms()) {
                inProgress = false
                startFacebookLogin()
            }
        }
        // Tapping the label toggles the checkbox as well. The auth error is hidden only when the
        // box ends up checked, so unchecking it leaves any message in place.
        binding.checkBoxTermsText.setOnClickListener {
            binding.checkBoxTerms.toggle()
            if (binding.checkBoxTerms.isChecked) {
                clearAuthError()
            }
        }
        binding.checkBoxTermsText.setupTermsText({ openTerms() }, { openPolicy() })

        binding.inputEmail.addTextChangedListener(emailValidator)
        // Focus moves to the password field only if the e-mail passes validation; otherwise it
        // stays on the e-mail field so the error can be corrected.
        binding.inputEmail.addOnImeActionListener(EditorInfo.IME_ACTION_NEXT) {
            if (validateEmail(emailValidator)) {
                binding.inputPassword.requestFocus()
            }
        }

        // The Done key on the password field follows the same path as the sign-up button, with
        // closeScreen called before the submit.
        binding.inputPassword.addOnImeActionListener(EditorInfo.IME_ACTION_DONE) {
            clearFieldErrors()
            closeScreen()
            inProgress = true
            triggerSubmit()
        }

        binding.progress.start()
    }

    /**
     * Replaces the button's spinner with the completed label; openMainScreen calls this before
     * leaving.
     */
    override fun onBack() {
        binding.buttonSignUp.hideProgress(R.string.register_sign_up_completed)
    }

    /**
     * With inProgress true, the button shows the spinner; otherwise the standalone progress view
     * is shown instead.
     */
    override fun showProgressDialog() {
        if (inProgress) {
            showSignUpProgress()
        } else {
            binding.progress.visibility = View.VISIBLE
        }

    }

    /**
     * On the e-mail path, hiding progress goes through onReset, which also re-enables the button.
     */
    override fun hideProgressDialog() {
        if (inProgress) {
            onReset()
        } else {
            binding.progress.visibility = View.GONE
        }
    }

    override fun openMainScreen() {
        onBack()
        super.openMainScreen()
    }

    override fun isTermsAccepted(): Boolean {
        return binding.checkBoxTerms.isChecked
    }

    override fun showEmailError(messageRes: Int) {
        binding.emailErrorLabel.showText(messageRes)
        binding.layoutEmail.setErrorStyle(true)
    }

    override fun showMessageResource(messageRes: Int) {
        showError(messageRes)
    }

    override fun showNameError(messageRes: Int) {
        binding.nameErrorLabel.showText(messageRes)
        binding.layoutName.setErrorStyle(true)
    }

    override fun showPasswordError(messageRes: Int) {
        binding.passwordErrorLabel.showText(messageRes)
        binding.layoutPassword.setErrorStyle(true)
    }

    override fun showErrorResource(messageRes: Int) {
        showError(messageRes)
    }

    override fun showError(messageRes: Int) {
        binding.authErrorLabel.showText(messageRes)
    }

    /**
     * Re-enables the button and restores its sign-up label, so the user can try again after a
     * failure.
     */
    override fun onReset() {
        binding.buttonSignUp.isEnabled = true
        binding.buttonSignUp.hideProgress(R.string.register_sign_up)
    }

    private fun clearAuthError() {
        binding.authErrorLabel.visibility = View.GONE
    }

    /**
     * Resets the error style and hides the error label for the name, e-mail and password fields,
     * plus the auth error, so no stale message survives into a new attempt.
     */
    override fun clearFieldErrors() {
        binding.layoutName.setErrorStyle(false)
        binding.layoutEmail.setErrorStyle(false)
        binding.layoutPassword.setErrorStyle(false)
        binding.nameErrorLabel.visibility = View.GONE
        binding.emailErrorLabel.visibility = View.GONE
        binding.passwordErrorLabel.visibility = View.GONE
        clearAuthError()
    }

    /**
     * Appends five spans in order. Parts 2 and 4 are underlined, dark links that open the terms
     * and the policy. LinkMovementMethod is required, otherwise taps on those clickable spans are
     * ignored.
     */
    private fun TextView.setupTermsText(onTermsClick: () -> Unit, onPolicyClick: () -> Unit) {
        movementMethod = LinkMovementMethod.getInstance()

        arrayOf(
            getString(R.string.register_terms_part_1).toSpannableText(resources.getColor(R.color.text_default)),
            getString(R.string.register_terms_part_2).toSpannableText(
                resources.getColor(R.color.text_dark),
                isIsUnderlineText = true,
                action = onTermsClick
            ),
            getString(R.string.register_terms_part_3).toSpannableText(resources.getColor(R.color.text_default)),
            getString(R.string.register_terms_part_4).toSpannableText(
                resources.getColor(R.color.text_dark),
                isIsUnderlineText = true,
                action = onPolicyClick
            ),
            getString(R.string.register_terms_part_5).toSpannableText(resources.getColor(R.color.text_default))
        ).forEach { append(it) }
    }

    /**
     * Registers the button with the progress-button library and animates its text when the label
     * changes.
     */
    private fun Button.bindProgress() {
        bindProgressButton(this)
        attachTextChangeAnimator()
    }

    /**
     * Passes the fields' raw text to signUp, which does any trimming or validation.
     */
    private fun triggerSubmit() {
        val email = binding.inputEmail.text.toString()
        val password = binding.inputPassword.text.toString()
        val name = binding.inputName.text.toString()

        signUp(email, password, name)
    }

    private fun openPolicy() {
        startActivity(WebViewActivity.newIntent(this@RegisterActivity, WebPage.POLICY))
    }

    private fun openTerms() {
        startActivity(WebViewActivity.newIntent(this@RegisterActivity, WebPage.TERMS))
    }

    /**
     * The button is disabled while the spinner shows, so repeated taps cannot start a second
     * request.
     */
    override fun showSignUpProgress() {
        binding.buttonSignUp.isEnabled = false
        binding.buttonSignUp.showProgress {
            buttonTextRes = R.string.register_sign_up_in_progress
            progressColor = Color.WHITE
            gravity = 0
        }
    }
}
