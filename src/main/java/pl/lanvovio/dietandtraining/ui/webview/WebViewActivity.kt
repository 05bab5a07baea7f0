/*
 * Shows a single WebViewFragment2 with its toolbar hidden, loading the URL passed in the intent
 * extra. Callers build that intent with createIntent for a raw URL, or with createPageIntent,
 * which turns a WebPage into a locale-aware address. onCreate runs dependency injection first,
 * then sets up the status bar and inflates the layout. It then adds the fragment into the content
 * container, and the floating button closes the screen.
 */
package pl.lanvovio.dietandtraining.ui.webview

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import javax.inject.Inject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.binding.FloatingButtonLayoutBinding
import pl.lanvovio.dietandtraining.core.session.SessionStore
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.mvp.BaseView
import pl.lanvovio.dietandtraining.network.KnowledgePaths
import timber.log.Timber

class WebViewActivity : BaseActivity<BaseView>() {

    @Inject
    lateinit var navigator: SessionStore

    // Configuration overrides are not applied on API 21 and 22
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (Build.VERSION.SDK_INT in 21..22) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fills the lateinit navigator field, and reading it before this line throws.
        BaseApplication.getComponent().injectWebViewActivity(this)
        setupStatusBar()
        setImmersiveMode()
        setLightStatusBar(true)

        val binding = DataBindingUtil.setContentView<FloatingButtonLayoutBinding>(this, R.layout.activity_web_view)


        binding.fab.setOnClickListener { finish() }

        Timber.d("loading url : ${intent.getStringExtra("extra-url")}")

        val ft = supportFragmentManager.beginTransaction()
        // Because of the !!, an intent without the extra-url string crashes here, so start this
        // activity only through createIntent or createPageIntent.
        ft.add(R.id.content,
            WebViewFragment2.newInstanceHideToolbar(intent.getStringExtra(EXTRA_URL)!!, true))
        ft.commit()
    }

    companion object {
        private const val EXTRA_URL = "extra-url"

        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
        }

        fun createPageIntent(context: Context, page: WebPage): Intent {
            val hostManager = BaseApplication.getComponent().getLocaleManager()
            // Each WebPage maps to one KnowledgePaths entry, and because the when is exhaustive,
            // any new constant needs its own branch.
            val url = when (page) {
                WebPage.TERMS -> hostManager.buildUrl((KnowledgePaths.termsOfServicePath))
                WebPage.POLICY -> hostManager.buildUrl((KnowledgePaths.privacyPolicyPath))
                WebPage.PAYMENT -> hostManager.buildUrl((KnowledgePaths.paymentInfoPath))
            }
            return createIntent(context, url)
        }
    }

}
