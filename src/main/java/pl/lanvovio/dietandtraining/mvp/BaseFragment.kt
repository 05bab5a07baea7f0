/*
 * Base fragment that implements BaseView by passing error, message, loading and dialog calls to
 * its host activity when that activity is a BaseActivity, and doing nothing otherwise. A presenter
 * given to attachPresenter is stored and receives this fragment as its view. onDestroyView
 * detaches that presenter, so attachPresenter must be called again for each new view. onCreate
 * passes any non-null arguments to handleArguments for subclasses.
 */
package pl.lanvovio.dietandtraining.mvp

import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import org.jetbrains.anko.AnkoLogger
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.core.animation.CoverAnimationHelper
import pl.lanvovio.dietandtraining.binding.ViewToastBinding

open class BaseFragment<T : BaseView> : Fragment(), BaseView, AnkoLogger {
    /**
     * Set by attachPresenter; if no presenter was attached, it stays null and onDestroyView
     * detaches nothing.
     */
    private var presenter: Presenter<T>? = null

    override val baseActivity
        get() = activity as? BaseActivity<*>

    override fun showErrorResource(resId: Int) {
        if (activity is BaseActivity<*>) {
            val activity = activity as BaseActivity<*>
            activity.hideLoading()
            activity.showSnackbar(activity.getString(resId))
        }
    }

    override fun dismissDialogs() {
        baseActivity?.dismissDialogs()
    }

    override fun showError(error: String) {
        val baseActivity = baseActivity
        // Dropped silently unless the fragment is added and resumed; showErrorResource does not
        // check this and also hides loading.
        if (isAdded && isResumed && baseActivity != null) baseActivity.showSnackbar(error)
    }

    override fun showMessageResource(resId: Int) {
        val baseActivity = baseActivity
        if (isAdded && isResumed && baseActivity != null) baseActivity.showSnackbar(resources.getString(resId))
    }

    override fun showMessage(message: String) {
        baseActivity?.showMessage(message)
    }

    override fun hideLoading() {
        (activity as? BaseActivity<*>)?.hideLoading()
    }

    /**
     * Attaches current fragment to presenter
     *
     * @param presenter presenter to attach
     */
    fun attachPresenter(presenter: Presenter<T>) {
        this.presenter = presenter
        // The cast is not checked here, so a subclass must itself implement T.
        presenter.attachView(this as T)
    }

    fun showToast(resId: Int) {
        // The empty text is never shown, because the toast's view is replaced by the inflated
        // view_toast layout holding the resource's text.
        val toast = Toast.makeText(activity, "", Toast.LENGTH_LONG)
        val inflater = this.layoutInflater
        val binding: ViewToastBinding =
            DataBindingUtil.inflate(inflater, R.layout.view_toast, toast.view?.parent as? ViewGroup?, false)
        binding.toastText.text = getString(resId)
        toast.view = binding.toastLayout
        toast.show()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return CoverAnimationHelper.loadAnimation(enter, nextAnim, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle -> handleArguments(bundle) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // detach presenter from current view and dispose its disposables
        presenter?.detach()
    }

    override fun clearErrors() {}

    /**
     * Override this method, if you want this fragment to allow any go back navigation (onBackPressed)
     */
    open fun allowsBackNavigation(): Boolean {
        return false
    }

    /**
     * Override this method to retrieve arguments passed to this fragment.
     * By default this method is called in onCreate.
     */
    open fun handleArguments(arguments: Bundle) {}

    override fun showGenericError() {}
}
