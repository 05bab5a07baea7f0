package pl.lanvovio.dietandtraining

import io.realm.Realm
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.firebase.jobdispatcher.JobService
import pl.lanvovio.dietandtraining.data.database.FilesJobService
import pl.lanvovio.dietandtraining.data.database.FilesService
import pl.lanvovio.dietandtraining.data.database.WorkoutStore
import pl.lanvovio.dietandtraining.data.database.realm.FileEntity
import pl.lanvovio.dietandtraining.data.database.realm.TrainingCompletionFileEntity
import pl.lanvovio.dietandtraining.data.database.realm.WorkoutDetailsEntity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A day's plan with these media files reaches the store. */
    private fun storeDay(date: String, vararg paths: String) {
        val files = paths.map { path -> TrainingCompletionFileEntity().apply {
            id = (date + path).hashCode(); type = "image"
            fileEntity = FileEntity().apply { url = backend.url + path; id = WorkoutStore.idFromUrl(url) }
        } }
        WorkoutStore(app, Realm.getDefaultInstance())
            .upsertWorkoutDetails(WorkoutDetailsEntity().apply { this.date = date; title = "Legs"; endingPhotos = RealmList(files) })
    }

    private fun started(service: Class<*>) =
        generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == service.name }

    /** Android runs the download service the stored day started. */
    private fun storeDayAndRunDownloads(date: String, vararg paths: String) {
        storeDay(date, *paths)
        Robolectric.buildService(FilesService::class.java, started(FilesService::class.java)!!).create().startCommand(0, 1)
    }

    private fun files(date: String) = WorkoutStore.getFilesForDate(date)

    @Test
    fun downloadingADayStoresEachFileAndMarksItCompleted() {
        storeDayAndRunDownloads("2031-03-01", "/media/legs-a.jpg", "/media/legs-b.jpg")
        assertTrue(idleUntil { files("2031-03-01").all { it.status == "completed" } })
        files("2031-03-01").forEach {
            assertTrue(it.localPath.startsWith(app.filesDir.absolutePath + "/files/2031-03-01/"))
            assertEquals(1024L, File(it.localPath).length())
        }
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        assertTrue(idleUntil { notifications.getNotification("2031-03-01", 1335) != null }) // "Workout downloaded"
    }

    @Test
    fun aFailingFileIsRetriedAndMarkedFailed() {
        backend.failingMedia += "/media/broken.jpg"
        storeDayAndRunDownloads("2031-03-02", "/media/fine.jpg", "/media/broken.jpg")
        assertTrue(idleUntil { files("2031-03-02").none { it.status == "downloading" || it.status == "initialized" } })
        val (fine, broken) = files("2031-03-02")
        assertEquals("completed", fine.status)
        assertEquals("failed", broken.status)
        assertNull(broken.localPath)
        assertEquals(3, backend.mediaRequests["/media/broken.jpg"])
    }

    @Test
    fun theDownloadJobMarksTheFilesOfItsDayAndIsRescheduledAfterAFailure() {
        backend.failingMedia += "/media/job-broken.jpg"
        storeDay("2031-03-03", "/media/job-fine.jpg", "/media/job-broken.jpg")
        Robolectric.buildService(FilesJobService::class.java,
            JobService.jobIntent(app, FilesJobService::class.java, "2031-03-03", null)).create().startCommand(0, 1)
        assertTrue(idleUntil { files("2031-03-03").none { it.status == "downloading" || it.status == "initialized" } })
        assertEquals(listOf("completed", "failed"), files("2031-03-03").map { it.status })
        assertTrue(idleUntil { started(FilesJobService::class.java) != null })
    }
}
