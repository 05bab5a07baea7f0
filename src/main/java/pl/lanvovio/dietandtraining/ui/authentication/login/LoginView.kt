package pl.lanvovio.dietandtraining.ui.authentication.login

import androidx.annotation.StringRes
import pl.lanvovio.dietandtraining.mvp.ProgressView
import pl.lanvovio.dietandtraining.screens.listeners.ActionListener

/**
 * Sign-in screen contract: onBack marks a finished sign-in, onReset a failed one.
 */
interface LoginView : ProgressView, ActionListener {
    fun showEmailError(@StringRes errorResId: Int)
    fun showPasswordError(@StringRes errorResId: Int)
    fun showError(@StringRes messageResourceID: Int)
    fun displayError(@StringRes id: Int)
    /**
     * Called when the social account has no user here.
     */
    fun dismissProgressDialog()
    fun openMainScreen()
}
