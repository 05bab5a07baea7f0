/*
 * Shows the splash screen and then routes onward. After a fixed delay the presenter picks the main
 * or start screen, while a resolved dynamic link can route straight to pricing, a special offer or
 * the main screen. onCreate injects dependencies, applies language and fullscreen settings,
 * attaches the presenter, and starts both the link observation and the timer. Opening the main
 * screen carries push extras and deep-link data from the launching intent. onDestroy cancels the
 * timer and the link subscription.
 */
package pl.lanvovio.dietandtraining.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.ActivitySplashBinding
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker
import pl.lanvovio.dietandtraining.json.config.BuildFlavor
import pl.lanvovio.dietandtraining.locale.LocaleManager
import pl.lanvovio.dietandtraining.json.navigation.startActivityAndFinish
import pl.lanvovio.dietandtraining.network.HostManager
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.ui.main.DeepLinkScreen
import pl.lanvovio.dietandtraining.ui.main.MainScreen
import pl.lanvovio.dietandtraining.ui.start.BaseStartActivity
import app.stickers.StickerIndexJobService

open class SplashActivity : BaseActivity<SplashView>(), SplashView {

    @Inject
    lateinit var languageManager: LocaleManager

    @Inject
    lateinit var remoteConfig: HostManager

    @Inject
    lateinit var analyticManager: AnalyticsTracker

    @Inject
    lateinit var presenter: SplashPresenter

    private var splashJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, because the lateinit fields below throw if they are read
        // before they are set.
        BaseApplication
            .getComponent()
            .injectSplashActivity(this)

        languageManager.applyLanguage(this, languageManager.language)
        setFullscreenTheme()
        setImmersiveMode()

        // Enqueues sticker indexing only when both the tablet and landscape flags hold.
        if (BuildFlavor.isTablet() && BuildFlavor.isLandscape()) {
            StickerIndexJobService.enqueueWork(this, Intent())
        }

        attachPresenter(presenter)
        val binding: ActivitySplashBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        presenter.observeDynamicLink(this)
        holdUserOnSplashScreen()
    }

    /**
     * Routing delay in milliseconds, 2000 by default; the method is open so subclasses can change
     * it.
     */
    open fun getSplashDelayMillis(): Long = 2000

    private fun holdUserOnSplashScreen() {
        // Waits on the IO dispatcher, then switches to the main thread, because routing starts
        // activities through the view. The job is kept so onDestroy can stop a delayed routing
        // after the activity is gone.
        splashJob = CoroutineScope(Dispatchers.IO).launch {
            delay(getSplashDelayMillis())
            withContext(Dispatchers.Main) {
                presenter.proceedToNextScreen()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        splashJob?.cancel()
        presenter.disposeSubscription()
    }

    override fun openMainScreen() {
        val intent = MainScreen.createIntent(this)
        // Push extras are copied first. As a result, a tab, subscreen or item id taken from the
        // deep link overwrites the same keys.
        copyPushExtras(intent)
        applyDataUriExtras(intent)

        startActivityAndFinish(intent)
    }

    private fun applyDataUriExtras(intent: Intent) {
        // Only hierarchical URIs are read, because getQueryParameter throws on opaque ones. An
        // absent or opaque URI adds nothing.
        if (getIntent().getData()?.let { it.isHierarchical == true } == true) {
            getIntent()
                .dataString
                ?.let { DeepLinkScreen.fromUrl(it) }
                ?.let {
                    intent.putExtra("PUSH_EXTRA_TAB", it.tabId)
                    it.subScreen?.let { tab ->
                        intent.putExtra("push_extra_subscreen", tab)
                    }
                    // Only the first parameter key is used, and its query value becomes the item
                    // id. A missing parameter adds nothing.
                    it.parameterKeys?.let { queryKeys ->
                        getIntent()
                            .data
                            ?.getQueryParameter(queryKeys[0])
                            ?.let { id ->
                                intent.putExtra("push_extra_item_id", id)
                            }
                    }
                }
        }
    }

    private fun copyPushExtras(intent: Intent) {
        // Maps each plain launch extra to its push key. Absent extras are skipped.
        getIntent().getStringExtra("url")?.let {
            intent.putExtra("PUSH_EXTRA_URL", it)
        }
        getIntent().getStringExtra("tab")?.let {
            intent.putExtra("PUSH_EXTRA_TAB", it)
        }
        getIntent().getStringExtra("title")?.let {
            intent.putExtra("PUSH_EXTRA_TITLE", it)
        }
        getIntent().getStringExtra("id")?.let {
            intent.putExtra("push_extra_item_id", it)
        }
        getIntent().getStringExtra("subscreen")?.let {
            intent.putExtra("push_extra_subscreen", it)
        }
    }

    override fun openStartScreen() {
        startActivityAndFinish(BaseStartActivity.createIntent(this))
    }

    override fun openPricing() {
        var productVersionCode: String? = null
        var conversion: String? = null
        // Both values stay null unless the URI is hierarchical and PRICING has parameter keys.
        // With a single key, conversion stays null.
        getIntent().getData()?.takeIf { it.isHierarchical }?.let { uri ->
            DeepLinkScreen.PRICING.parameterKeys?.let { keys ->
                productVersionCode = uri.getQueryParameter(keys[0])
                if (keys.size > 1) {
                    conversion = uri.getQueryParameter(keys[1])
                }
            }
        }
        startActivityAndFinish(
            BaseStartActivity.createPricingIntent(
                context = this,
                target = SplashTarget.PRICING,
                productVersionCode = productVersionCode,
                conversion = conversion,
                isLanding = true
            )
        )
    }

    override fun openSpecialOffer() {
        // Null if the URI is missing or opaque, if there are no keys, or if the first key's
        // parameter is absent.
        val offerId = getIntent()
            .data?.takeIf { it.isHierarchical }
            ?.let { uri ->
                DeepLinkScreen.SPECIAL_OFFER.parameterKeys?.get(0)
                    ?.let { key ->
                        uri.getQueryParameter(key)
                    }
            }
        startActivityAndFinish(
            BaseStartActivity.createIntent(
                context = this,
                target = SplashTarget.SPECIAL_OFFER,
                specialOfferId = offerId,
                isLanding = true
            )
        )
    }
}
