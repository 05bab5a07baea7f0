/*
 * Sends analytics events to three sinks: the injected TrackingConfig store, the Facebook
 * AppEventsLogger and the AppsFlyer singleton. An EventSource yields an Event. A ScreenEvent goes
 * only to the store's startSignIn, while a LogEvent goes to all three sinks with one bundle. The
 * checkout, purchase and registration methods build a separate payload for each sink, because each
 * sink uses its own keys; the track* wrappers first turn a YearlyProduct into a ProductPlanItem.
 * Every bundle starts from baseBundle, which carries the app language, and updateUserProperties
 * writes per-user properties, including a derived subscription type, through setUserProperty.
 */
package pl.lanvovio.dietandtraining.analytics

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.architecture.billing.PurchaseModel
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter
import pl.lanvovio.dietandtraining.locale.LocaleManager
import pl.lanvovio.dietandtraining.json.navigation.toHashMap
import pl.lanvovio.dietandtraining.json.config.AppVersion
import pl.lanvovio.dietandtraining.json.config.DeviceInfo
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.core.model.ProductPlanItem
import pl.lanvovio.dietandtraining.training.TrainingEndScreenSingleton
import pl.lanvovio.dietandtraining.training.TrainingMainScreenSingleton
import pl.lanvovio.dietandtraining.training.TrainingStretchScreenSingleton
import pl.lanvovio.dietandtraining.training.TrainingWarmUpScreenSingleton
import pl.lanvovio.dietandtraining.ui.authentication.login.SignInCompletedEvent
import pl.lanvovio.dietandtraining.ui.authentication.register.CompleteRegistrationEvent
import pl.lanvovio.dietandtraining.ui.main.ContentViewAnalytics
import pl.lanvovio.dietandtraining.ui.pricing.InitiatedCheckoutEvent
import pl.lanvovio.dietandtraining.ui.pricing.PurchaseEvent
import pl.lanvovio.dietandtraining.ui.pricing.StartTrialEvent
import pl.lanvovio.dietandtraining.ui.pricing.checkout.YearlyProduct

class AnalyticsTracker(
    private val facebook: AppEventsLogger,
    private val analyticsStore: TrackingConfig,
    private val languageManager: LocaleManager,
    private val crashlytics: CrashReporter
) : AnkoLogger {
    /**
     * Being a getter, this builds a fresh Bundle on every read. Two reads in one method therefore
     * give independent bundles, so keys added for one sink never leak into another sink's payload
     * or into a later event.
     */
    private val baseBundle: Bundle
      get() {
        return Bundle().apply {
          putString("app_language", languageManager.language.toString())
        }
      }

    /**
     * The activity is optional only for LogEvent sources; a ScreenEvent dereferences it with !!,
     * so callers passing null must use sources that yield LogEvent.
     */
    fun logEvent(activity: Activity? = null, eventType: EventSource, bundle: Bundle = baseBundle) {
        val event = eventType.getEvent()
        info("LogEvent $event")
        // The when covers both subclasses of the sealed Event, so every source takes exactly one
        // route.
        when(event) {
            is Event.ScreenEvent -> analyticsStore.startSignIn(activity!!, event.screenName)
            is Event.LogEvent -> {
                analyticsStore.logEvent(event.firebaseEvent, bundle)
                facebook.logEvent(event.facebookEvent, bundle)
                // A blank appsflyerEvent, such as the default "", means this event is not sent to
                // AppsFlyer at all.
                if (event.appsflyerEvent.isNotBlank()) {
                    with(AppsFlyerLib.getInstance()) {
                        // AppsFlyer needs a Context and a Map, so this falls back to the
                        // application context when no activity is given and converts the bundle
                        // with toHashMap.
                        logEvent(
                            activity
                                ?: BaseApplication.instance.applicationContext,
                            event.appsflyerEvent, bundle.toHashMap()
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds three payloads for one begin-checkout action: a Facebook bundle with fb_* keys, a
     * store bundle whose currency key comes from the store, and a plain map for AppsFlyer.
     */
    fun sendBeginCheckoutEvent(product: ProductPlanItem) {
        val bundle = baseBundle
        val bundleAnalytics = baseBundle

        // Facebook data
        bundle.putDouble("_valueToSum", product.price)
        bundle.putString("fb_currency", product.currency)
        bundle.putString("fb_content_type", product.type)
        bundle.putString("fb_description", "${product.title} ${product.subtitle}")
        bundle.putString("fb_content_id", product.purchaseId)
        // A trial product reports its trial length rather than its full duration; for example,
        // trialDuration 7 and duration 365 give 7.
        bundle.putInt("fb_iap_subs_period", if (product.hasTrialPeriod()) product.trialDuration else product.duration)

        //converting data to Firebase and AppsFlyer
        bundleAnalytics.putDouble("amount", product.price)
        bundleAnalytics.putString(analyticsStore.currencyKey, product.currency)
        bundleAnalytics.putString("sku", product.purchaseId)
        val afValues: Map<String, Any?>
        // af_customer_user_id is read from the same preference that updateUserProperties writes as
        // "<user id>_<language>".
        afValues = mapOf("af_price" to product.price,
            "af_currency" to product.currency,
            "af_content_id" to product.purchaseId,
            "af_param_1" to languageManager.language.lang,
            "af_customer_user_id" to BaseApplication.getComponent().getDataProvider().getString("pref-user-analytics-id", "")
        )
        // InitiatedCheckoutEvent must yield a LogEvent, or this cast throws ClassCastException.
        val eventBeginCheckout = InitiatedCheckoutEvent.getEvent() as Event.LogEvent
        info("sendBeginCheckoutEvent ${eventBeginCheckout} product: ${product}")
        analyticsStore.logEvent(eventBeginCheckout.firebaseEvent, bundleAnalytics)
        facebook.logEvent(eventBeginCheckout.facebookEvent, bundle)
        // Unlike logEvent, this sends to AppsFlyer even when appsflyerEvent is blank.
        AppsFlyerLib.getInstance().logEvent(BaseApplication.instance.applicationContext, eventBeginCheckout.appsflyerEvent, afValues)
    }

    /**
     * Copies the product-level fields from the sale product and the price fields from
     * product.price into a ProductPlanItem, so sendBeginCheckoutEvent can be shared.
     */
    fun trackBeginCheckout(product: YearlyProduct) {
        val productModel = ProductPlanItem()

        productModel.isBestseller = product.product.saleProduct.isBestseller ?: false
        productModel.category = product.product.saleProduct.category?.name
        productModel.duration = product.product.saleProduct.duration
        // The nullable Boolean maps to 1 only when it is true; false and null both give 0.
        productModel.isSubscription = if (product.product.saleProduct.isSubscription == true) 1 else 0
        productModel.purchaseId = product.product.purchaseId
        productModel.title = product.product.saleProduct.productCardTitle
        productModel.subtitle = product.product.saleProduct.shortDescription
        productModel.trialDuration = product.product.saleProduct.trialDuration
        productModel.type = product.product.saleProduct.type

        productModel.price = product.price.value
        productModel.currency = product.price.currencyCode
        productModel.freeTrialPeriod = product.price.freeTrialPeriod
        sendBeginCheckoutEvent(productModel)
    }

    /**
     * The analytics id joins the user id and the language's string form with an underscore. It is
     * handed to the store and set as the AppsFlyer customer user id before the sign-in event is
     * logged.
     */
    fun logIn(activity: AppCompatActivity, userId: Long) {
        val analyticsUserId = "${userId}_${languageManager.language}"
        analyticsStore.removeToken(analyticsUserId)
        AppsFlyerLib.getInstance().setCustomerUserId(analyticsUserId)
        logEvent(activity, SignInCompletedEvent)
    }

    /**
     * Chooses between start-trial and subscribe from hasTrialPeriod. For Facebook the choice also
     * depends on duration: when duration is 0 or less, a purchase is always logged, even for a
     * trial, and no Sub_Expire is added to the Facebook bundle.
     */
    fun sendPurchaseEvent(purchase: PurchaseModel, product: ProductPlanItem) {
        // StartTrialEvent and PurchaseEvent must both yield LogEvent, since both are cast before
        // the branch picks one.
        val eventStartTrial = StartTrialEvent.getEvent() as Event.LogEvent
        val eventSubscribe = PurchaseEvent.getEvent() as Event.LogEvent
        info("sendPurchasesEvent product: $product")
        info("eventStartTrial: $eventStartTrial")
        info("eventSubscribe: $eventSubscribe")

        val bundleAnalytics = baseBundle
        val bundle = baseBundle
        bundleAnalytics.putString("Sub_Type", product.type)
        bundleAnalytics.putString("Sub_Period", product.duration.toString())

        // The store's order-id, currency and value keys come from TrackingConfig rather than being
        // fixed strings.
        bundleAnalytics.putString(analyticsStore.orderIdKey, purchase.transactionId)
        bundleAnalytics.putString(analyticsStore.currencyKey, product.currency)

        bundle.putString("Sub_Type", product.type)
        bundle.putString("Sub_Period", product.duration.toString())

        bundle.putString("fb_order_id", purchase.transactionId)
        bundle.putString("fb_currency", product.currency)
        bundle.putString("fb_content_id", purchase.sku)
        bundle.putString("fb_content_type", product.type)
        bundle.putString("fb_description", "${product.title} ${product.subtitle}")
        bundle.putInt("fb_payment_info_available", 1)
        bundle.putInt("fb_num_items", 1)
        // The raw purchaseTime is passed here, whereas Sub_Expire below divides it by 1000.
        bundle.putLong("fb_transaction_date", purchase.purchaseTime)
        bundle.putInt("fb_iap_subs_period", product.duration)

        //Values for AppsFlyer
        val afValues: Map<String, Any?>
        afValues = mapOf("af_price" to product.price,
            "af_currency" to product.currency,
            "af_param_1" to languageManager.language.lang,
            "af_customer_user_id" to BaseApplication.getComponent().getDataProvider().getString("pref-user-analytics-id", ""),
        )

        // Sub_Expire is the expiry time in epoch seconds
        if (product.duration > 0) {
            if (product.hasTrialPeriod()) {
                // Durations count as days. For example, purchaseTime 1,700,000,000,000 ms becomes
                // 1,700,000,000 s, and a trialDuration of 7 adds 604,800, giving 1,700,604,800.
                bundle.putLong("Sub_Expire", (purchase.purchaseTime / 1000) + (product.trialDuration * 24 * 60 * 60))

                // A trial is logged to Facebook with a value to sum of 0.0, not the price.
                facebook.logEvent(eventStartTrial.facebookEvent, 0.0, bundle)
            } else {
                bundle.putLong("Sub_Expire", (purchase.purchaseTime / 1000) + (product.duration * 24 * 60 * 60))

                // The Currency code must be a valid ISO 4217 code, or Currency.getInstance throws.
                facebook.logPurchase(BigDecimal(product.price.toString()), Currency.getInstance(product.currency), bundle)
            }
        }
        else {
            // BigDecimal.valueOf uses the double's Double.toString form, so it gives the same
            // decimal as the BigDecimal(price.toString()) on the paid branch.
            facebook.logPurchase(java.math.BigDecimal.valueOf(product.price), java.util.Currency.getInstance(product.currency), bundle)
        }

        // The store side ignores duration, so Sub_Expire is always written here. With duration 0
        // and no trial, it equals the purchase time in seconds.
        if (product.hasTrialPeriod()) {
            bundleAnalytics.putDouble(analyticsStore.valueKey, 0.0)
            bundleAnalytics.putLong("Sub_Expire", (purchase.purchaseTime / 1000) + (product.trialDuration * 24 * 60 * 60))
            analyticsStore.logEvent(eventStartTrial.firebaseEvent, bundleAnalytics)
        }
        else {
            bundleAnalytics.putDouble(analyticsStore.valueKey, product.price)
            bundleAnalytics.putLong("Sub_Expire", (purchase.purchaseTime / 1000) + (product.duration * 24 * 60 * 60))
            analyticsStore.logEvent(eventSubscribe.firebaseEvent, bundleAnalytics)
        }

        // AppsFlyer takes the same trial-or-subscribe choice as the store, again without looking
        // at duration.
        val eventAfStart: Event.LogEvent = if (!product.hasTrialPeriod()) eventSubscribe else eventStartTrial
        AppsFlyerLib.getInstance().logEvent(BaseApplication.instance.applicationContext, eventAfStart.appsflyerEvent, afValues)
    }

    /**
     * Uses the same field mapping as trackBeginCheckout, then hands the result to
     * sendPurchaseEvent together with the purchase.
     */
    fun trackPurchase(purchase: PurchaseModel, product: YearlyProduct) {
        val productModel = ProductPlanItem()

        productModel.isBestseller = product.product.saleProduct.isBestseller ?: false
        productModel.category = product.product.saleProduct.category?.name
        productModel.duration = product.product.saleProduct.duration
        productModel.isSubscription = if (product.product.saleProduct.isSubscription == true) 1 else 0
        productModel.purchaseId = product.product.purchaseId
        productModel.title = product.product.saleProduct.productCardTitle
        productModel.subtitle = product.product.saleProduct.shortDescription
        productModel.trialDuration = product.product.saleProduct.trialDuration
        productModel.type = product.product.saleProduct.type

        productModel.price = product.price.value
        productModel.currency = product.price.currencyCode
        productModel.freeTrialPeriod = product.price.freeTrialPeriod
        sendPurchaseEvent(purchase, productModel)
    }

    /**
     * Sets the same "<user id>_<language>" id as logIn, then sends method to each sink under its
     * own key. A null platform is passed on as a null af_param_2.
     */
    fun sendRegistrationCompleteEvent(userId: Long, method: String, platform: String?) {
        val event = CompleteRegistrationEvent.getEvent() as Event.LogEvent
        info("sendRegistrationCompleteEvent $userId")
        info("eventRegister: $event")

        val analyticsUserId = "${userId}_${languageManager.language}"
        analyticsStore.removeToken(analyticsUserId)
        AppsFlyerLib.getInstance().setCustomerUserId(analyticsUserId)

        val bundle = baseBundle
        bundle.putString("fb_registration_method", method)
        facebook.logEvent(event.facebookEvent, bundle)

        val bundleAnalytics = baseBundle
        bundleAnalytics.putString("method", method)
        analyticsStore.logEvent(event.firebaseEvent, bundleAnalytics)

        AppsFlyerLib.getInstance().logEvent(BaseApplication.instance.applicationContext, event.appsflyerEvent, mapOf(
                "af_registration_method" to method,
                "af_param_1" to languageManager.language.lang,
                "af_param_2" to platform,
                "af_customer_user_id" to BaseApplication.getComponent().getDataProvider().getString("pref-user-analytics-id", "")
        ))
    }

    /**
     * Sends the content-view event only to Facebook, with the id. The store only gets startSignIn
     * with the title, or the id when the title is null; AppsFlyer is not called.
     */
    fun sendTabSelectionEvent(activity: AppCompatActivity, id: String, title: String? = null) {
        val eventTabSelection = ContentViewAnalytics.getEvent() as Event.LogEvent
        info("sendTabSelectionEvent $id")
        info("tabSelectionEvent: $eventTabSelection")

        val bundle = baseBundle
        bundle.putString("id", id)
        facebook.logEvent(eventTabSelection.facebookEvent, bundle)
        analyticsStore.startSignIn(activity, title ?: id)
    }

    /**
     * These four training loggers pass a null activity, so their singleton sources must yield
     * LogEvent. Each adds Training_ID to a fresh base bundle.
     */
    fun logTrainingEnd(trainingId: String) {
        val bundle = baseBundle
        bundle.putString("Training_ID", trainingId)
        logEvent(null, TrainingEndScreenSingleton, bundle)
    }

    fun logTrainingMain(trainingId: String) {
        val bundle = baseBundle
        bundle.putString("Training_ID", trainingId)
        logEvent(null, TrainingMainScreenSingleton, bundle)
    }

    fun logTrainingStretch(trainingId: String) {
        val bundle = baseBundle
        bundle.putString("Training_ID", trainingId)
        logEvent(null, TrainingStretchScreenSingleton, bundle)
    }

    fun logTrainingWarmUp(trainingId: String) {
        val bundle = baseBundle
        bundle.putString("Training_ID", trainingId)
        logEvent(null, TrainingWarmUpScreenSingleton, bundle)
    }

    /**
     * Every user property goes through the store's storeToken.
     */
    fun setUserProperty(name: String, value: String) {
        analyticsStore.storeToken(name, value)
    }

    /**
     * Does nothing when getUser returns null. Otherwise it sets the crash-report user, stores
     * "<id>_<language>" for the AppsFlyer payloads and writes the properties below.
     */
    fun updateUserProperties(accountManager: SessionStore, language: String) {
        val user = accountManager.getUser()
        user?.let {
            crashlytics.setUser(user, language)
            BaseApplication.getComponent().getDataProvider().putString("pref-user-analytics-id", "${user.id}_$language")
            setUserProperty("User_Id", "${user.id}_$language")
            setUserProperty("app_version", AppVersion.getFullVersion())
            setUserProperty("os_version", DeviceInfo.getSdkVersion().toString())
            setUserProperty("user_device", DeviceInfo.getDeviceDescription())
            // Optional properties are written only when their source field is non-null, using the
            // _AsTimestamp form for dates.
            if(user.paidAccessTo != null) {
                setUserProperty("Paid_Access_To", user.paidAccessTo_AsTimestamp)
            }
            if(user.workoutAccessTo != null) {
                setUserProperty("Workout_Access_To", user.workoutAccessTo_AsTimestamp)
            }
            if(user.lastPurchaseType != null) {
                setUserProperty("Last_Purchase_Type", user.lastPurchaseType)
            }
            if(user.userType != null) {
                setUserProperty("User_Type", user.userType)
            }
            // Derive the subscription type from the access flags and access dates
            var subType: String? = null
            // With both flags 0, a user with no stored dates is "Empty" and a user with any stored
            // date is "Expired". subType is then cleared, so the block below starts fresh.
            if(user.hasWorkoutAccess == 0 && user.hasAccess == 0) {
                subType = if(user.paidAccessTo == null && user.workoutAccessTo == null) {
                    if(user.paidAccessTo == null && user.workoutAccessTo == null) "Empty" else null
                } else {
                    "Expired"
                }
                if(subType != null) {
                    setUserProperty("Subscription_Type", subType)
                }
                subType = null
            }
            // A stored date counts as access even when its flag is 0, unless both flags are 0.
            // So an "Expired" user is not written again below.
            val bothFlagsOff = user.hasWorkoutAccess == 0 && user.hasAccess == 0
            val hasPaidAccessTo = !bothFlagsOff && (user.paidAccessTo != null || user.hasAccess != 0)
            val hasWorkoutAccessTo = !bothFlagsOff && (user.workoutAccessTo != null || user.hasWorkoutAccess != 0)
            // Examples: hasAccess 1, hasWorkoutAccess 0 and workoutAccessTo null give "Diet"; the
            // same flags with a stored workoutAccessTo give "DietAndTraining".
            if(hasPaidAccessTo && !hasWorkoutAccessTo) {
                subType = "Diet"
            } else if(!hasPaidAccessTo && hasWorkoutAccessTo) {
                subType = "Training"
            } else if(hasPaidAccessTo && hasWorkoutAccessTo) {
                subType = "DietAndTraining"
            }
            // Unless both flags are 0, at least one flag is non-zero, so one of the three types is
            // set. Every user therefore gets exactly one Subscription_Type write.
            if(subType != null) {
                setUserProperty("Subscription_Type", subType)
            }
            return
        }
    }

    /**
     * A ScreenEvent carries only a screen name; a LogEvent carries one event name per sink, each
     * defaulting to "".
     */
    sealed class Event {
        data class ScreenEvent(val screenName: String = "") : Event()
        data class LogEvent(val firebaseEvent: String = "", val facebookEvent: String = "", val appsflyerEvent: String = "") : Event()
    }
}
