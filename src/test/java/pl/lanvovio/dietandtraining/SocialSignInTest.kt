package pl.lanvovio.dietandtraining

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginActivity
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginActivity2
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterActivity
import pl.lanvovio.dietandtraining.ui.authentication.register.RegisterScreen2
import pl.lanvovio.dietandtraining.ui.authentication.register.checkBoxTerms

@RunWith(RobolectricTestRunner::class)
class SocialSignInTest : AppTest() {
    private val main = "pl.lanvovio.dietandtraining.ui.main.MainActivity"

    /** The Google sign-in screen (stand-in) answers with the set account. */
    private fun Activity.googleSignIn(click: () -> Unit) {
        GoogleSignIn.signInWith("google-token-1", "gosia@example.com")
        click()
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(9001, request.requestCode)
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, request.intent)
    }

    @Test
    fun googleTokenRegistersThenSignsIn() {
        val app = RuntimeEnvironment.getApplication()
        val register = Robolectric.buildActivity(RegisterActivity::class.java, RegisterScreen2.createIntent(app)).setup().get()
        register.binding.checkBoxTerms.isChecked = true
        register.googleSignIn { register.binding.clientButton.performClick() }
        val store = BaseApplication.getComponent().getPreferences()
        assertTrue(idleUntil { nextStarted(register) == main })
        assertEquals("google-1@accounts.local", store.user.email)
        assertEquals(1, backend.account("google-1@accounts.local")!!.devices.size)

        store.clear()
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity2.createIntent(app)).setup().get()
        login.googleSignIn { login.binding.divider.performClick() }
        assertTrue(idleUntil { nextStarted(login) == main })
        assertEquals("google-1@accounts.local", store.user.email)
    }
}
