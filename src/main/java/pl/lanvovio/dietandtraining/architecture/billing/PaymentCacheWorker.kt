/*
 * Background worker that first waits for billing setup, then reads the pricing design style and
 * exit-offer config from remote config and stores both in preferences. It then fetches product
 * snapshots for the matching offer tag and caches whichever offers come back as stored objects.
 * The nested Factory carries the injected dependencies, so AppWorkerFactory can build the worker
 * from WorkManager's context and parameters.
 */
package pl.lanvovio.dietandtraining.architecture.billing

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import pl.lanvovio.dietandtraining.core.PreferencesStore
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider
import pl.lanvovio.dietandtraining.ui.pricing.PricingDesignStyle

class PaymentCacheWorker(
    private val preferences: PreferencesStore,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val paymentDelegate: PaymentDelegate,
    private val appContext: Context,
    workerParams: WorkerParameters
) : RxWorker(appContext, workerParams) {

    /**
     * The when must cover every PricingDesignStyle value. For example, YEARLY maps to the pricingB
     * tag.
     */
    private fun getPricingTag(style: PricingDesignStyle): String {
        return when (style) {
            PricingDesignStyle.MODERN -> "mobile:android:pricingA"
            PricingDesignStyle.YEARLY -> "mobile:android:pricingB"
        }
    }

    override fun createWork(): Single<Result> {
        // The setup result value is ignored, so the chain continues only once setup emits, and a
        // setup error fails the work.
        return paymentDelegate.initWithSetupResult(null, appContext).flatMap {
            // zipWith pairs the first style with the first description. Single.fromObservable then
            // requires exactly one pair and signals an error if there are none or more than one.
            Single.fromObservable(remoteConfigProvider.getPricing().zipWith(
                remoteConfigProvider.getDescription(),
                BiFunction<PricingDesignStyle, String, Pair<PricingDesignStyle, String>> { designStyle, specialOfferConfig ->
                    return@BiFunction Pair(designStyle, specialOfferConfig)
                }
            )).flatMap {
                val offerName = getPricingTag(it.first)
                // Both config values are saved before the snapshot fetch, so they stay stored even
                // if the fetch fails.
                preferences.putString("pref_pricing_design_style", it.first.value)
                preferences.putString("pref_exit_offer_variant", it.second)
                // The first element of the returned pair is the normal offer and the second is the
                // exit offer. Either may be null, and a null one is simply not cached.
                paymentDelegate.fetchProductSnapshot(offerName, it.second).map { pair ->
                    pair.first?.also { normalOffer ->
                        preferences.putStoredObject("pref_pricing_data", normalOffer)
                    }
                    pair.second?.also { specialOffer ->
                        preferences.putStoredObject("pref_pricing_exit_offer_data", specialOffer)
                    }
                    // Success is reported whether or not any offer was cached.
                    Result.success()
                }
            }
        }
    }

    class Factory(
        private val preferences: PreferencesStore,
        private val remoteConfigProvider: RemoteConfigProvider,
        private val paymentDelegate: PaymentDelegate
    ) : ChildWorkerFactory {
        /**
         * A new worker is built on each call, sharing the factory's injected dependencies.
         */
        override fun create(appContext: Context, params: WorkerParameters): RxWorker {
            return PaymentCacheWorker(preferences, remoteConfigProvider, paymentDelegate, appContext, params)
        }
    }
}
