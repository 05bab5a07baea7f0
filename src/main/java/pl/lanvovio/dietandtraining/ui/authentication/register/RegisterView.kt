package pl.lanvovio.dietandtraining.ui.authentication.register

import androidx.annotation.StringRes
import pl.lanvovio.dietandtraining.mvp.ProgressView
import pl.lanvovio.dietandtraining.screens.listeners.ActionListener
import pl.lanvovio.dietandtraining.ui.onboarding.Gender

/**
 * Register screen contract; showError takes a string resource id, not text.
 */
interface RegisterView : ProgressView, ActionListener {

    fun onGenderChanged(gender: Gender)

    fun openMainScreen()

    fun showError(@StringRes resId: Int)

    /**
     * Called when a Google or Facebook registration request ends, with or without success.
     */
    fun onGoogleRegisterFinished()

    fun showAlert(@StringRes resId: Int)

    fun logOutFacebook()

    fun logOutGoogle()
}
