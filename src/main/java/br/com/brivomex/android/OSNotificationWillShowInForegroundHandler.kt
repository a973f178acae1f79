package br.com.brivomex.android

import br.com.brivomex.android.sharedpreferences.UserPreferences
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import java.util.Locale

class OSNotificationWillShowInForegroundHandler(private val userPreferences: UserPreferences): OneSignal.OSNotificationWillShowInForegroundHandler {
    override fun notificationWillShowInForeground(event: OSNotificationReceivedEvent?) {
        runCatching {
            val notification = event?.notification
            // A payload without a "type" key gives an empty string here, so it never counts as
            // chat.
            val type = notification?.getAdditionalData()?.optString("type")?.lowercase(Locale.ROOT)
            val isTypeChat = type == "chat"
            // Chat notifications are dropped in the foreground only while a chat screen is resumed.
            // Everything else is shown as received.
            if (userPreferences.isChatResumed && isTypeChat) {
                event?.complete(null)
            } else {
                event?.complete(notification)
            }
        }
    }
}
