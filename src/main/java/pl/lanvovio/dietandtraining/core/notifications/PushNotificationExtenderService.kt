/*
 * Intercepts incoming OneSignal pushes before they are shown and decides how they appear. With no
 * stored token the push is dropped. When the app is in the background the notification is shown
 * here with a channel, small icon, primary colour and auto-cancel. When the app is in focus
 * nothing is shown.
 */
package pl.lanvovio.dietandtraining.core.notifications

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.onesignal.NotificationExtenderService
import com.onesignal.NotificationExtenderService.OverrideSettings
import com.onesignal.OSNotificationReceivedResult
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.BaseApplication
import org.json.JSONObject
import timber.log.Timber

class PushNotificationExtenderService : NotificationExtenderService() {
    override fun onNotificationProcessing(notification: OSNotificationReceivedResult): Boolean {
        if (BaseApplication.getComponent().getPreferences().token == null) {
            // Returning before any display call means the push is silently dropped whenever the
            // token is null.
            return true
        }
        if (!notification.isAppInFocus) {
            val data: JSONObject? = notification.payload.additionalData
            // Uses the push's "channel" key when present, otherwise the "default" channel.
            val channel: String = if (data != null && data.has("channel")) data.getString("channel") else "default"
            val overrideSettings = OverrideSettings().apply {
                extender = NotificationCompat.Extender {
                    it.setChannelId(channel)
                    it.setSmallIcon(R.drawable.ic_firebase_notification)
                    it.setAutoCancel(true)
                    it.setColor(ContextCompat.getColor(this@PushNotificationExtenderService, R.color.colorPrimary))
                    it
                }
            }
            val updateResult = displayNotification(overrideSettings)
            Timber.d("OneSignal notification displayed with id: " + updateResult.androidNotificationId)
        }
        // True in every branch, which tells the SDK not to show its own default notification, so
        // only the display call above can show anything.
        return true
    }
}
