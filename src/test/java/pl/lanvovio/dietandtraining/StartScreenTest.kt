/*
 * Drives the start screen under Robolectric through its tutorial pager, its sign-in and sign-up
 * buttons, its language dialog and a special-offer landing. Each test builds StartActivity from
 * BaseStartActivity.createIntent. It then reads each screen started for result with
 * nextStartedActivityForResult and checks its class name and request code. Robolectric does not
 * pass results between activities, so each test hands a result back by calling receiveResult with
 * that same intent. The start screen then starts the next screen in the chain: login or
 * onboarding, then loading, pricing and register.
 */
package pl.lanvovio.dietandtraining

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import android.view.View
import android.widget.Button
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStoreStandIn
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric.buildActivity
import pl.lanvovio.dietandtraining.ui.loading.LoadingActivity
import pl.lanvovio.dietandtraining.ui.onboarding.OnboardingActivity
import pl.lanvovio.dietandtraining.ui.start.BaseStartActivity
import pl.lanvovio.dietandtraining.ui.start.StartActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenTest : AppTest() {
    @Test
    fun tutorialPagesThenSignInChainsToOnboarding() {
        val activity = Robolectric.buildActivity(StartActivity::class.java,
            BaseStartActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        // A Next press scrolls the tutorial a whole page within the pager's 2 s scroll (a frame drawn then).
        activity.binding.buttonNext.performClick()
        // The looper runs 2500 ms, which is longer than the 2 s scroll, so the page has settled
        // before the screenshot and the scroll check.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        screenshot(activity, "start")
        // One full page has scrolled exactly when scrollX equals the pager's width, so this shows
        // the first press moved from page 0 to page 1.
        assertEquals(activity.binding.viewPager.width, activity.binding.viewPager.scrollX)
        // Two more presses, each followed by 500 ms of idling, move the pager from page 1 to page
        // 3.
        repeat(2) { activity.binding.buttonNext.performClick(); idleUntil(500) { false } }
        // Page index 3 is the last page reached in this test, and the Next button there shows the
        // start-diet label instead.
        assertEquals(3, activity.binding.viewPager.currentItem)
        assertEquals(activity.getString(R.string.on_boarding_start_diet), activity.binding.buttonNext.text.toString())

        activity.binding.signInButton.performClick()
        // The sign-in button starts LoginActivity for a result with request code 1337.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals("pl.lanvovio.dietandtraining.ui.authentication.login.LoginActivity", login.intent.component?.className)
        assertEquals(1337, login.requestCode)

        // Login reports RESULT_OK, so the start screen goes straight on to onboarding with code
        // 1335, the same code that the last tutorial page uses in the next test.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null)
        val onboarding = shadowOf(activity).nextStartedActivityForResult
        assertEquals("pl.lanvovio.dietandtraining.ui.onboarding.OnboardingActivity", onboarding.intent.component?.className)
        assertEquals(1335, onboarding.requestCode)
    }

    @Test
    fun lastPageRunsOnboardingLoadingThenPricingThenRegister() {
        val start = Robolectric.buildActivity(StartActivity::class.java,
            BaseStartActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        // Three presses reach the last page, as the test above shows, and the fourth press, made
        // on the last page, starts onboarding.
        repeat(4) { start.binding.buttonNext.performClick(); idleUntil(300) { false } }
        val onboarding = shadowOf(start).nextStartedActivityForResult
        assertEquals(1335, onboarding.requestCode)

        // The onboarding screen logs the finished tutorial and hands the chain on.
        val onboardingScreen = buildActivity(OnboardingActivity::class.java, onboarding.intent).setup().get()
        // Onboarding finishes and sets RESULT_OK during setup(), so no input is needed. The test
        // still has to deliver that result to the start screen by hand.
        assertTrue(onboardingScreen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(onboardingScreen).resultCode)
        shadowOf(start).receiveResult(onboarding.intent, Activity.RESULT_OK, null)
        val loading = shadowOf(start).nextStartedActivityForResult
        assertEquals(LoadingActivity::class.java.name, loading.intent.component?.className)
        // Loading follows onboarding with request code 1336.
        assertEquals(1336, loading.requestCode)

        // The loading screen counts up to 99% before it finishes.
        val loadingScreen = buildActivity(LoadingActivity::class.java, loading.intent).setup().get()
        val counter = loadingScreen.findViewById<TextView>(R.id.progress_text)
        // The counter is expected to pass through 50% while the screen is still open, so the
        // loading screen does not finish before it counts.
        assertTrue(idleUntil { counter.text.toString() == "50%" })
        assertTrue(!loadingScreen.isFinishing)
        assertTrue(idleUntil { loadingScreen.isFinishing })
        // The count stops at 99%, not 100%, when the loading screen finishes with RESULT_OK.
        assertEquals("99%", counter.text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(loadingScreen).resultCode)

        shadowOf(start).receiveResult(loading.intent, Activity.RESULT_OK, null)
        val pricing = shadowOf(start).nextStartedActivityForResult
        assertEquals("pl.lanvovio.dietandtraining.ui.pricing.PricingActivity", pricing.intent.component?.className)
        // After loading comes pricing with code 1334, and after pricing comes register with code
        // 1338.
        assertEquals(1334, pricing.requestCode)
        shadowOf(start).receiveResult(pricing.intent, Activity.RESULT_OK, null)
        val register = shadowOf(start).nextStartedActivityForResult
        assertEquals("pl.lanvovio.dietandtraining.ui.authentication.register.RegisterActivity", register.intent.component?.className)
        assertEquals(1338, register.requestCode)
    }

    @Test
    fun languageChoiceRecreatesStartScreenInThatLanguage() {
        val app = RuntimeEnvironment.getApplication()
        // A language saved earlier that this build has no host for: the dialog offers the hosted ones.
        app.getSharedPreferences("prefs", 0).edit().putString("pref-lang", "en").commit()
        val controller = Robolectric.buildActivity(StartActivity::class.java, BaseStartActivity.createIntent(app)).setup()
        val before = controller.get()
        // The saved "en" is applied to the activity's configuration even though the dialog lists
        // only the hosted languages.
        assertEquals("en", before.resources.configuration.locales[0].language)
        before.findViewById<Button>(R.id.change_lang).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The first radio button in the dialog is the Polish entry, labelled with its own name,
        // "Polski".
        val polish = dialog.findViewById<RadioGroup>(R.id.radio_group)!!.getChildAt(0) as RadioButton
        assertEquals("Polski", polish.text.toString())
        polish.isChecked = true
        // Confirming the choice recreates the activity, and the 500 ms of idling lets that
        // recreation run before the test checks the result.
        dialog.findViewById<Button>(R.id.button)!!.performClick()
        idleUntil(500) { false }
        val after = controller.get()
        // The controller now holds a new activity instance, which shows the screen was recreated
        // rather than changed in place.
        assertTrue(after !== before)
        assertEquals("pl", after.resources.configuration.locales[0].language)
        // The language button shows the name of the language now in use.
        assertEquals("Polski", after.findViewById<Button>(R.id.change_lang).text.toString())
    }

    @Test
    fun signUpShowsOnlyForAnExistingStoreSubscription() {
        val app = RuntimeEnvironment.getApplication()
        val unpaid = Robolectric.buildActivity(StartActivity::class.java, BaseStartActivity.createIntent(app)).setup().get()
        idleUntil(1500) { false }
        // With no owned purchase, the sign-up button is still INVISIBLE after 1.5 s of idling.
        assertEquals(View.INVISIBLE, unpaid.binding.signUpButton.visibility)

        // An acknowledged subscription (purchaseState 0) is added to PlayStoreStandIn before the
        // second screen is built, so that screen's purchase query finds it.
        PlayStoreStandIn.addOwnedPurchase(BillingClient.SkuType.SUBS, """{"orderId":"GPA.2","productId":"subscription_quarterly",
            "purchaseToken":"owned-token","purchaseState":0,"purchaseTime":1,"acknowledged":true}""")
        try {
            val paid = Robolectric.buildActivity(StartActivity::class.java, BaseStartActivity.createIntent(app)).setup().get()
            // Once the owned subscription is found, sign-up becomes VISIBLE, and the test waits
            // for that.
            assertTrue(idleUntil { paid.binding.signUpButton.visibility == View.VISIBLE })
            paid.binding.signUpButton.performClick()
            // Sign-up opens register with code 1338, the same code register gets after pricing.
            assertEquals(1338, shadowOf(paid).nextStartedActivityForResult.requestCode)
        } finally {
            // The purchase is removed in finally, so later tests start with no subscription even
            // if an assertion above fails.
            PlayStoreStandIn.reset()
        }
    }

    @Test
    fun specialOfferLandingOpensPricingWithThatOffer() {
        val intent = BaseStartActivity.createIntent(RuntimeEnvironment.getApplication(),
            pl.lanvovio.dietandtraining.ui.splash.SplashTarget.SPECIAL_OFFER, "summer", isLanding = true)
        val start = Robolectric.buildActivity(StartActivity::class.java, intent).setup().get()
        // A landing intent with the SPECIAL_OFFER target starts pricing during setup() alone,
        // without any button press.
        val pricing = shadowOf(start).nextStartedActivityForResult
        assertEquals(1334, pricing.requestCode)
        // The offer reaches pricing as a serializable PricingForwardingRequest under
        // "extra_forwarding_request", carrying the flag and the "summer" tag.
        val request = pricing.intent.getSerializableExtra("extra_forwarding_request") as pl.lanvovio.dietandtraining.ui.main.PricingForwardingRequest
        assertTrue(request.showSpecialOffer)
        assertEquals("summer", request.specialOfferTag)
    }
}
