/*
 * Login screen that wires an email/password form, two other sign-in buttons and a reset-password
 * link to sign-in methods of BaseLoginActivity. It also renders that class's callbacks for errors,
 * progress and reset. loginPending records whether the current attempt came from the credential
 * form. When it did, progress is drawn inside the sign-in button; otherwise a separate progress
 * view is shown or hidden. Listeners set up in onCreate capture the local binding, while member
 * methods use this.binding, which is assigned at the end of onCreate before any user event can
 * call them. A result for request 4095 can prefill the email field.
 */
package pl.lanvovio.dietandtraining.ui.authentication.login

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import io.reactivex.disposables.Disposable
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.binding.AuthFormLayoutBinding
import pl.lanvovio.dietandtraining.json.navigation.addOnImeActionListener
import pl.lanvovio.dietandtraining.json.navigation.setErrorStyle
import pl.lanvovio.dietandtraining.json.navigation.setKeyboardListener
import pl.lanvovio.dietandtraining.json.navigation.setOnClickKeyBoardNextButton
import pl.lanvovio.dietandtraining.json.navigation.showText
import pl.lanvovio.dietandtraining.json.navigation.toEditable

class LoginActivity : BaseLoginActivity() {
    /**
     * Set to true by every credential submit path and to false by the other sign-in buttons. It is
     * read by showProgressDialog and hideProgressDialog.
     */
    private var loginPending = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<AuthFormLayoutBinding>(this@LoginActivity, R.layout.activity_login)

        val rootView: View = binding.root
        // Scrolls to the bottom when the keyboard opens and back to the top when it closes, so the
        // form stays reachable.
        setKeyboardListener(rootView) { open: Boolean ->
            binding.scrollView.smoothScrollTo(
                0,
                if (open) binding.scrollView.getBottom() else 0
            )
        }
        binding.toolbar.setNavigationOnClickListener { v: View? -> finish() }
        binding.buttonSignIn.setOnClickListener { v: View? ->
            clearErrors()
            loginPending = true
            createLoginRequest()
        }
        // Non-credential sign-in paths clear loginPending, so their progress goes to the separate
        // progress view rather than the sign-in button.
        binding.divider.setOnClickListener { v: View? ->
            clearErrors()
            loginPending = false
            startClientSignIn()
        }
        binding.positiveButton.setOnClickListener { v: View? ->
            clearErrors()
            loginPending = false
            loginWithFacebook()
        }
        binding.container.setOnClickListener { v: View? -> openResetPassword() }
        binding.inputEmail.addTextChangedListener(emailValidator)
        addOnImeActionListener(
            binding.inputEmail,
            EditorInfo.IME_ACTION_NEXT
        ) {
            // Focus moves to the password field only after the email passes emailValidator;
            // otherwise the Next action does nothing here.
            if (isEmailValid(emailValidator)) {
                showSoftKeyboard(binding.inputPassword)
            }
        }
        // The password keyboard's Next button and its Done action both submit. Only Done also
        // hides the keyboard first.
        setOnClickKeyBoardNextButton(
            binding.inputPassword
        ) {
            clearErrors()
            loginPending = true
            createLoginRequest()
        }
        addOnImeActionListener(
            binding.inputPassword,
            EditorInfo.IME_ACTION_DONE
        ) {
            clearErrors()
            hideSoftKeyboard()
            loginPending = true
            createLoginRequest()
        }

        binding.progress.start()
        this.binding = binding
    }

    /**
     * Reads the current field text at call time. The Disposable from loginWithCredentials is
     * returned, but every caller in this class ignores it.
     */
    private fun createLoginRequest(): Disposable {
        val email: String = binding.inputEmail.getText().toString()
        val password: String = binding.inputPassword.getText().toString()

        return loginWithCredentials(email, password)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 4095 with RESULT_OK, non-null data and a non-null "key_email" extra
        // changes the form; every other result is ignored.
        if (requestCode == 4095) {
            when (resultCode) {
                RESULT_OK -> if (data != null) {
                    val email: String? = data.getStringExtra("key_email")
                    if (email != null) {
                        fillEmail(email)
                    }
                }
            }
        }
    }

    /**
     * Clears any typed password and focuses that field, so the user only has to enter the password
     * for the returned email.
     */
    private fun fillEmail(email: String) {
        binding.inputEmail.setText(toEditable(email))
        binding.inputPassword.setText(toEditable(""))
        binding.inputPassword.requestFocus()
    }

    /**
     * Shows the message and applies the error style; clearErrors undoes both before the next
     * attempt.
     */
    override fun showEmailError(errorResId: Int) {
        showText(binding.emailErrorLabel, errorResId)
        binding.layoutEmail.setErrorStyle(true)
    }

    override fun showPasswordError(errorResId: Int) {
        showText(binding.passwordErrorLabel, errorResId)
        binding.layoutPassword.setErrorStyle(true)
    }

    /**
     * Unlike onReset, this shows the completed text without re-enabling the button.
     */
    override fun onBack(){
        binding.buttonSignIn.hideProgress(R.string.login_sign_in_completed)
    }

    override fun clearErrors() {
        binding.layoutEmail.setErrorStyle(false)
        binding.layoutPassword.setErrorStyle(false)

        binding.emailErrorLabel.visibility = View.GONE
        binding.passwordErrorLabel.visibility = View.GONE
        binding.authErrorLabel.visibility = View.GONE
    }

    override fun onReset() {
        binding.buttonSignIn.setEnabled(true)
        binding.buttonSignIn.hideProgress(R.string.login_sign_in)
    }

    /**
     * Progress location depends on loginPending: inside the sign-in button for credential logins,
     * in the separate progress view otherwise.
     */
    override fun showProgressDialog() {
        if (loginPending) {
            showSignInProgress()
        } else {
            binding.progress.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The button is disabled while it shows progress, which blocks repeated submits until onReset
     * re-enables it.
     */
    fun showSignInProgress() {
        binding.buttonSignIn.setEnabled(false)
        binding.buttonSignIn.showProgress {
            buttonTextRes = R.string.login_sign_in_in_progress
            progressColor = -1
            gravity = 0
        }
    }

    /**
     * Hides loading, then asks the user through a dialog: cancel only closes the dialog, confirm
     * calls finishFlow.
     */
    override fun dismissProgressDialog() {
        hideLoading()
        AlertDialog.Builder(this)
            .setTitle(R.string.login_no_user_title)
            .setMessage(R.string.login_no_user_description)
            .setNegativeButton(
                R.string.login_no_user_cancel
            ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
            .setPositiveButton(
                R.string.login_no_user_confirm
            ) { v: DialogInterface, which: Int -> finishFlow() }
            .create()
            .show()
    }


    /**
     * Mirrors showProgressDialog: credential logins restore the button through onReset, and other
     * paths hide the separate progress view.
     */
    override fun hideProgressDialog() {
        if (loginPending) {
            onReset()
        } else {
            binding.progress.setVisibility(View.GONE)
        }
    }

    /**
     * Both message routes end in displayError, which writes to the shared authentication error
     * label.
     */
    override fun showMessageResource(messageResourceID: Int) {
        displayError(messageResourceID)
    }

    override fun showError(messageResourceID: Int) {
        displayError(messageResourceID)
    }

    override fun displayError(id: Int) {
        showText(binding.authErrorLabel, id)
    }
}
