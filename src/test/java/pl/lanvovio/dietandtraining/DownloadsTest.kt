/*
 * Robolectric tests of workout media downloads against the local backend. storeDayPlan loads a
 * day's plan through the component's loader, stores it in WorkoutStore and waits for the
 * FilesService start that follows. The tests then run FilesService or FilesJobService and check
 * each file's status, path and size. They also check the requests made for a failing file, the
 * completion notification and the job's rescheduling.
 */
package pl.lanvovio.dietandtraining

import android.app.Application
import android.content.Intent
import com.firebase.jobdispatcher.JobService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.lanvovio.dietandtraining.api.training.DayPlanLoader
import pl.lanvovio.dietandtraining.data.database.FilesJobService
import pl.lanvovio.dietandtraining.data.database.FilesService
import pl.lanvovio.dietandtraining.data.database.WorkoutStore
import pl.lanvovio.dietandtraining.data.database.realm.WorkoutDetailsEntity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/** The day's plan from the backend reaches the store (as the settings' plan reload does); the download it starts. */
fun AppTest.storeDayPlan(app: Application, date: String): Intent {
    val component = BaseApplication.getComponent()
    // The loader comes from the component the app built, through its getGraphRepository method
    // called by reflection.
    val loader = component.javaClass.getDeclaredMethod("getGraphRepository").apply { isAccessible = true }.invoke(component) as DayPlanLoader
    // On success the plan's data is mapped and upserted. On failure nothing is stored, so the wait
    // below times out after idleUntil's default 10000 ms.
    loader.loadDayPlan(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date)!!, {
        WorkoutStore(app, null).upsertWorkoutDetails(WorkoutDetailsEntity.Mapper.from(it.data)) }, {})
    var download: Intent? = null
    // Each poll pops queued service starts until one for FilesService with this date turns up, and
    // any start passed over is consumed.
    assertTrue(idleUntil { download = started(app, FilesService::class.java) { it.getStringExtra("extra-date") == date }; download != null })
    return download!!
}

/** The next start of this service the app asked Android for (other days' downloads, resumed by the main screen, are passed by). */
fun started(app: Application, service: Class<*>, wanted: (Intent) -> Boolean = { true }): Intent? =
    generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == service.name && wanted(it) }

@RunWith(RobolectricTestRunner::class)
class DownloadsTest : AppTest() {
    /**
     * This is a getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun files(date: String) = WorkoutStore.getFilesForDate(date)

    /** Android runs the download service the stored day started. */
    private fun runDownloads(download: Intent) = Robolectric.buildService(FilesService::class.java, download).create().startCommand(0, 1)

    @Test
    fun downloadingADayStoresEachFileAndMarksItCompleted() {
        signedIn(backend, "download@test.local")
        runDownloads(storeDayPlan(app, "2031-03-01"))
        // all holds on an empty list, so the size check below is what proves the files exist.
        assertTrue(idleUntil { files("2031-03-01").all { it.status == "completed" } })
        assertEquals(5, files("2031-03-01").size)
        files("2031-03-01").forEach {
            assertTrue(it.localPath.startsWith(app.filesDir.absolutePath + "/files/2031-03-01/"))
            assertEquals(1024L, File(it.localPath).length())
        }
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        assertTrue(idleUntil { notifications.getNotification("2031-03-01", 1335) != null }) // "Workout downloaded"
    }

    @Test
    fun aFailingFileIsRetriedAndMarkedFailed() {
        signedIn(backend, "retry@test.local")
        backend.failingMedia += "/media/2031-03-02/squats.mp4"
        runDownloads(storeDayPlan(app, "2031-03-02"))
        // The wait ends once no file is still downloading or initialized, because one file is
        // expected to end failed rather than completed.
        assertTrue(idleUntil { files("2031-03-02").none { it.status == "downloading" || it.status == "initialized" } })
        val (broken, fine) = files("2031-03-02").partition { it.url.endsWith("/squats.mp4") }
        assertEquals("failed", broken.single().status)
        assertNull(broken.single().localPath)
        assertTrue(fine.all { it.status == "completed" })
        // Three requests for the failing path means the first attempt plus two more before the
        // file is marked failed.
        assertEquals(3, backend.mediaRequests["/media/2031-03-02/squats.mp4"])
    }

    @Test
    fun theDownloadJobMarksTheFilesOfItsDayAndIsRescheduledAfterAFailure() {
        signedIn(backend, "job@test.local")
        backend.failingMedia += "/media/2031-03-03/squats.mp4"
        // Only the plan is stored here, and the FilesService start it returns is left unused, so
        // the job service below does the downloading.
        storeDayPlan(app, "2031-03-03")
        Robolectric.buildService(FilesJobService::class.java,
            JobService.jobIntent(app, FilesJobService::class.java, "2031-03-03", null)).create().startCommand(0, 1)
        assertTrue(idleUntil { files("2031-03-03").none { it.status == "downloading" || it.status == "initialized" } })
        assertEquals(listOf("failed"), files("2031-03-03").filter { it.url.endsWith("/squats.mp4") }.map { it.status })
        assertEquals(4, files("2031-03-03").count { it.status == "completed" })
        // A new FilesJobService start after the failure is what shows the job was scheduled again.
        assertTrue(idleUntil { started(app, FilesJobService::class.java) != null })
    }
}
