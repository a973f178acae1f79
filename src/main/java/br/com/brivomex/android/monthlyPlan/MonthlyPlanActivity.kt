/*
 * Shows the monthly-plan screen and turns confirm-button taps into the view's optIn stream through
 * a PublishSubject. The injected presenter drives rendering: any success state hides the progress
 * indicator, and success data of Unit opens a dialog that cannot be cancelled. Its OK button
 * closes the screen. Dagger injection has to finish before the base class sets up.
 */
package br.com.brivomex.android.monthlyPlan

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.setTransparentStatusBar
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_monthly_plan.*

class MonthlyPlanActivity : MviActivity<MonthlyPlanViewState, MonthlyPlanView, MonthlyPlanPresenter>(), MonthlyPlanView {

    companion object {

        fun createIntent(context: Context): Intent =
            Intent(context, MonthlyPlanActivity::class.java)

    }

    // Kept so that a repeated success replaces the open dialog instead of stacking a second one.
    private var successDialog: AlertDialog? = null
    // A PublishSubject only delivers to current subscribers, so taps made before anything
    // subscribes to optIn are dropped.
    private val confirmSubject = PublishSubject.create<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected members are set before the base
        // activity's onCreate uses them.
        DaggerMonthlyPlanComponent.builder()
                .applicationComponent(getApplicationComponent())
                .monthlyPlanModule(MonthlyPlanModule())
                .build().inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monthly_plan)

        setupFullscreen()
        setupClickListeners()
    }

    private fun setupFullscreen() {
        window.setTransparentStatusBar()
    }

    private fun setupClickListeners() {
        backScreenButton.setOnClickListener { onBackPressed() }
        confirmButton.setOnClickListener { confirmSubject.onNext(Unit) }
    }

    override fun renderSuccess(successData: Any?) {
        super.renderSuccess(successData)
        hideProgress()

        // Only Unit opens the dialog; any other success data just hides the progress indicator.
        when (successData) {
            is Unit -> showSuccessDialog()
        }
    }

    override fun optIn(): Observable<Unit> = confirmSubject

    private fun showSuccessDialog() {
        successDialog?.dismiss()

        successDialog = AlertDialog.Builder(this)
                .setTitle(R.string.activity_monthly_plan_success_title)
                .setCancelable(false)
                .setMessage(R.string.activity_monthly_plan_success_message)
                .setPositiveButton(R.string.confirm_ok) { dialog, _ ->
                    dialog.dismiss()
                    // Closes the screen once the user acknowledges the opt-in.
                    onBackPressed()
                }
                .create()

        successDialog?.show()
    }
}
