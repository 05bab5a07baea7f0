/*
 * Sends the GraphQL password-reset mutation and turns its result into calls on the attached view.
 * sendPasswordReset runs the request on the IO scheduler, holds back the response until at least
 * two seconds have passed, and delivers it on the main thread, where onNext maps the union
 * response to view calls. Each failure path calls onReset before showAuthError so the send button
 * works again; success calls onBack, then showResetDialog.
 */
package pl.lanvovio.dietandtraining.ui.authentication.resetpassword

import androidx.annotation.StringRes
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.AuthPasswordResetMutation
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.mvp.BaseView
import pl.lanvovio.dietandtraining.screens.listeners.ActionListener
import java.util.concurrent.TimeUnit

class ResetPasswordPresenter(
    private val apolloClient: ApolloClient,
    private val compositeDisposable: CompositeDisposable
) : BasePresenter<ResetPasswordPresenter.ResetPasswordView>() {

    interface ResetPasswordView : BaseView, ActionListener {
        fun showResetDialog()
        fun showAuthError(@StringRes messageRes: Int)
    }

    /**
     * The returned disposable is also added to compositeDisposable, so clearing that container
     * cancels a pending request; onSendClicked ignores the return value.
     */
    fun sendPasswordReset(email: String): Disposable {
        val mutation = Rx2Apollo.from(apolloClient.mutate(AuthPasswordResetMutation(email = email)))
        // Zip pairs the single response with the first tick. A reply at 500 ms is emitted at 2000
        // ms, and a reply at 3000 ms is emitted at once. The mutation's completion then ends the
        // stream and stops the interval. Errors reach onError without waiting for a tick.
        val disposable = mutation
            // The response is emitted no earlier than the first interval tick
            .zipWith(Observable.interval(2000, TimeUnit.MILLISECONDS)) { mutation, _ -> mutation }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    view?.onReset()
                    view?.showAuthError(R.string.reset_password_error_unknown)
                },
                onComplete = {},
                onNext = {
                    val passwordReset = it.data?.auth?.remindPassword
                    when {
                        // The safe call also smart-casts passwordReset to non-null, so the nested
                        // checks read it directly; only code 200 counts as success.
                        passwordReset?.asBasicMutationSuccess != null -> {
                            when {
                                passwordReset.asBasicMutationSuccess.code == 200 -> {
                                    view?.onBack()
                                    view?.showResetDialog()
                                }
                                else -> {
                                    view?.onReset()
                                    view?.showAuthError(R.string.reset_password_error_unknown)
                                }
                            }
                        }
                        passwordReset?.asValidationException != null -> {
                            when {
                                // 422 is the only validation code mapped to the no-user message;
                                // any other code, and any response that is neither union member,
                                // gets the generic error.
                                passwordReset.asValidationException.code == 422 -> {
                                    view?.onReset()
                                    view?.showAuthError(R.string.reset_password_error_no_user)
                                }
                                else -> {
                                    view?.onReset()
                                    view?.showAuthError(R.string.reset_password_error_unknown)
                                }
                            }
                        }
                        else -> {
                            view?.onReset()
                            view?.showAuthError(R.string.reset_password_error_unknown)
                        }
                    }
                }
            )
        disposable.addTo(compositeDisposable)
        return disposable
    }
}
