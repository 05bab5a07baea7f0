package pl.lanvovio.dietandtraining

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.api.training.DayPlanLoader
import pl.lanvovio.dietandtraining.data.database.DayDownloader
import pl.lanvovio.dietandtraining.data.database.WorkoutStore
import pl.lanvovio.dietandtraining.data.database.realm.WorkoutDetailsEntity
import pl.lanvovio.dietandtraining.ui.player.container.PlayerActivity
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PlayerTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The day's plan from the backend into the store (as the settings' plan reload does) and its media downloaded. */
    private fun dayReady(date: String) {
        val component = BaseApplication.getComponent()
        val loader = component.javaClass.getDeclaredMethod("getGraphRepository").apply { isAccessible = true }.invoke(component) as DayPlanLoader
        var stored = false
        loader.loadDayPlan(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date)!!, {
            WorkoutStore(app, null).upsertWorkoutDetails(WorkoutDetailsEntity.Mapper.from(it.data)); stored = true }, {})
        assertTrue(idleUntil { stored })
        var downloaded = false
        DayDownloader(date, app.filesDir.absolutePath, false).apply {
            setListener(object : DayDownloader.DayDownloadListener {
                override fun onProgress(progress: Int, date: String) {}
                override fun onFinished(success: Boolean, date: String, progress: Int) { downloaded = success }
            })
            startDownload()
        }
        assertTrue(idleUntil { downloaded })
    }

    private fun player(date: String) = Robolectric.buildActivity(PlayerActivity::class.java,
        Intent(app, PlayerActivity::class.java).putExtra(PlayerActivity.EXTRA_DATE, date)).setup().get()

    @Test
    fun showsTheFirstExerciseAndSkipsToTheNext() {
        signedIn(backend, "player@test.local")
        dayReady("2026-03-02")
        val player = player("2026-03-02")
        settle(300)
        assertEquals("Jumping jacks", player.findViewById<TextView>(R.id.tv_main).text.toString())
        player.findViewById<android.view.View>(R.id.bt_next_exercise).performClick()
        assertEquals("Arm circles", player.findViewById<TextView>(R.id.tv_main).text.toString())
        assertTrue(WorkoutStore(app, null).isExerciseSkipped("jumping-jacks", "2026-03-02"))
    }
}
