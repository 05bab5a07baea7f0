/*
 * Holds the shared flow of the password-reset screen: onCreate injects the email watcher and
 * presenter and attaches the presenter, and onSendClicked clears old errors, checks the email,
 * then hands it to presenter.sendPasswordReset. The display hooks are empty here, so all visible
 * feedback comes from a subclass that assigns binding and overrides them. After a successful
 * reset, finishWithEmail passes the typed email back under the "key_email" extra.
 */
package pl.lanvovio.dietandtraining.ui.authentication.resetpassword

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import javax.inject.Inject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.binding.EmailAuthBinding
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.json.navigation.setResultWithIntentAndFinish
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.ui.components.EmailTextWatcher

/**
 * Suppresses lint's check for activities missing from the manifest; newIntent starts the subclass
 * instead.
 */
@SuppressLint("Registered")
open class BaseResetPasswordActivity :
    BaseActivity<ResetPasswordPresenter.ResetPasswordView>(),
    ResetPasswordPresenter.ResetPasswordView {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ResetPasswordActivity::class.java)
        }
    }

    @Inject
    lateinit var emailValidator: EmailTextWatcher
    /**
     * Never assigned in this class; the subclass must set it in onCreate before any hook that
     * reads it can run.
     */
    lateinit var binding: EmailAuthBinding
    @Inject
    lateinit var presenter: ResetPasswordPresenter

    /**
     * Emptiness is checked before validity, so an empty field shows valid_empty rather than
     * valid_email; either failure shows its message through showEmailError and returns false,
     * which stops the send.
     */
    private fun isEmailValid(emailValidator: EmailTextWatcher): Boolean {
        return when {
            emailValidator.text.isEmpty() -> {
                showEmailError(R.string.valid_empty)
                false
            }
            !emailValidator.isValid -> {
                showEmailError(R.string.valid_email)
                false
            }
            else -> true
        }
    }

    fun finishWithEmail() {
        val intent = Intent().apply {
            putExtra("key_email", emailValidator.text)
        }
        setResultWithIntentAndFinish(intent)
    }

    open fun hideErrors() {
        // Implemented in children
    }

    open fun showEmailError(@StringRes messageRes: Int) {
        // Implemented in children
    }

    open fun beforeSend() {
        hideKeyboard()
    }

    open fun showSendProgress() {
        // Implemented in children
    }

    override fun onReset() {
        // Implemented in children
    }

    override fun showResetDialog() {
        // Implemented in children
    }

    override fun onBack() {
        // Implemented in children
    }

    override fun showAuthError(@StringRes messageRes: Int) {
        // Implemented in children
    }

    open fun onSendClicked() {
        hideErrors()

        if (isEmailValid(emailValidator)) {
            beforeSend()
            showSendProgress()
            presenter.sendPasswordReset(emailValidator.text)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        // Injection must come before attachPresenter because presenter and emailValidator are
        // lateinit and throw if read earlier; subclasses call super.onCreate first, so both are
        // set before they wire listeners.
        BaseApplication.getComponent().injectResetPasswordView(this)
        attachPresenter(presenter)
    }

}
