/*
 * Wraps remote configuration values in RxJava Observables that each emit at most one value and
 * then complete. Pricing, title and description fetch from the remote config service and emit from
 * the Task completion listener, so subscribers receive values asynchronously. Subtitle and version
 * code read the locally active values at subscription without fetching. The description key
 * combines the current language with the app variant key.
 */
package app.pricing

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Observable
import pl.lanvovio.dietandtraining.config.AppVariant
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider
import pl.lanvovio.dietandtraining.locale.LocaleManager
import pl.lanvovio.dietandtraining.ui.pricing.PricingDesignStyle

class RemoteConfigPricing(
    private val remoteConfig: FirebaseRemoteConfig,
    private val languageManager: LocaleManager,
) : RemoteConfigProvider {
    override fun getPricing(): Observable<PricingDesignStyle> = Observable.create { emitter ->
        remoteConfig
            .fetch(3600)
            .addOnCompleteListener { task: Task<Void> ->
                if (task.isSuccessful) {
                    // Emission waits for activation to finish but ignores its outcome, so a failed
                    // activation still maps whatever values are currently active.
                    remoteConfig.activate().addOnCompleteListener {
                        val pricingVariant = remoteConfig.getString("android_pricing_variant")
                        // Only "modern" or "default" selects MODERN; any other string falls to
                        // YEARLY.
                        val pricingStyle = when (pricingVariant) {
                            "modern", "default" -> PricingDesignStyle.MODERN
                            else -> PricingDesignStyle.YEARLY
                        }
                        emitter.onNext(pricingStyle)
                        emitter.onComplete()
                    }
                } else {
                    // A failed fetch skips activation and emits YEARLY, the same fallback as an
                    // unrecognised variant.
                    emitter.onNext(PricingDesignStyle.YEARLY)
                    emitter.onComplete()
                }
            }
    }

    override fun getTitle(): Observable<String> = Observable.create { emitter ->
        remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val label = remoteConfig.getString("pricing_users_count")
                    emitter.onNext(label)
                }
                // Reached on both branches; when the check fails, no label is passed to onNext first.
                emitter.onComplete()
            }
    }

    override fun getSubtitle(): Observable<String> = Observable.create { emitter ->
        val url = remoteConfig.getString("android_force_update_store_url")
        emitter.onNext(url)
        emitter.onComplete()
    }

    override fun getDescription(): Observable<String> = Observable.create { emitter ->
        remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The key is the language code, an underscore, then the variant key; for
                    // example, language "pl" with variant key "x" reads "pl_x".
                    val description = remoteConfig.getString(
                        languageManager.language.lang + "_" +
                                AppVariant.key(),
                    )
                    emitter.onNext(description)
                }
                emitter.onComplete()
            }
    }

    override fun getVersionCode(): Observable<Int> {
        return Observable.create { emitter ->
            val versionCode: Int = remoteConfig.getLong("android_force_update_version_code").toInt()
            emitter.onNext(versionCode)
            emitter.onComplete()
        }
    }
}
