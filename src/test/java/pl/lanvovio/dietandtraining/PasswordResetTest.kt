/*
 * Checks the password reset screen. For a registered email, pressing send makes the backend record
 * a reminder and shows a dialog. Dismissing that dialog finishes the activity with RESULT_OK and
 * the email under "key_email".
 */
package pl.lanvovio.dietandtraining

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.BaseResetPasswordActivity
import pl.lanvovio.dietandtraining.ui.authentication.resetpassword.ResetPasswordActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PasswordResetTest : AppTest() {
    @Test
    fun resetForKnownEmailReturnsItToSignIn() {
        registerUser("ola@example.com", "secret1")
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java,
            BaseResetPasswordActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        screenshot(activity, "password-reset")
        activity.binding.inputEmail.setText("ola@example.com")
        activity.binding.buttonSend.performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // reminded() must hold exactly this address, so a second or different reminder fails the
        // test.
        assertEquals(listOf("ola@example.com"), backend.reminded())
        ShadowDialog.getLatestDialog().dismiss()
        // The wait's result is not asserted; the checks on the result code and extra below fail if
        // the activity did not finish.
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("ola@example.com", shadowOf(activity).resultIntent.getStringExtra("key_email"))
    }
}
