/*
 * Checks, each time an activity is created, whether the app blocker is switched on, and if so
 * starts AppBlockerActivity over the current task. onActivityCreated is the only callback that
 * does work. Every check subscribes to appRepository.observeAppBlockerConfig(). Each emitted
 * config with isEnabled true launches the blocker, and an error only logs a warning.
 */
package br.com.brivomex.android.appblocker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import br.com.brivomex.android.model.AppBlockerConfig
import br.com.brivomex.android.repository.AppRepository
import io.reactivex.functions.Consumer

class AppBlockerLifecycleCallbacks(private val appRepository: AppRepository): Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = checkAndShowBlocker(activity)

    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit

    private fun checkAndShowBlocker(context: Context) {
        // Without this guard, creating the blocker would trigger another check, which would launch
        // the blocker again in an endless loop.
        if (context is AppBlockerActivity) return
        appRepository.observeAppBlockerConfig().subscribe(
            Consumer { appBlockerConfig ->
                if (appBlockerConfig.isEnabled) {
                    launchBlocker(context, appBlockerConfig)
                }
            },
            Consumer {
                Log.w("isAppBlockerEnabled", "Failed")
            })
    }

    /**
     * The zero transitions set before and after startActivity keep the switch to the blocker from
     * animating.
     */
    private fun launchBlocker(context: Context, appBlockerConfig: AppBlockerConfig) {
        (context as? Activity)?.overridePendingTransition(0, 0)
        context.startActivity(AppBlockerActivity.createIntent(context, appBlockerConfig))
        (context as? Activity)?.overridePendingTransition(0, 0)
    }

}
