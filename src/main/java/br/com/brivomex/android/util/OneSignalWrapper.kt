/*
 * Wraps the OneSignal push SDK behind three calls: startup setup, turning push off, and linking
 * the device to a user. Each call runs in runCatching, so an SDK exception is swallowed and any
 * steps after the one that threw are skipped. The player id stored in UserPreferences during
 * initialize comes from the SDK's device state at that moment.
 */
package br.com.brivomex.android.util

import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.OSNotificationWillShowInForegroundHandler
import br.com.brivomex.android.sharedpreferences.UserPreferences
import com.onesignal.OneSignal

object OneSignalWrapper {

    fun initialize(
        application: BrivomexApplication,
        userPreferences: UserPreferences
    ) {
        // Registers the foreground handler and the subscription observer before reading the device
        // state, so both are in place before the player id is saved.
        runCatching {
            OneSignal.initWithContext(application)
            OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
            OneSignal.setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler(userPreferences))
            OneSignal.unsubscribeWhenNotificationsAreDisabled(true)
            OneSignal.addSubscriptionObserver(application)

            // The stored player id may be null when no value is returned.
            userPreferences.setPlayerId(
                OneSignal.getDeviceState()
                    ?.getUserId()
            )
        }
    }

    /**
     * Drops the email identity and disables push, in that order; any failure is ignored.
     */
    fun resumeNotifications() {
        runCatching {
            OneSignal.logoutEmail()
            OneSignal.disablePush(true)
        }
    }

    /**
     * Turns push back on, then attaches the user id as the OneSignal email; a null id is sent as
     * an empty string.
     */
    fun identifyUser(userId: String?) {
        runCatching {
            OneSignal.disablePush(false)
            OneSignal.setEmail(userId.orEmpty())
        }
    }
}
