/*
 * Gives the reset-password screen its views: it inflates the layout into binding, wires the
 * toolbar, the keyboard action and the send button to the base flow, and fills in the hooks the
 * presenter drives. Sending disables the button and shows progress text. A failure re-enables it
 * with its normal label. A success leaves it disabled with a completed label and opens a dialog
 * whose closing finishes the screen with the email.
 */
package pl.lanvovio.dietandtraining.ui.authentication.resetpassword

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.json.navigation.addOnImeActionListener
import pl.lanvovio.dietandtraining.json.navigation.setErrorStyle
import pl.lanvovio.dietandtraining.json.navigation.showText

class ResetPasswordActivity : BaseResetPasswordActivity() {

    /**
     * Whether the dialog closes through its button or by being cancelled, the dismiss listener
     * fires, so leaving the dialog in any way finishes the screen with the email.
     */
    override fun showResetDialog() {
        currentFocus?.clearFocus()
        AlertDialog.Builder(this).apply {
            setTitle(R.string.reset_password_dialog_title)
            setMessage(R.string.reset_password_dialog_message)
            setPositiveButton(R.string.reset_password_dialog_button, DismissDialogListener)
            setOnDismissListener { finishWithEmail() }
        }.create().show()
    }

    override fun hideErrors() {
        binding.layoutEmail.setErrorStyle(false)
        binding.emailErrorLabel.visibility = View.GONE
        binding.authErrorLabel.visibility = View.GONE
    }

    override fun showEmailError(@StringRes messageRes: Int) {
        binding.emailErrorLabel.showText(messageRes)
        binding.layoutEmail.setErrorStyle(true)
    }

    override fun showSendProgress() {
        with(binding.buttonSend) {
            // Keeps further taps from sending another request while one is pending; onReset turns
            // the button back on.
            isEnabled = false
            showProgress {
                progressColor = Color.WHITE
                buttonTextRes = R.string.reset_password_button_send_in_progress
                gravity = 0
            }
        }
    }

    override fun showAuthError(@StringRes messageRes: Int) {
        binding.authErrorLabel.showText(messageRes)
    }

    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    override fun onReset() {
        with(binding.buttonSend) {
            isEnabled = true
            hideProgress(R.string.reset_password_button_send)
        }
    }

    override fun onBack() {
        with(binding.buttonSend) {
            // isEnabled stays false from showSendProgress, so after a success the button cannot be
            // used again before the screen finishes.
            hideProgress(R.string.reset_password_button_send_completed)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so emailValidator is already injected when it is attached
        // below; the hooks that read binding only run after user input.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password)
        with(binding) {
            toolbar.setNavigationOnClickListener { finish() }
            with(inputEmail) {
                addTextChangedListener(emailValidator)
                // The keyboard's Next action submits just like the send button and goes through
                // the same validation.
                addOnImeActionListener(EditorInfo.IME_ACTION_NEXT) { onSendClicked() }
            }
            buttonSend.setOnClickListener { onSendClicked() }
            showSoftKeyboard(inputEmail)
        }
    }
}
