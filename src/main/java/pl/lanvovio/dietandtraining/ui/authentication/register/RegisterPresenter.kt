/*
 * Registers an account by email, Google or Facebook and then finishes setup for the new user. Each
 * path stores an auth token in the session store, fetches and saves the user, reads the token back
 * and registers the device. It then asks the billing delegate for a pending subscription purchase.
 * If one exists, purchaseSubscription sends it to the shop and refreshes the user; otherwise
 * completeRegistration runs, which sets a preference flag and opens the main screen. Every
 * subscription is added to compositeDisposable, and initBilling needs an attached view.
 */
package pl.lanvovio.dietandtraining.ui.authentication.register

import android.content.Context
import androidx.preference.PreferenceManager
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.FacebookRegisterMutation
import pl.lanvovio.dietandtraining.GoogleRegisterMutation
import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate
import pl.lanvovio.dietandtraining.architecture.billing.PurchaseModel
import pl.lanvovio.dietandtraining.core.model.wrapper.DeviceAddResponseWrapper
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.data.exceptions.ClientAuthException
import pl.lanvovio.dietandtraining.data.exceptions.RegistrationException
import pl.lanvovio.dietandtraining.model.ClientType
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.network.api.auth.extractGoogleRegisterToken
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient
import pl.lanvovio.dietandtraining.api.user.UserService
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.json.config.DeviceInfo
import pl.lanvovio.dietandtraining.ui.onboarding.DefaultLogger
import pl.lanvovio.dietandtraining.ui.onboarding.Gender
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingRepository

/**
 * Presenter for RegisterView that also acts as the billing listener, so purchases consumed by the
 * billing delegate flow back into the same completion path.
 */
class RegisterPresenter(
    private val accountManager: SessionStore,
    private val userService: UserService,
    private val productService: ShopApiClient,
    private val analyticManager: AnalyticsTracker,
    private val apolloClient: ApolloClient,
    private val billingDelegate: BillingDelegate,
    private val onboardingRepository: OnboardingRepository,
    private val onboardingDataService: DefaultLogger,
    val compositeDisposable: CompositeDisposable
) : BasePresenter<RegisterView>(), BillingDelegate.Listener {

    override fun onPurchaseSuccess(purchaseModel: PurchaseModel) {

    }

    override fun onInAppPurchasesFetched() {

    }

    override fun onSubscriptionsPurchasesFetched() {

    }

    /**
     * A consumed purchase takes the same route as a pending purchase found after registration,
     * ending in completeRegistration.
     */
    override fun onConsumeSuccess(
        sku: String,
        purchaseToken: String,
        transactionId: String,
        subscriptionId: String?
    ) {
        purchaseSubscription(sku, purchaseToken, transactionId, subscriptionId)
    }

    override fun onConsumeFailed() {
    }

    override fun onPurchaseFailed() {
    }

    /**
     * Billing errors are shown as raw text, not as a string resource.
     */
    override fun onError(errorMessage: String) {
        view?.showError(errorMessage)
    }

    fun getGender(): Gender {
        // The cast throws if the repository holds no Gender item or another type, so this expects
        // onboarding to have stored one.
        return onboardingRepository.getItem(Gender::class.java) as Gender
    }

    fun showSelectedGender() {
        view?.onGenderChanged(getGender())
    }

    fun registerWithEmail(
        email: String,
        password: String,
        name: String,
        agreement: Boolean
    ): Disposable {
        // The boolean passed on is true only when the selected gender's index() is 1.
        val registration = userService.register(email, password, name, getGender().index() == 1)
            .doOnSubscribe { view?.showProgressDialog() }
            .doOnNext { reply ->
                if (reply.isSuccessful) {
                    // The token is stored here, and the later observeToken step reads it back from
                    // the session store.
                    accountManager.setToken(reply.body()?.authToken)
                } else {
                    // Throwing inside doOnNext turns a failed reply into onError, carrying the
                    // error body text (empty when absent), which the error handler below tries to
                    // parse as JSON.
                    throw RegistrationException(reply.errorBody()?.string() ?: "")
                }
            }
            .flatMap o@{
                return@o userService.getUser().doOnNext k@{ data ->
                    accountManager.saveUser(data)
                    return@k
                }
            }
            .flatMap o@{
                // observeToken is not an Observable, so its value is turned into one here; the
                // mapper only re-emits the token.
                return@o accountManager.observeToken().flatMapObservable(SubscriptionTokenPassthroughMapper)
            }
            .flatMap { token ->
                userService.addDevice(token, DeviceInfo.getDeviceDescription())
                    .onErrorReturn(DeviceFallbackMapper)
            }
            .flatMap o@{
                // The emitted value decides, in onNext, whether a subscription purchase must be
                // sent before finishing.
                return@o billingDelegate.shouldConsumeSubscriptionPurchase()
            }

        // subscribeBy takes onError, onComplete and onNext in that order.
        val disposable = registration.subscribeBy({
            view?.hideProgressDialog()

            if (errorCodeHelper.isAuthenticationError(it)) {
                view?.showError(R.string.error_wrong_email_or_password)
            } else if (it.message?.contains("Cannot set null extensions.token") == true) {
                view?.showError(R.string.error_sign_up_user_exist)
            } else {
                // Any other error message is read as a JSON object with a "message" field, with a
                // general message when it cannot be read.
                val message = try {
                    // For example, a body of {"message":"Email taken"} shows "Email taken", while
                    // plain text such as "Timeout" or an empty message throws JSONException and
                    // falls back to the general resource.
                    JSONObject(it.message ?: "").getString("message")
                } catch (e: JSONException) {
                    null
                }
                if (message != null) view?.showError(message) else view?.showError(R.string.social_register_error)
            }
        }, {
            // This relies on saveUser having run earlier in the chain, since user is dereferenced
            // with !!.
            analyticManager.sendRegistrationCompleteEvent(
                accountManager.user!!.id,
                "Email",
                billingDelegate.getSubscriptionPurchase()?.sku
            )

            onboardingDataService.onStop()
        }, {
            if (it.exists()) {
                // exists() is taken to mean purchase is non-null, so each field is read with !!.
                purchaseSubscription(
                    it.purchase!!.sku,
                    it.purchase!!.purchaseToken,
                    it.purchase!!.transactionId,
                    it.purchase!!.subscriptionId
                )
            } else {
                view?.hideProgressDialog()
                // With no pending purchase, registration finishes right away after the progress
                // dialog is hidden.
                completeRegistration()
            }
        })
        disposable.addTo(compositeDisposable)
        return disposable
    }

    fun initBilling() {
        // Needs an attached view, and passes this presenter as listener so onConsumeSuccess and
        // onError get called.
        billingDelegate.init(view!!.getHostActivity(), this)
    }

    private fun requestGoogleRegistration(token: String) {
        // The mutation runs on the io scheduler, and its results are handled on the main thread.
        val registration = Rx2Apollo.from(apolloClient.mutate(GoogleRegisterMutation(token)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgressDialog() }
        registration.subscribeBy({
            view?.onGoogleRegisterFinished()
            view?.hideProgressDialog()
            // Errors from the mutation go to the base presenter's handleError after the view is
            // reset.
            handleError(it)
        }, {
            view?.onGoogleRegisterFinished()
        }, {
            try {
                // When data or the extracted token is null, nothing further is called.
                it?.data?.also { data ->
                    data.extractGoogleRegisterToken()?.also {
                        registerWithToken(it, "Google")
                    }
                }

            } catch (e: ClientAuthException) {
                view?.hideProgressDialog()
                view?.showError(R.string.social_register_error)
            }
        }).addTo(compositeDisposable)
    }

    fun registerWithGoogle(token: String) {
        requestGoogleRegistration(token)
    }

    fun registerWithFacebook(token: String): Disposable {
        val registration = Rx2Apollo.from(
            apolloClient.mutate(
                FacebookRegisterMutation(
                    token,
                    Input.optional(ClientType.MOBILE)
                )
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgressDialog() }
        val disposable = registration.subscribeBy({
            // The Facebook path reuses the view's Google-finished callback for both failure and
            // completion.
            view?.onGoogleRegisterFinished()
            view?.hideProgressDialog()
            handleError(it)
        }, {
            view?.onGoogleRegisterFinished()
        }, {
            // The result is either an OAuth token, which continues registration, or an OAuth
            // exception.
            it.data?.auth?.registerViaFacebook?.also { result ->
                if (result.asOauthToken != null) {
                    result.asOauthToken.token?.also {
                        registerWithToken(it, "Facebook")
                    }
                } else if (result.asOauthException != null) {
                    view?.hideProgressDialog()
                    // Codes 400 and 401 show the same message; any other code only hides the
                    // dialog.
                    when (result.asOauthException.code) {
                        400 -> view?.showError(R.string.social_register_error)
                        401 -> view?.showError(R.string.social_register_error)
                    }
                }
            }
        })
        disposable.addTo(compositeDisposable)
        return disposable
    }

    fun registerWithToken(token: String, method: String): Disposable {
        // The social paths already hold a token, so this chain starts from it and then repeats the
        // email path's steps from the user fetch onward.
        val authToken = Observable.just(token)

        val registration = authToken.doOnSubscribe { view?.showProgressDialog() }
            .doOnNext {
                accountManager.setToken(token)
            }.flatMap o@{
                return@o userService.getUser().doOnNext k@{ data ->
                    accountManager.saveUser(data)
                    return@k
                }
            }.flatMap o@{
                // As in the email path, the token is read back from the session store and
                // re-emitted unchanged.
                return@o accountManager.observeToken().flatMapObservable(TokenPassthroughMapper)
            }.flatMap { token ->
                userService.addDevice(
                    token,
                    DeviceInfo.getDeviceDescription()
                ).onErrorReturn(FacebookDeviceFallbackMapper)
            }
            .flatMap o@{ return@o billingDelegate.shouldConsumeSubscriptionPurchase() }

        // Unlike the email path, no JSON message is parsed; every error other than the two
        // recognised cases shows the general social error.
        val disposable = registration.subscribeBy({
            view?.hideProgressDialog()

            // Unlike the email path, these messages use showMessageResource.
            if (errorCodeHelper.isAuthenticationError(it)) {
                view?.showMessageResource(R.string.error_wrong_email_or_password)
            } else if (it.message?.contains("Cannot set null extensions.token") == true) {
                view?.showMessageResource(R.string.error_sign_up_user_exist)
            } else {
                view?.showMessageResource(R.string.social_register_error)
            }
        }, {
            // method is the label passed in, "Google" or "Facebook", and is recorded with the sku
            // of any stored subscription purchase.
            analyticManager.sendRegistrationCompleteEvent(
                accountManager.user!!.id,
                method,
                billingDelegate.getSubscriptionPurchase()?.sku
            )

            onboardingDataService.onStop()
        }, {
            if (it.exists()) {
                purchaseSubscription(
                    it.purchase!!.sku,
                    it.purchase!!.purchaseToken,
                    it.purchase!!.transactionId,
                    it.purchase!!.subscriptionId
                )
            } else {
                view?.hideProgressDialog()
                completeRegistration()
            }
        })
        disposable.addTo(compositeDisposable)
        return disposable
    }

    fun releaseBilling() {
        billingDelegate.destroy()
    }

    override fun attachView(view: RegisterView) {
        super.attachView(view)
        // Logs the screen event each time a view is attached.
        analyticManager.logEvent(view.baseActivity, RegisterScreen)
    }

    /**
     * Stateless singleton that wraps a token in an Observable; it behaves the same as
     * SubscriptionTokenPassthroughMapper.
     */
    private object TokenPassthroughMapper :
        Function<String, ObservableSource<String>> {
        override fun apply(t: String): ObservableSource<String> {
            return Observable.just(t)
        }
    }

    /**
     * Replaces any device-registration error with an empty wrapper, so a failed addDevice does not
     * abort registration.
     */
    private object FacebookDeviceFallbackMapper : Function<Throwable, DeviceAddResponseWrapper> {
        override fun apply(t: Throwable): DeviceAddResponseWrapper {
            return DeviceAddResponseWrapper()
        }
    }

    private object SubscriptionTokenPassthroughMapper : Function<String, ObservableSource<String>> {
        override fun apply(t: String): ObservableSource<String> {
            return Observable.just(t)
        }
    }

    /**
     * Same fallback as FacebookDeviceFallbackMapper, used by the email path.
     */
    private object DeviceFallbackMapper : Function<Throwable, DeviceAddResponseWrapper> {
        override fun apply(t: Throwable): DeviceAddResponseWrapper {
            return DeviceAddResponseWrapper()
        }
    }

    private fun purchaseSubscription(
        sku: String,
        purchaseToken: String,
        transactionId: String,
        subscriptionId: String?
    ) {
        // The purchase is saved before the shop request and cleared only after buyProduct emits,
        // so a failed request leaves it stored.
        billingDelegate.saveSubscriptionPurchase(
            PurchaseModel(
                sku,
                purchaseToken,
                transactionId,
                subscriptionId = subscriptionId
            )
        )

        val purchase = productService.buyProduct(
            sku,
            purchaseToken,
            transactionId,
            subscriptionId
        )
            .doOnNext {
                billingDelegate.clearSubscriptionPurchases()
            }
            .flatMap o@{
                // The user is fetched again after the purchase and saved to the session store.
                return@o userService.getUser().doOnNext k@{ data ->
                    accountManager.saveUser(data)
                }
            }

        // Both an error and a result finish registration, so a failed purchase request does not
        // stop the user from reaching the main screen; completion alone does nothing.
        purchase.subscribeBy({
            view?.hideProgressDialog()
            completeRegistration()
        }, {}, {
            view?.hideProgressDialog()
            completeRegistration()
        }).addTo(compositeDisposable)
    }

    private fun completeRegistration() {
        // The application context is used, so the flag can be written even when the view is
        // already detached.
        val context = BaseApplication.instance.applicationContext
        markUserRegistered(context)

        view?.openMainScreen()
    }

    private fun markUserRegistered(context: Context) {
        // apply() writes the registered flag to default shared preferences asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit().putBoolean("pref-user-registered", true)
            .apply()
    }
}
