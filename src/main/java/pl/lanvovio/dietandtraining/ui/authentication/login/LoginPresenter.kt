/*
 * Runs each sign-in as one Rx chain. The first step gets a token, the shared storeSession step
 * saves it, and the chain ends in onLoggedIn on success or onLoginError on any error. Every
 * subscription goes into compositeDisposable, which the presenter receives from outside, so
 * disposing it cancels sign-ins still in flight. The view is reached only through the nullable
 * view property, so a detached view just gets no calls.
 */
package pl.lanvovio.dietandtraining.ui.authentication.login

import androidx.appcompat.app.AppCompatActivity
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.FacebookAuthMutation
import pl.lanvovio.dietandtraining.GoogleAuthMutation
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.api.user.UserService
import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate
import pl.lanvovio.dietandtraining.core.model.wrapper.DeviceAddResponseWrapper
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.data.exceptions.ClientAuthException
import pl.lanvovio.dietandtraining.json.config.DeviceInfo
import pl.lanvovio.dietandtraining.model.ClientType
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.network.api.auth.AuthApiClient
import pl.lanvovio.dietandtraining.network.api.auth.extractGoogleAuthToken
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient

/**
 * Signs in by e-mail and password (REST get-auth-token) or by a Google / Facebook token (GraphQL),
 * then stores the session, fetches the user and registers the device, as registration does.
 */
class LoginPresenter(
    private val authApiClient: AuthApiClient,
    private val userService: UserService,
    private val accountManager: SessionStore,
    private val productService: ShopApiClient,
    private val analyticManager: AnalyticsTracker,
    private val apolloClient: ApolloClient,
    private val billingDelegate: BillingDelegate,
    val compositeDisposable: CompositeDisposable
) : BasePresenter<LoginView>() {

    /**
     * The progress dialog is shown on subscribe, before the token request runs. Each value
     * storeSession emits triggers onLoggedIn, and an error at any step up to the user fetch goes
     * to onLoginError.
     */
    fun loginWithEmail(email: String, password: String): Disposable =
        authApiClient.requestAuthToken(email, password)
            .doOnSubscribe { view?.showProgressDialog() }
            .flatMap { storeSession(it.authToken) }
            .subscribeBy(onError = { onLoginError(it) }, onNext = { onLoggedIn() })
            .addTo(compositeDisposable)

    /**
     * The mutation runs on the io scheduler and results arrive on the main thread. doOnSubscribe
     * sits after subscribeOn, so the dialog is shown on the subscribing thread. A response with no
     * data or no token becomes an IllegalStateException, which onLoginError shows as a mapped
     * message.
     */
    fun loginWithGoogle(token: String): Disposable =
        Rx2Apollo.from(apolloClient.mutate(GoogleAuthMutation(token)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgressDialog() }
            .flatMap { response -> response.data?.extractGoogleAuthToken()?.let { storeSession(it) } ?: Observable.error(IllegalStateException("Missing auth token")) }
            .subscribeBy(onError = { onLoginError(it) }, onNext = { onLoggedIn() })
            .addTo(compositeDisposable)

    /**
     * The client type MOBILE goes as an optional input, and threading matches the Google sign-in.
     */
    fun loginWithFacebook(token: String): Disposable =
        Rx2Apollo.from(apolloClient.mutate(FacebookAuthMutation(token, Input.optional(ClientType.MOBILE))))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgressDialog() }
            .flatMap { response ->
                val result = response.data?.auth?.loginViaFacebook
                // The token case is tested first. An asOauthException result is thrown inside
                // flatMap, and Rx turns the throw into a stream error, so onLoginError gets a
                // ClientAuthException. A response matching neither case fails with
                // IllegalStateException.
                when {
                    result?.asOauthToken?.token != null -> storeSession(result.asOauthToken.token)
                    result?.asOauthException != null -> throw ClientAuthException()
                    else -> Observable.error(IllegalStateException("Missing auth token"))
                }
            }
            .subscribeBy(onError = { onLoginError(it) }, onNext = { onLoggedIn() })
            .addTo(compositeDisposable)

    /**
     * The token is stored before the user is fetched, so the user request carries it. The device is
     * registered by its push id, as registration does; a failed registration does not stop the sign-in.
     */
    private fun storeSession(token: String?): Observable<DeviceAddResponseWrapper> =
        Observable.just(token ?: "")
            .doOnNext { accountManager.setToken(token) }
            .flatMap { userService.getUser() }
            .doOnNext { accountManager.saveUser(it) }
            .flatMap { accountManager.observeToken().toObservable() }
            .flatMap { pushId ->
                userService.addDevice(pushId, DeviceInfo.getDeviceDescription())
                    .onErrorReturn { DeviceAddResponseWrapper() }
            }

    /**
     * Analytics logs the sign-in only when the view's activity is an AppCompatActivity and a user
     * is saved, which storeSession has done by now. Then the dialog is hidden, onBack is called
     * and the main screen opens, in that order.
     */
    private fun onLoggedIn() {
        val activity = view?.baseActivity
        if (activity is AppCompatActivity) {
            accountManager.user?.let { analyticManager.logIn(activity, it.id) }
        }
        view?.hideProgressDialog()
        view?.onBack()
        view?.openMainScreen()
    }

    /**
     * A wrong e-mail or password (401) is shown on the form; a social account without a user here
     * offers the sign-up flow; anything else shows its mapped message.
     */
    private fun onLoginError(throwable: Throwable) {
        // The dialog is hidden for every error before a case is chosen. ClientAuthException is
        // tested before the authentication check, so it is never reported as a wrong e-mail or
        // password.
        view?.hideProgressDialog()
        when {
            throwable is ClientAuthException -> view?.dismissProgressDialog()
            errorCodeHelper.isAuthenticationError(throwable) -> view?.displayError(R.string.error_wrong_email_or_password)
            else -> view?.displayError(errorCodeHelper.toMessageRes(throwable))
        }
    }
}
