/*
 * Opens the main screen when a OneSignal push is tapped, copying chosen keys from the push's
 * additional data into intent extras. Each key present is read as a string under its own extra
 * name, and absent keys are skipped.
 */
package pl.lanvovio.dietandtraining.core.notifications

import android.content.Intent
import androidx.core.content.ContextCompat
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal
import org.json.JSONObject
import pl.lanvovio.dietandtraining.BaseApplication
import pl.lanvovio.dietandtraining.ui.main.MainScreen

class NotificationOpenedHandler : OneSignal.NotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenResult) {
        val data: JSONObject? = result.notification.payload.additionalData
        val intent = MainScreen.createIntent(BaseApplication.instance.applicationContext).apply {
            // The application context is not an activity, so the new-task flag is needed to start
            // one from it; clear-task also drops any existing back stack.
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        if (data != null) {
            if (data.has("url")) {
                intent.putExtra("PUSH_EXTRA_URL", data.getString("url"))
            }
            if (data.has("tab")) {
                intent.putExtra("PUSH_EXTRA_TAB", data.getString("tab"))
            }
            if (data.has("title")) {
                intent.putExtra("PUSH_EXTRA_TITLE", data.getString("title"))
            }
            if (data.has("id")) {
                // These two extras use lowercase keys, unlike the uppercase ones above, so the
                // screen reading them must match each spelling exactly.
                intent.putExtra("push_extra_item_id", data.getString("id"))
            }
            if (data.has("subscreen")) {
                intent.putExtra("push_extra_subscreen", data.getString("subscreen"))
            }
        }
        ContextCompat.startActivity(BaseApplication.instance.applicationContext, intent, null)
    }
}
