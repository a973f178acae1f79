/*
 * Shows the customer-service phone number and three tappable actions: open the request list, send
 * an email, or call the displayed number. onCreate injects dependencies, then sets the layout,
 * toolbar and click handlers. The presenter asks for the phone through getEmergencyPhone and gets
 * results back through render. renderSuccess fills and reveals the number.
 */
package br.com.brivomex.android.emergency

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.help.emergencyCall
import br.com.brivomex.android.help.openRequestList
import br.com.brivomex.android.help.sendEmail
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.getColor
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_emergency.*

class EmergencyActivity : MviActivity<EmergencyViewState, EmergencyView, EmergencyPresenter>(), EmergencyView {

    // Each lifecycleRelay emission becomes one Unit intent, so the presenter reloads the phone
    // once per emission; the emitted values themselves are discarded.
    override fun getEmergencyPhone(): Observable<Unit> = lifecycleRelay.map { Unit }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the injected fields are already set when
        // the base activity's creation logic runs.
        DaggerEmergencyComponent
            .builder()
            .applicationComponent(getApplicationComponent())
            .emergencyModule(EmergencyModule())
            .build()
            .inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emergency)
        setupToolbar()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        RxView.clicks(trips).subscribe {
            openRequestList()
        }

        RxView.clicks(claims).subscribe {
            sendEmail()
        }

        RxView.clicks(emergencyNumberText).subscribe {
            // Dials whatever the view currently shows; a null text becomes an empty string rather
            // than failing.
            emergencyCall(emergencyNumberText.text?.toString() ?: "")
        }
    }

    private fun setupToolbar() {
        toolbar_title?.text = getString(R.string.in_booking)
        toolbar_title?.setTextColor(getColor(this, R.color.grey_for_titles))

        toolbar?.setNavigationOnClickListener { onBackPressed() }

        // View elevation is only available from Lollipop on, so older devices keep a flat toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar?.elevation = 2f
        }

        toolbar?.let { setSupportActionBar(it) }
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun renderSuccess(successData: Any?) {
        // Success data that is not a String leaves the number view untouched, including its
        // visibility.
        if (successData is String) {
            emergencyNumberText.visibility = View.VISIBLE
            emergencyNumberText.text = successData
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button instead of navigating to a parent
        // screen.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
