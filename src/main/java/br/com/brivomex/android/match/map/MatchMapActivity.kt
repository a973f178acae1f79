package br.com.brivomex.android.match.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Full-screen host of the map tab. The holder hands over its own map fragment, whose tab and
 * favorite events it has already bound.
 */
class MatchMapActivity : AppCompatActivity() {

    companion object {
        private var mapFragment: MatchMapFragment? = null

        fun createIntent(context: Context?, fragment: MatchMapFragment): Intent {
            mapFragment = fragment
            return Intent(context, MatchMapActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, mapFragment ?: MatchMapFragment.newInstance())
                .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            mapFragment = null
        }
    }
}
