/*
 * Hosts the bank registration screen. onCreate sets the layout, adds the form fragment on a fresh
 * start, and then styles the toolbar. createIntent gives callers the Intent that opens this
 * activity.
 */
package br.com.brivomex.android.carRegister.kRegisterBank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.brivomex.android.R
import br.com.brivomex.android.util.getColor
import kotlinx.android.synthetic.main.activity_register_bank.*

class KRegisterBankActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, KRegisterBankActivity::class.java)
        }
    }

    // The form fragment is created with newInstance(true) and placed in R.id.fragment_container
    // when this activity is first created; a restored fragment is kept.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_bank)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, KRegisterBankFragment.newInstance(true))
            }.commit()
        }

        setupViews()
    }

    private fun setupViews() {
        // The safe calls skip each toolbar step when the inflated layout has no view with that id,
        // instead of failing. The navigation button runs the normal back handling.
        toolbar_title?.text = getString(R.string.add_bank_title)
        toolbar_title?.setTextColor(getColor(this, R.color.SlateGray))
        toolbar?.setNavigationOnClickListener { this.onBackPressed() }
        toolbar?.elevation = 2f
    }
}
