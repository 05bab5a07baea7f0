/*
 * Tests sign-up and sign-in through Google and Facebook tokens. googleSignIn and facebookSignUp
 * set the account that the SDK hands back, then click the app's button. Each takes the activity
 * started for a result and returns that request's own intent as a RESULT_OK result, so the app
 * receives the account without a real sign-in screen. The tests then check the account the backend
 * created and the started main screen. They also cover a cancelled sign-in and a repeated sign-up.
 */
package pl.lanvovio.dietandtraining

import android.app.Activity
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginActivity
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginActivity2
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterActivity
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterScreen2
import pl.lanvovio.dietandtraining.ui.authentication.register.progress
import pl.lanvovio.dietandtraining.ui.authentication.register.checkBoxTerms

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SocialSignInTest : AppTest() {
    /**
     * The main screen's class name, compared with what nextStarted returns.
     */
    private val main = "pl.lanvovio.dietandtraining.ui.main.MainActivity"

    /** The Google sign-in screen (stand-in) answers with the set account. */
    private fun Activity.googleSignIn(click: () -> Unit) {
        // The account is set before the click, so the result returned below carries this token and
        // email.
        GoogleSignIn.signInWith("google-token-1", "gosia@example.com")
        click()
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(9001, request.requestCode)
        // The request's own intent is passed back as the result data.
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, request.intent)
    }

    @Test
    fun googleTokenRegistersThenSignsIn() {
        val app = RuntimeEnvironment.getApplication()
        val register = Robolectric.buildActivity(RegisterActivity::class.java, RegisterScreen2.createIntent(app)).setup().get()
        // Terms are ticked first, as for an email sign-up.
        register.binding.checkBoxTerms.isChecked = true
        register.googleSignIn { register.binding.clientButton.performClick() }
        val store = BaseApplication.getComponent().getPreferences()
        assertTrue(idleUntil { nextStarted(register) == main })
        val email = store.user.email
        // The stored email comes with a "google-" prefix rather than being the address set for the
        // account.
        assertTrue(email.startsWith("google-"))
        assertEquals(1, backend.account(email)!!.devices.size)

        // Clearing the store signs the user out, so the following login has to rebuild the session
        // from the token.
        store.clear()
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity2.createIntent(app)).setup().get()
        login.binding.divider.performClick() // cancelled: the sign-in screen stays open
        // A cancelled result carries no data.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(!login.isFinishing && nextStarted(login) == null)
        screenshot(login, "login_google_cancelled")
        // Signing in again with the same token reaches the account created above, which the same
        // stored email shows.
        login.googleSignIn { login.binding.divider.performClick() }
        assertTrue(idleUntil { nextStarted(login) == main })
        assertEquals(email, store.user.email)
    }

    /**
     * Each call builds a fresh register screen, while the backend keeps any account made by an
     * earlier call.
     */
    private fun facebookSignUp() = Robolectric.buildActivity(RegisterActivity::class.java,
            RegisterScreen2.createIntent(RuntimeEnvironment.getApplication())).setup().get().also { register ->
        register.binding.checkBoxTerms.isChecked = true
        LoginManager.signInWith("facebook-token-1", "facebook-user-1")
        register.binding.facebookButton.performClick()
        val request = shadowOf(register).nextStartedActivityForResult
        shadowOf(register).receiveResult(request.intent, Activity.RESULT_OK, request.intent)
    }

    @Test
    fun facebookTokenRegistersAndOpensMain() {
        val register = facebookSignUp()
        assertTrue(idleUntil { nextStarted(register) == main })
        val email = BaseApplication.getComponent().getPreferences().user.email
        assertTrue(email.startsWith("facebook-"))
        assertEquals(1, backend.account(email)!!.devices.size)

        // A second sign-up with the same Facebook token is refused and stays on the register
        // screen.
        val again = facebookSignUp() // the same account a second time: the app's sign-up error
        assertTrue(idleUntil { again.binding.authErrorLabel.text.toString() == again.getString(R.string.social_register_error) })
        assertNull(nextStarted(again))
        // The progress view must end GONE, not left spinning beside the error.
        assertEquals(android.view.View.GONE, again.binding.progress.visibility) // the spinner stops with the error
        screenshot(again, "register_social_again")
    }
}
