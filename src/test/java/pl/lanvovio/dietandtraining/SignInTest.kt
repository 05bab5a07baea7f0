/*
 * Tests the email sign-in screen and its links. The cases cover validation that stops an empty
 * email before any request, a refused and then an accepted password against the test backend, and
 * the Google button and the reset link. Each case builds a fresh LoginActivity from
 * LoginActivity2's intent and fills the bound fields through signIn. It reads the outcome from the
 * labels, the stored preferences and the shadow's started activities.
 */
package pl.lanvovio.dietandtraining

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginActivity
import pl.lanvovio.dietandtraining.ui.authentication.login.LoginActivity2
import pl.lanvovio.dietandtraining.ui.authentication.login.authErrorLabel
import pl.lanvovio.dietandtraining.ui.authentication.login.buttonSignIn
import pl.lanvovio.dietandtraining.ui.authentication.login.emailErrorLabel
import pl.lanvovio.dietandtraining.ui.authentication.login.inputEmail
import pl.lanvovio.dietandtraining.ui.authentication.login.inputPassword
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.ResetPasswordActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest : AppTest() {
    /**
     * Every call builds a new, fully set-up activity, so the refused and the accepted attempt in
     * one test share no screen state.
     */
    private fun login() = Robolectric.buildActivity(LoginActivity::class.java,
        LoginActivity2.createIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get()

    /**
     * Only the bound inputs are set. The click runs the screen's own validation and request.
     */
    private fun LoginActivity.signIn(email: String, password: String) {
        binding.inputEmail.setText(email)
        binding.inputPassword.setText(password)
        binding.buttonSignIn.performClick()
    }

    /** A finger's tap on the middle of [view] where the window shows it. */
    private fun tap(view: View) {
        // getLocationInWindow fills x and then y, so the tap point is the view's left and top plus
        // half its size. For example, a 200 by 80 view at (40, 600) is tapped at (140, 640).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // The events go to the root view, so they pass through hit testing as a real touch
            // would, instead of calling the target's listener directly.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        // Idling after the up event runs whatever the click posted.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun emptyEmailShowsFieldErrorWithoutRequest() {
        val activity = login()
        activity.signIn("", "secret")
        assertEquals(View.VISIBLE, activity.binding.emailErrorLabel.visibility)
        assertEquals(activity.getString(R.string.valid_empty), activity.binding.emailErrorLabel.text.toString())
        // No stored token shows that no session was saved.
        assertNull(BaseApplication.getComponent().getPreferences().token)
    }

    @Test
    fun registeredUserSignsInAndWrongPasswordIsRefused() {
        registerUser("ala@example.com", "secret1")
        val component = BaseApplication.getComponent()
        val refused = login()
        refused.signIn("ala@example.com", "wrong")
        // The error label appears only once the backend's refusal arrives, hence the wait.
        assertTrue(idleUntil { refused.binding.authErrorLabel.visibility == View.VISIBLE })
        assertEquals(refused.getString(R.string.error_wrong_email_or_password), refused.binding.authErrorLabel.text.toString())
        assertNull(component.getPreferences().token)

        val activity = login()
        activity.signIn("ala@example.com", "secret1")
        // The also block checks the class of the first started activity inside the wait, so a
        // wrong screen fails the test at once.
        assertTrue(idleUntil { shadowOf(activity).nextStartedActivity?.also { i ->
            assertEquals("pl.lanvovio.dietandtraining.ui.main.MainActivity", i.component?.className) } != null })
        val store = component.getPreferences()
        assertTrue(store.hasToken())
        assertEquals("ala@example.com", store.user.email)
        // The account's device set must equal exactly the one value that observeToken yields.
        assertEquals(setOf(store.observeToken().blockingGet()), backend.account("ala@example.com")!!.devices) // the push id
    }

    @Test
    fun googleButtonAndResetLinkOpenTheirFlows() {
        val activity = login()
        screenshot(activity, "sign-in")
        // The divider view carries the Google button's label, which is why it is the view tapped
        // next.
        assertEquals(activity.getString(R.string.start_google_button), (activity.binding.divider as TextView).text.toString())
        tap(activity.binding.divider)
        // The Google flow is started for a result; only its request code is checked.
        assertEquals(9001, shadowOf(activity).nextStartedActivityForResult.requestCode)
        // The container view leads to the reset-password screen.
        tap(activity.binding.container)
        assertEquals(ResetPasswordActivity::class.java.name, nextStarted(activity))
    }
}
