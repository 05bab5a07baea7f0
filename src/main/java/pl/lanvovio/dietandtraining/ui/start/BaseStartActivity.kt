/*
 * Base start screen that ties an injected presenter to the activity lifecycle and carries out the
 * presenter's navigation requests by launching the login, registration, pricing, onboarding or
 * main screen. Each launch uses a request code from 1334 to 1338, and the subclass's
 * onActivityResult matches on those same codes, so both sides must change together. The companion
 * builds intents that carry a SplashTarget and optional string extras into StartActivity.
 */
package pl.lanvovio.dietandtraining.ui.start

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.locale.LocaleManager
import pl.lanvovio.dietandtraining.json.navigation.startActivityAndFinish
import pl.lanvovio.dietandtraining.json.navigation.startActivityForResultWithTransition
import pl.lanvovio.dietandtraining.mvp.BaseActivity
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginActivity2
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterScreen2
import pl.lanvovio.dietandtraining.ui.main.MainScreen
import pl.lanvovio.dietandtraining.ui.main.PricingForwardingRequest
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingActivity
import pl.lanvovio.dietandtraining.ui.pricing.PricingActivity
import pl.lanvovio.dietandtraining.ui.splash.SplashTarget

@SuppressLint("Registered")
abstract class BaseStartActivity : BaseActivity<StartView>(), StartView {

    @Inject
    lateinit var presenter: StartPresenter

    @Inject
    lateinit var languageManager: LocaleManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before injection, so it reaches the locale manager through the component; the
        // injected field is not yet set.
        BaseApplication.getComponent().getLanguageManager().wrapContext(baseContext)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        // Must come before attachPresenter, because presenter is lateinit and reading it earlier
        // throws UninitializedPropertyAccessException.
        BaseApplication.getComponent().injectStartView(this)

        attachPresenter(presenter)
        presenter.saveAppInfo()
        presenter.handleDynamicAction()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Intents delivered to an already running instance get their dynamic action handled here
        // as well.
        presenter.handleDynamicAction()
    }

    override fun onPause() {
        // Releases presenter work before the platform pause, pairing with start() in onResume.
        presenter.release()
        super.onPause()
    }

    override fun onBackPressed() {
        // super is not called, so Back moves the presenter to its previous page instead of
        // finishing the activity.
        presenter.goToPreviousPage()
    }

    override fun onRestart() {
        super.onRestart()
        presenter.showLoggedInContent()
    }

    /**
     * Left empty here; StartActivity overrides it to swap the progress indicator and page content.
     */
    override fun setTimerRunning(running: Boolean) {

    }

    override fun onResume() {
        super.onResume()
        presenter.start()
        setImmersiveMode()
        setTransparentTheme()
    }

    override fun finish() {
        super.finish()
        // Applied after finishing so the closing transition fades like the opening one.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    open fun openLogin() {
        startActivityForResult(LoginActivity2.createIntent(this), 1337)
    }

    override fun showRegistration() {
        startActivityForResult(RegisterScreen2.createIntent(this), 1338)
    }

    override fun startPricingActivity(pricingForwardingRequest: PricingForwardingRequest) {
        val intent = PricingActivity.createForwardingIntent(this, pricingForwardingRequest)
        startActivityForResult(intent, 1334)
    }

    override fun navigateToMain() {
        val intent = OnboardingActivity.createIntent(this)
        startActivityForResultWithTransition(this, intent, 1335)
    }

    override fun openAccountScreen() {
        val intent = MainScreen.createIntent(this)
        startActivityAndFinish(this, intent)
    }

    companion object {

        fun createIntent(context: Context, action: SplashTarget = SplashTarget.NOTHING,
                         parameter: String? = null, additionalParameter: String? = null,
                         clearStack: Boolean = false): Intent {
            // Always targets StartActivity, whichever caller builds it.
            val intent = Intent(context, StartActivity::class.java)
            intent.putExtra("extra_dynamic_action", action)
            // Null parameters are left out of the extras entirely.
            if (parameter != null) intent.putExtra("extra_parameter", parameter)
            if (additionalParameter != null) intent.putExtra("extra_additional_parameter", additionalParameter)
            if (clearStack) {
                // Starts a new task and clears the old one, so the start screen is the only
                // activity left.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            return intent
        }

        // A landing target opens the start screen, which goes on to pricing or the special offer.
        fun createIntent(context: Context, target: SplashTarget, specialOfferId: String?, isLanding: Boolean) =
            createIntent(context, target, specialOfferId)

        /**
         * Passes productVersionCode as extra_parameter and conversion as
         * extra_additional_parameter.
         */
        fun createPricingIntent(context: Context, target: SplashTarget, productVersionCode: String?,
                                conversion: String?, isLanding: Boolean) =
            createIntent(context, target, productVersionCode, conversion)

    }

}
