/*
 * Callbacks that presenters use to report errors, messages and loading state to a screen, plus the
 * screen's host BaseActivity, which may be null.
 */
package pl.lanvovio.dietandtraining.mvp

import androidx.annotation.StringRes

/**
 * Base interface for View. Provides typical callback information
 */
interface BaseView {
    fun showErrorResource(@StringRes messageId: Int)
    fun dismissDialogs()
    fun showError(error: String)
    fun clearErrors()
    fun showMessageResource(@StringRes messageId: Int)
    fun showMessage(message: String)

    fun hideLoading()
    val baseActivity: BaseActivity<*>?
    fun showGenericError()
}
