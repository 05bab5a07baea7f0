/*
 * Checks that changing a program's intensity is saved. Choosing the third intensity option and
 * saving sends "high" to the server, and the activity finishes with RESULT_OK and
 * "extra-changed-intensity" set. The day's workout is then expected to be in Realm with the
 * backend's title.
 */
package pl.lanvovio.dietandtraining

import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.data.database.realm.WorkoutDetailsEntity
import pl.lanvovio.dietandtraining.ui.trainings.program.settings.container.ProgramSettingsActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class ProgramSettingsTest : AppTest() {

    @Test
    fun changedIntensityGoesToTheServerAndReloadsTheDay() {
        signedIn(backend, "intensity@test.local")
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(ProgramSettingsActivity::class.java,
            ProgramSettingsActivity.newIntent(app, "2026-11-30")).setup().get()
        // The child at index 2 of the intensity group is the option the backend receives as
        // "high".
        settings.findViewById<ViewGroup>(R.id.ll_intensity).getChildAt(2).performClick()
        screenshot(settings, "program-settings")
        settings.findViewById<View>(R.id.bt_save_changes).performClick()
        assertTrue(idleUntil { backend.account("intensity@test.local")!!.intensity == "high" })
        assertTrue(idleUntil { settings.isFinishing })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(settings).resultCode)
        // The result extra tells the caller that the intensity changed, so it can reload.
        assertTrue(shadowOf(settings).resultIntent.getBooleanExtra("extra-changed-intensity", false))
        // The day is read from the default Realm by date; its title shows that the day was
        // reloaded after the save.
        val day = io.realm.Realm.getDefaultInstance().where(WorkoutDetailsEntity::class.java).equalTo("date", "2026-11-30").findFirst()
        assertEquals("Full body", day?.title)
    }
}
