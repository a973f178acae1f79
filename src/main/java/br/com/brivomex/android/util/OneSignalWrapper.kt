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
        // Any failure in this setup is swallowed so app start-up is never interrupted.
        runCatching {
            OneSignal.N0(application)
            OneSignal.C1("YOUR_ONESIGNAL_APP_ID")
            OneSignal.H1(OSNotificationWillShowInForegroundHandler(userPreferences))
            OneSignal.U1(true)
            OneSignal.B(application)

            // The stored phone may be null when no value is returned.
            userPreferences.setPhone(
                OneSignal.b0()
                    ?.a()
            )
        }
    }

    fun resumeNotifications() {
        runCatching {
            OneSignal.X0()
            OneSignal.I(true)
        }
    }

    fun identifyUser(userId: String?) {
        // A null id is sent as an empty string rather than skipped.
        runCatching {
            OneSignal.I(false)
            OneSignal.D1(userId.orEmpty())
        }
    }
}
