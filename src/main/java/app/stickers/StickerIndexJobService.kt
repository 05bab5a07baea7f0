package app.stickers

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.app.JobIntentService
import com.google.firebase.appindexing.FirebaseAppIndex
import pl.lanvovio.dietandtraining.json.config.AppVersion

/**
 * Publishes the bundled stickers to Firebase App Indexing; previously indexed
 * stickers are removed first when the stored app version code differs from the current one.
 */
class StickerIndexJobService : JobIntentService() {
    /**
     * Runs on the JobIntentService worker thread, not the main thread.
     */
    override fun onHandleWork(intent: Intent) {
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // The default 0 applies when nothing has been stored yet. So on the first run the clear
        // step happens unless buildNumber is 0.
        val lastAppVersion: Int = preferences.getInt("APP_LAST_VERSION_CODE", 0)
        if (lastAppVersion != AppVersion.getBuildNumber()) {
            StickerIndexer.clearStickers(FirebaseAppIndex.getInstance())
        }
        StickerIndexer.indexStickers(applicationContext, FirebaseAppIndex.getInstance())
        // Stored once both requests have been issued, whatever their later outcome. apply() writes
        // asynchronously.
        preferences.edit().putInt("APP_LAST_VERSION_CODE", AppVersion.getBuildNumber()).apply()
    }

    companion object {
        fun enqueueWork(context: Context, work: Intent) {
            // Job ID 1 must stay the same on every enqueue for this service class.
            JobIntentService.enqueueWork(context, StickerIndexJobService::class.java, 1, work)
        }
    }
}
