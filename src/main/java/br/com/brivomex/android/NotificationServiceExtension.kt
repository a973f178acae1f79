package br.com.brivomex.android

import android.content.Context
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import java.util.Locale

class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(context: Context?, notificationReceivedEvent: OSNotificationReceivedEvent?) {
        runCatching {
            val application = context as? BrivomexApplication
            val preferences = application?.userPreferences
            val notification = notificationReceivedEvent?.notification
            // Only notifications whose getTitle() text contains this phrase, in any letter case, change
            // newBookingRequestCount. All others pass through untouched.
            if (notification?.getTitle()?.lowercase(Locale.ROOT)?.contains("solicitação de reserva") == true) {
                // newBookingRequestCount becomes newBookingRequestCount + 1 when it is positive (3 gives 4).
                // Otherwise it becomes 1, and a missing preferences object counts as 0.
                if ((preferences?.newBookingRequestCount ?: 0) > 0) {
                    preferences?.let { it.newBookingRequestCount = it.newBookingRequestCount + 1 }
                } else {
                    preferences?.newBookingRequestCount = 1
                }
            }
            // Passing the notification back lets it display. An exception earlier in the block
            // skips this call.
            notificationReceivedEvent?.complete(notification)
        }
    }
}
