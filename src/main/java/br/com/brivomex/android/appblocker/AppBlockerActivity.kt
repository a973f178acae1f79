/*
 * Shows a full-screen blocking screen whose buttons open links carried in an AppBlockerConfig
 * extra. createIntent packs the config and starts the screen in a cleared task. The lazy property
 * unpacks that config the first time a button is tapped. Each tap sends one of its URLs to
 * launchUrl as an ACTION_VIEW intent.
 */
package br.com.brivomex.android.appblocker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import br.com.brivomex.android.R
import br.com.brivomex.android.model.AppBlockerConfig
import br.com.brivomex.android.util.setTransparentStatusBar

class AppBlockerActivity : AppCompatActivity(R.layout.activity_app_blocker) {
    companion object {
        private const val APP_BLOCKER_CONFIG_KEY = "APP_BLOCKER_CONFIG_KEY"
        fun createIntent(context: Context?, appBlockerConfig: AppBlockerConfig) =
            Intent(context, AppBlockerActivity::class.java).apply {
                putExtra(APP_BLOCKER_CONFIG_KEY, appBlockerConfig)
                // NEW_TASK together with CLEAR_TASK drops every activity already in the task, so
                // back cannot return to the screen that was blocked.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
    }

    private val appBlockerConfig by lazy {
        // A missing extra gives a disabled config with every URL null.
        intent?.extras?.getParcelable<AppBlockerConfig>(APP_BLOCKER_CONFIG_KEY) ?: AppBlockerConfig(false, null, null, null)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setTransparentStatusBar()
        setupButtons()
    }

    private fun setupButtons() {
        findViewById<Button>(R.id.G5).setOnClickListener {
            launchUrl(appBlockerConfig.partnerUrl)
        }
        findViewById<Button>(R.id.l5).setOnClickListener {
            launchUrl(appBlockerConfig.userUrl)
        }
        findViewById<Button>(R.id.B4).setOnClickListener {
            launchUrl(appBlockerConfig.partnershipUrl)
        }
    }

    private fun launchUrl(url: String?) {
        // Failures from parsing a null URL or from finding no activity to open it are swallowed,
        // so such a tap does nothing.
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
