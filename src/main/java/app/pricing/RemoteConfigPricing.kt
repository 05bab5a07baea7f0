package app.pricing

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import m.a.k_2
import pl.lanvovio.dietandtraining.config.AppVariant
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider
import pl.lanvovio.dietandtraining.locale.LocaleManager
import pl.lanvovio.dietandtraining.ui.pricing.PricingDesignStyle

class RemoteConfigPricing(
    private val remoteConfig: FirebaseRemoteConfig,
    private val languageManager: LocaleManager,
) : RemoteConfigProvider {
    override fun getPricing(): k_2<PricingDesignStyle> = k_2.f { emitter ->
        remoteConfig
            .fetch(3600)
            .addOnCompleteListener { task: Task<Void> ->
                if (task.q()) {
                    remoteConfig.c()
                    val pricingVariant = remoteConfig.getString("android_pricing_variant")
                    // Only "modern" and "default" select MODERN; any other value, including an
                    // empty or unknown one, falls back to YEARLY.
                    val pricingStyle = when (pricingVariant) {
                        "modern", "default" -> PricingDesignStyle.MODERN
                        else -> PricingDesignStyle.YEARLY
                    }
                    emitter.d(pricingStyle)
                    emitter.a()
                } else {
                    // A failed fetch still yields YEARLY, so the caller gets a style on every
                    // outcome.
                    emitter.d(PricingDesignStyle.YEARLY)
                    emitter.a()
                }
            }
    }

    override fun getTitle(): k_2<String> = k_2.f { emitter ->
        remoteConfig
            .f()
            .addOnCompleteListener { task ->
                if (task.q()) {
                    val label = remoteConfig.getString("pricing_users_count")
                    emitter.d(label)
                }
                // Reached on both branches; when the check fails, no label is passed to d first.
                emitter.a()
            }
    }

    override fun getSubtitle(): k_2<String> = k_2.f { emitter ->
        val url = remoteConfig.getString("android_force_update_store_url")
        emitter.d(url)
        emitter.a()
    }

    override fun getDescription(): k_2<String> = k_2.f { emitter ->
        remoteConfig
            .f()
            .addOnCompleteListener { task ->
                if (task.q()) {
                    // The key is the language code, an underscore, then AppVariant.key(); for
                    // example "pl" gives "pl_" followed by that key.
                    val description = remoteConfig.getString(
                        languageManager.language.lang + "_" +
                                AppVariant.key(),
                    )
                    emitter.d(description)
                }
                emitter.a()
            }
    }

    override fun getVersionCode(): k_2<Int> {
        return k_2.f { emitter ->
            val versionCode: Int = remoteConfig.i("android_force_update_version_code").toInt()
            emitter.d(versionCode)
            emitter.a()
        }
    }
}
