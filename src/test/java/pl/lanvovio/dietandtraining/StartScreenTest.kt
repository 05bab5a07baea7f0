package pl.lanvovio.dietandtraining

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ui.start.BaseStartActivity
import pl.lanvovio.dietandtraining.ui.start.StartActivity

@RunWith(RobolectricTestRunner::class)
class StartScreenTest : AppTest() {
    @Test
    fun tutorialPagesThenSignInChainsToOnboarding() {
        val activity = Robolectric.buildActivity(StartActivity::class.java,
            BaseStartActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        repeat(3) { activity.binding.buttonNext.performClick(); idleUntil(500) { false } }
        assertEquals(3, activity.binding.viewPager.currentItem)
        assertEquals(activity.getString(R.string.on_boarding_start_diet), activity.binding.buttonNext.text.toString())

        activity.binding.signInButton.performClick()
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals("pl.lanvovio.dietandtraining.ui.authentication.login.LoginActivity", login.intent.component?.className)
        assertEquals(1337, login.requestCode)

        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null)
        val onboarding = shadowOf(activity).nextStartedActivityForResult
        assertEquals("pl.lanvovio.dietandtraining.ui.onboarding.OnboardingActivity", onboarding.intent.component?.className)
        assertEquals(1335, onboarding.requestCode)
    }
}
