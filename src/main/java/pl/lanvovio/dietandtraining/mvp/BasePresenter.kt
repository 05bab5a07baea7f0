package pl.lanvovio.dietandtraining.mvp

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.jetbrains.anko.AnkoLogger
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.data.exceptions.ErrorMessageResolver

/**
 * Base implementation of [Presenter] holding the attached view and its disposables
 */
abstract class BasePresenter<V : BaseView> : Presenter<V>, AnkoLogger {
    // null once detached
    var view: V? = null
        private set
    /**
     * Subscriptions added through aggregate are disposed together in detach.
     */
    val disposables = ArrayList<Disposable>()

    /**
     * Must be injected before handleError runs, or the lateinit access throws.
     */
    @Inject
    lateinit var errorCodeHelper: ErrorMessageResolver

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detach() {
        // dispose all the disposables
        for (disposable in disposables) disposable.dispose()
        view = null
    }

    /**
     * Use on each subscription so it is disposed when the view detaches.
     */
    protected fun Disposable.aggregate() {
        disposables.add(this)
    }

    /**
     * General error handler:
     *  * authentication error - the user is logged out
     *  * unknown host error - loading is hidden
     *  * any other error - the resolved error message is passed to the view
     */
    protected fun handleError(throwable: Throwable) {
        // Authentication is checked first, so an auth failure logs out even if it also matches
        // another case.
        if (errorCodeHelper.isAuthenticationError(throwable)) {
            // execute logout
            BaseApplication.logout()
        } else if (errorCodeHelper.isUnknownHostError(throwable)) {
            view?.hideLoading()
        } else {
            // Both calls run on the generic path; each is skipped once the view is detached.
            view?.showGenericError()
            view?.showErrorResource(errorCodeHelper.toMessageRes(throwable))
        }
    }

}
