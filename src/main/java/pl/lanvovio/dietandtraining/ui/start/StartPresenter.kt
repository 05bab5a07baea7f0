/*
 * Drives the onboarding screen. start wires the billing callbacks, schedules the first page's
 * analytics event and shows the content. The paging methods move the view's position and, past the
 * last page, route to registration or main depending on whether a subscription purchase was found.
 * Two flags are shared across calls: subscriptionActive, set from billing results, and
 * navigationLocked, which suppresses page tracking. Intent extras, read on demand, decide which
 * pricing screen handleDynamicAction opens.
 */
package pl.lanvovio.dietandtraining.ui.start

import android.content.Context
import android.os.Handler
import androidx.preference.PreferenceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate
import pl.lanvovio.dietandtraining.architecture.billing.PurchaseModel
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.locale.LocaleManager
import pl.lanvovio.dietandtraining.mvp.BasePresenter
import pl.lanvovio.dietandtraining.ui.main.PricingForwardingRequest
import pl.lanvovio.dietandtraining.ui.pricing.PricingDesignStyle
import pl.lanvovio.dietandtraining.ui.pricing.modern.PricingLayout
import pl.lanvovio.dietandtraining.ui.splash.SplashTarget
import pl.lanvovio.dietandtraining.json.config.AppVersion

class StartPresenter(
    private val analyticManager: AnalyticsTracker,
    private val accountManager: SessionStore,
    private val billingDelegate: BillingDelegate,
    languageManager: LocaleManager,
    private val prefs: PreferencesStore,
    private val compositeDisposable: CompositeDisposable
) : BasePresenter<StartView>(),
    BillingDelegate.Listener, StartPresenterContract {


    /**
     * Read from the hosting activity's intent on each access; null when no view is attached or the
     * extra is absent.
     */
    private val additionalParameter: String?
        get() = view?.baseActivity?.intent
            ?.getStringExtra("extra_additional_parameter")

    /**
     * Cast with as?, so an extra of another type gives null and handleDynamicAction falls to its
     * else branch.
     */
    private val dynamicAction: SplashTarget?
        get() = view?.baseActivity?.intent
            ?.getSerializableExtra("extra_dynamic_action") as? SplashTarget

    private val parameter: String?
        get() = view?.baseActivity?.intent?.getStringExtra("extra_parameter")

    /**
     * Set only by checkSubscriptionPurchases; onNextClicked reads it on the last page to choose
     * between the registration check and the timer path.
     */
    private var subscriptionActive: Boolean = false
    private var navigationLocked: Boolean = false

    /**
     * The default false means a user with no stored flag counts as unregistered.
     */
    fun isUserRegistered(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref-user-registered", false)
    }

    private fun isAccountReady() = accountManager.user != null && accountManager.token != null

    /**
     * Tells "flag never written" apart from "flag false"; onNextClicked shows registration only
     * when the flag exists and is false.
     */
    private fun hasRegistrationPref(context: Context) = PreferenceManager.getDefaultSharedPreferences(
        context
    ).contains("pref-user-registered")

    private fun checkSubscriptionPurchases(purchases: List<PurchaseModel>?) {
        // Null and empty lists both skip the billing query and leave subscriptionActive unchanged.
        if (purchases?.isNotEmpty() == true) {
            disposables.add(
                billingDelegate.shouldConsumeSubscriptionPurchase()
                    .doOnSubscribe { view?.setProgressVisible(false) }
                    .subscribe({ purchaseResult ->
                        subscriptionActive = purchaseResult.exists()
                        // The same exists() result drives both the flag and the premium indicator,
                        // so the two stay in step.
                        view?.setPremiumVisible(purchaseResult.exists())
                    }, {
                        view?.setProgressVisible(true)
                    }, {
                        view?.setProgressVisible(true)
                    }))
        }
    }

    override fun saveAppInfo() {
        prefs.putString(
            "pref_app_version_name",
            AppVersion.versionName
        )
        prefs.putInt(
            "pref_app_version_code",
            AppVersion.buildNumber
        )
        prefs.putBoolean("pref_exit_offer_shown", false)
    }


    /**
     * Returns null when no view is attached or the dynamic action is neither PRICING nor
     * SPECIAL_OFFER.
     */
    fun handleDynamicAction() = view?.let { view ->
        when (dynamicAction) {
            SplashTarget.PRICING -> view.startPricingActivity(PricingForwardingRequest(
                selectedPlan = PricingLayout.fromValue(additionalParameter) ?: PricingLayout.COMPLEX,
                designStyle = PricingDesignStyle.fromValue(parameter)
            ))
            SplashTarget.SPECIAL_OFFER -> view.startPricingActivity(PricingForwardingRequest(
                designStyle = PricingDesignStyle.YEARLY,
                showSpecialOffer = true,
                specialOfferTag = parameter
            ))
            else -> null
        }
    }

    fun isLastPage(): Boolean {
        // False when no view is attached, since null never equals lastIndex.
        return view?.currentPosition == StartActivity.pages.lastIndex
    }

    fun goToPreviousPage() {
        view?.let { v ->
            if (v.currentPosition != 0) {
                v.setCurrentPosition(v.currentPosition - 1)
            } else {
                // Going back from the first page leaves onboarding by finishing the activity.
                v.baseActivity?.finish()
            }
        }
    }

    fun onNextClicked() {
        view?.let { v ->
            if (!isLastPage()) {
                v.setCurrentPosition(v.currentPosition + 1)
            } else {
                // Example: on the last page with subscriptionActive true, a stored false
                // registration flag opens registration, while a missing or true flag goes to main.
                if (subscriptionActive) {
                    val hasRegistrationPref =
                        hasRegistrationPref(BaseApplication.instance.applicationContext)
                    val isUserRegistered =
                        isUserRegistered(BaseApplication.instance.applicationContext)
                    if (hasRegistrationPref && !isUserRegistered) v.showRegistration() else v.navigateToMain()
                } else {
                    // On this path the view's timer flag is set, and a two-second main-thread
                    // timer is scheduled to clear it through TimerObserver. Navigation to main
                    // happens right away without waiting for the timer.
                    var isTimerRunning = false
                    if (!isTimerRunning) {
                        isTimerRunning = true
                        v.setTimerRunning(isTimerRunning)
                        Observable
                            .timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(TimerObserver(v, isTimerRunning))
                            .also { compositeDisposable.add(it) }
                        v.navigateToMain()
                    }
                }
            }
        }
    }

    fun trackPageView(position: Int) {
        // While navigation is locked, page changes are not logged.
        if (!navigationLocked) {
            val activity = view?.baseActivity
            // Positions 0 to 3 map to four events; any other position throws, so the pager must
            // not exceed four pages.
            val event = when (position) {
                0 -> OnboardingS1Event
                1 -> OnboardingS2Event
                2 -> OnboardingS3Event
                3 -> OnboardingDefaultEvent
                else -> throw IllegalStateException("OnBoarding page overflow (position = $position)")
            }
            analyticManager.logEvent(activity, event)
        }
    }

    fun showLoggedInContent() {
        // Opens the account screen only when both the user and the token are present.
        if (isAccountReady()) view?.openAccountScreen()
    }

    override fun release() {
        billingDelegate.destroy()
    }

    override fun onSubscriptionsPurchasesFetched() = Unit

    override fun onInAppPurchasesFetched() = Unit

    override fun onPurchaseFailed() = Unit

    override fun onPurchaseSuccess(purchaseModel: PurchaseModel) = Unit

    override fun onConsumeSuccess(sku: String, purchaseToken: String, transactionId: String, inAppsDetailModels: String?) {
    }

    /**
     * Billing errors are the only delegate callback forwarded to the view; the other listener
     * methods do nothing.
     */
    override fun onError(errorMessage: String) {
        view?.showError(errorMessage)
    }

    override fun onConsumeFailed() {
    }

    fun onVisibilityChanged(visible: Boolean) {
    }

    override fun start() {
        // The !! throws if start runs with no view or no activity attached, so attach the view
        // first.
        billingDelegate.init(view?.baseActivity!!, this)
        // Subscription purchase lists from billing arrive here and update subscriptionActive.
        billingDelegate.subscriptionPurchasesListener = { purchases ->
            checkSubscriptionPurchases(purchases)
        }

        // Logs the first page's event after one second on the current thread's looper, and skips
        // it if the view or activity is gone by then.
        Handler().postDelayed({
            view?.baseActivity?.let { analyticManager.logEvent(it, OnboardingS1Event) }
        }, 1000)

        view?.showPageContent()
    }

    fun setNavigationLocked(navigationLocked: Boolean) {
        this.navigationLocked = navigationLocked
    }

    // Clears the timer indicator once the delay has elapsed.
    private class TimerObserver(
        private val startView: StartView,
        private val isTimerRunning: Boolean
    ) : Consumer<Long> {
        override fun accept(t: Long) {
            // Passes the negation of the captured flag, which is true when scheduled from
            // onNextClicked, so the view's timer flag is cleared.
            startView.setTimerRunning(!isTimerRunning)
        }
    }
}
