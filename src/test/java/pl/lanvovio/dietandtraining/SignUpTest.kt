/*
 * Tests registration with email. The cases are a successful sign-up that also links a subscription
 * the store account already holds, refusal for unticked terms and a malformed email, the message
 * shown when the backend is unreachable, and the onboarding gender reaching the new account.
 * signUp builds RegisterActivity from RegisterScreen2's intent, fills every field and clicks Sign
 * up. Each test therefore only chooses inputs, then checks the backend's account and the app's
 * stores. The screen is fixed at 360 by 640 dp.
 */
package pl.lanvovio.dietandtraining

import android.view.View
import androidx.preference.PreferenceManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterActivity
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterScreen2
import pl.lanvovio.dietandtraining.ui.authentication.register.buttonSignUp
import pl.lanvovio.dietandtraining.ui.authentication.register.checkBoxTerms
import pl.lanvovio.dietandtraining.ui.authentication.register.inputEmail
import pl.lanvovio.dietandtraining.ui.authentication.register.inputName
import pl.lanvovio.dietandtraining.ui.authentication.register.inputPassword

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class SignUpTest : AppTest() {
    /**
     * Owned purchases are reset after each test, so a purchase added in one test is not seen by
     * the next.
     */
    @After fun emptyStore() = PlayStoreStandIn.reset()

    private fun signUp(name: String, email: String, password: String, terms: Boolean): RegisterActivity {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java,
            RegisterScreen2.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        activity.binding.inputName.setText(name)
        activity.binding.inputEmail.setText(email)
        activity.binding.inputPassword.setText(password)
        // Terms are set directly on the checkbox, not by a click.
        activity.binding.checkBoxTerms.isChecked = terms
        activity.binding.buttonSignUp.performClick()
        return activity
    }

    @Test
    fun emailSignUpCreatesAccountBindsStoredPurchaseAndOpensMain() {
        // A subscription the store account already holds (the test's own purchase, paid at the backend).
        PlayStoreStandIn.addOwnedPurchase(BillingClient.SkuType.SUBS, """{"orderId":"GPA.1","productId":"subscription_yearly",
            "purchaseToken":"paid-token","purchaseState":0,"purchaseTime":1,"acknowledged":true}""")
        // The purchase token is also marked paid at the backend, after which paidAccessTo is
        // expected to be set on the new account.
        backend.paidReceipts += "paid-token"
        val activity = signUp("Ola", "ula@example.com", "secret1", terms = true)
        assertTrue(idleUntil { nextStarted(activity) == "pl.lanvovio.dietandtraining.ui.main.MainActivity" })
        val account = backend.account("ula@example.com")!!
        assertEquals("Ola", account.name)
        // Exactly one device is registered for the new account.
        assertEquals(1, account.devices.size)
        assertNotNull(account.paidAccessTo)
        val store = BaseApplication.getComponent().getPreferences()
        assertEquals("ula@example.com", store.user.email)
        // The default shared preferences must record that registration completed.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref-user-registered", false))
    }

    @Test
    fun signUpWithoutTermsOrWithBadEmailIsRefused() {
        // The email has no dot after the @ and the terms are unticked. Both errors show at once:
        // the terms message in the shared auth label and the email message in its own field label.
        val activity = signUp("Ola", "ola@example", "secret1", terms = false)
        assertEquals(activity.getString(R.string.sign_up_check_terms), activity.binding.authErrorLabel.text.toString())
        assertEquals(View.VISIBLE, activity.binding.emailErrorLabel.visibility)
        assertEquals(activity.getString(R.string.valid_email), activity.binding.emailErrorLabel.text.toString())
        screenshot(activity, "sign-up")
        // The condition never holds, so this only runs out its 500 limit and its result is
        // ignored. Any stray request then has time to reach the backend before the absence of an
        // account is checked.
        idleUntil(500) { false }
        assertNull(backend.account("ola@example"))
    }

    @Test
    fun signUpWithoutNetworkTellsTheUser() {
        backend.reachable = false
        try {
            val activity = signUp("Ola", "net@example.com", "secret1", terms = true)
            // An unreachable backend shows the same error text that the social sign-up flow uses.
            assertTrue(idleUntil { activity.binding.authErrorLabel.text.toString() == activity.getString(R.string.social_register_error) })
        } finally {
            // This runs even if the wait fails, so later code sees the backend reachable again.
            backend.reachable = true
        }
    }

    @Test
    fun signUpSendsTheGenderStoredByOnboarding() {
        // Onboarding's gender and goal are stored as JSON under "Gender" in the "prefs" file.
        // commit writes them synchronously before the screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit()
            .putString("Gender", """{"gender":"MALE","goal":"WEIGHT_REDUCTION"}""").commit()
        val activity = signUp("Jan", "jan@example.com", "secret1", terms = true)
        assertTrue(idleUntil { nextStarted(activity) == "pl.lanvovio.dietandtraining.ui.main.MainActivity" })
        // A MALE gender reaches the account as isFemale 0.
        assertEquals(0, backend.account("jan@example.com")!!.isFemale)
    }
}
