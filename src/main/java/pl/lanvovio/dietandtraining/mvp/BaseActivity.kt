/*
 * Base AppCompatActivity for screens that implement BaseView. attachBaseContext wraps the context
 * in the saved language. onResume activates Facebook app events, requests an update check with
 * this activity as listener, and attaches every non-splash activity to the activity delegate. A
 * presenter set through attachPresenter is detached in onDestroy, and a single progress dialog
 * opened by showMessage is dismissed by hideLoading, dismissDialogs or onDestroy. The remaining
 * helpers adjust window flags, the status bar, padding, the keyboard, snackbars, toasts and the
 * update dialog.
 */
package pl.lanvovio.dietandtraining.mvp

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginResult
import com.google.android.material.snackbar.Snackbar
import org.jetbrains.anko.AnkoLogger
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.ViewToastBinding
import pl.lanvovio.dietandtraining.config.RemoteConfigConsumer
import pl.lanvovio.dietandtraining.ui.splash.SplashActivity

/**
 * Common base activity which handles non business logic
 * containing mainly styling logic.
 */
@SuppressLint("Registered")
open class BaseActivity<out T: BaseView>: AppCompatActivity(), BaseView,
        RemoteConfigConsumer.UpdateListener, AnkoLogger {

    private var presenter: Presenter<@UnsafeVariance T>? = null
    /**
     * Only the latest dialog is kept; showMessage dismisses the previous one first so it is not
     * orphaned.
     */
    private var progressDialog: MaterialDialog? = null

    /**
     * The platform content frame, used as the snackbar anchor.
     */
    val contentView: View
        get() = findViewById(android.R.id.content)

    val statusBarHeight: Int
        get() {
            var result = 0
            // getIdentifier returns 0 when the platform dimen is not defined, which leaves the
            // result at 0.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) result = resources.getDimensionPixelSize(resourceId)
            return result
        }

    val actionBarSize: Int
        get() {
            val tv = TypedValue()
            // Converts the theme's complex dimension to pixels for the current display metrics;
            // returns 0 when the theme lacks the attribute.
            return if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            else 0
        }

    fun setImmersiveMode() {
        // Assignment replaces every other systemUiVisibility flag set earlier.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    fun hideKeyboard() {
        @Suppress("NAME_SHADOWING") val view = currentFocus
        // Without a focused view there is no window token, so nothing is hidden.
        if (view != null) {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Opens [url] in external application
     */
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK opens the handler in its own task; if no app handles the URL, startActivity
        // throws ActivityNotFoundException, which is not caught here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun getNavigationBarHeight(resources: Resources): Int {
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")

        // Returns 0 when the platform does not define the dimen.
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    private fun hasNavigationBar(resources: Resources): Boolean {
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")

        // Returns false when the platform bool resource is not defined.
        return id > 0 && resources.getBoolean(id)
    }

    /**
     * Only a successful login reaches onSuccess; cancel and error are just logged at debug level
     * under AnkoLogger's loggerTag.
     */
    fun createFacebookCallback(onSuccess: (result: LoginResult) -> Unit) = object : FacebookCallback<LoginResult> {
        override fun onCancel() {
            if (Log.isLoggable(loggerTag, Log.DEBUG)) {
                Log.d(loggerTag, "facebook:onCancel")
            }
        }

        override fun onError(error: FacebookException) {
            if (Log.isLoggable(loggerTag, Log.DEBUG)) {
                Log.d(loggerTag, "facebook:onError: $error")
            }
        }

        override fun onSuccess(loginResult: LoginResult) {
            onSuccess(loginResult)
        }
    }

    /**
     * Stores the presenter so onDestroy can detach it, then attaches this activity as its view.
     */
    fun attachPresenter(presenter: Presenter<@UnsafeVariance T>) {
        this.presenter = presenter

        // The cast to T is unchecked at runtime, so a subclass must itself implement T.
        @Suppress("UNCHECKED_CAST")
        presenter.attachView(this as T)
    }

    fun setFullscreenTheme() {
        // setTheme takes effect only if called before the content view is inflated.
        setTheme(R.style.ThemeFullscreenLight)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Replaces all earlier systemUiVisibility flags with the layout-fullscreen flag alone,
        // letting content draw under the now transparent status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    fun setLightStatusBar(dark: Boolean) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; older versions can only recolor the
        // bar. Example: dark=true gives dark icons on API 23 and a black bar on API 22.
        if (SDK_INT >= Build.VERSION_CODES.M) {
            // These base flags are always set on API 23+, so each call also turns on sticky
            // immersive mode with the navigation bar hidden.
            var flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

            if (dark) {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            window.decorView.systemUiVisibility = flags
        } else {
            window.statusBarColor = if (dark) Color.BLACK else Color.WHITE
        }
    }

    fun setTransparentTheme() {
        setTheme(R.style.AppTheme_Transparent)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    fun setupStatusBar() {
        // The app draws the status bar background itself, made transparent here so content can
        // show beneath it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.TRANSPARENT

        // Dark status-bar icons are used only when the have_dark_action_bar resource is false and
        // the API level is at least 23.
        if (!resources.getBoolean(R.bool.have_dark_action_bar) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.setSoftInputMode(16) //SOFT_INPUT_ADJUST_RESIZE
        window.setSoftInputMode(32)
    }

    /**
     * Alias that applies the same status bar setup.
     */
    fun setupWindow() = setupStatusBar()

    fun setSoftInputAdjust() {
        window.setSoftInputMode(16) //SOFT_INPUT_ADJUST_RESIZE
    }

    override fun attachBaseContext(context: Context) {
        // Wrapping happens before the activity's resources exist, so they resolve in the saved
        // language; this also re-saves that language.
        super.attachBaseContext(BaseApplication.getComponent().getLanguageManager().wrapContext(context))
    }

    override fun onResume() {
        super.onResume()

        AppEventsLogger.activateApp(application)
        // The forced-update dialog (onUpdateAvailable) shows when remote config asks for a newer build.
        BaseApplication.getComponent().getAnalytics().checkForUpdates(this)

        // SplashActivity is never attached to the activity delegate; every other subclass is
        // attached on each resume.
        if (this !is SplashActivity) {
            BaseApplication.getComponent().activityDelegate.attach(this)
        }
    }

    override fun onPause() {
        // Deactivates app events before the superclass pause, mirroring the activation in
        // onResume.
        AppEventsLogger.deactivateApp(application)

        super.onPause()
    }

    override fun onDestroy() {
        // Detaching the presenter and dismissing any progress dialog before super keeps neither
        // tied to the destroyed activity.
        presenter?.detach()
        hideLoading()

        super.onDestroy()
    }

    fun showSoftKeyboard(view: View) {
        // The keyboard is requested only if the view actually took focus.
        if (view.requestFocus()) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Shows snackbar displaying [message].
     */
    fun showSnackbar(message: String) {
        // The keyboard is closed first; the snackbar stays for LENGTH_LONG.
        hideKeyboard()
        Snackbar.make(contentView, message, Snackbar.LENGTH_LONG).show()
    }

    fun showSnackbar(messageResource: Int) = showSnackbar(getString(messageResource))

    fun showToast(messageResource: Int) {
        // The toast is created with empty text only to get a Toast object; its view is then
        // replaced by the inflated custom layout.
        val toast = Toast.makeText(this@BaseActivity, "", Toast.LENGTH_LONG)
        // attachToRoot is false, so the parent only supplies layout params and the binding root is
        // returned unattached.
        val binding: ViewToastBinding = DataBindingUtil.inflate(layoutInflater, R.layout.view_toast, (toast.view?.parent as? ViewGroup?), false)
        binding.toastText.text = getText(messageResource)
        toast.view = binding.root
        toast.show()
    }

    /**
     * Errors and message resources are all shown as snackbars, not dialogs.
     */
    override fun showError(error: String) = showSnackbar(error)

    override fun showErrorResource(resId: Int) = showSnackbar(getString(resId))

    override fun showGenericError() {
    }

    override fun showMessage(message: String) {
        hideLoading()
        // Indeterminate and not cancelable by the user, so it stays until hideLoading,
        // dismissDialogs or onDestroy dismisses it.
        progressDialog = MaterialDialog.Builder(this)
                .progress(true, 0)
                .content(message)
                .cancelable(false)
                .show()
    }

    override fun showMessageResource(resId: Int) = showSnackbar(getString(resId))

    override fun hideLoading() {
        progressDialog?.let {
            // The reference is kept after dismissal; dismissing only while showing avoids acting
            // on a closed dialog.
            if (it.isShowing) it.dismiss()
        }
    }

    override fun clearErrors() {}

    override fun dismissDialogs() = hideLoading()

    override fun onUpdateAvailable(updateUrl: String) {
        AlertDialog.Builder(this).apply {
            // Not cancelable, so the user must either open the update URL externally or close this
            // activity.
            setCancelable(false)
            setTitle(getString(R.string.update_available))
            setMessage(getString(R.string.update_dialog_text))
            setPositiveButton(getString(R.string.update_confirm_button)) { dialogInterface: DialogInterface?, i: Int ->
                openUrl(updateUrl)
            }
            setNegativeButton(getString(R.string.update_cancel_button)) { dialogInterface: DialogInterface?, i: Int ->
                finish()
            }
        }.create().show()
    }

    /**
     * Adds the navigation bar height to the existing padding, so each call adds it again. Example:
     * portrait with bottom padding 16px and a 126px bar gives 142px.
     */
    fun addNavigationBarPadding(v: View) {
        val resources = resources

        // Devices reporting no navigation bar keep their padding unchanged.
        if (!hasNavigationBar(resources)) {
            return
        }
        val rotation = resources.configuration.orientation
        val navigationHeight = getNavigationBarHeight(resources)
        when (rotation) {
            Configuration.ORIENTATION_PORTRAIT -> v.setPadding(v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    v.paddingBottom + navigationHeight)
            // isInMultiWindowMode exists only from API 24, so the version check comes first and
            // short-circuits on older devices; in multi-window landscape no padding is added.
            Configuration.ORIENTATION_LANDSCAPE -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode)
                v.setPadding(v.paddingLeft,
                        v.paddingTop,
                        v.paddingRight + navigationHeight,
                        v.paddingBottom)
            else -> {
                return
            }
        }
    }

    /**
     * Exposes this activity to code that only holds the BaseView interface.
     */
    override val baseActivity: BaseActivity<*>
        get() = this

    /**
     * Open hook that does nothing here; subclasses override it to show their own loading state.
     */
    open fun showLoading() {
    }
}
