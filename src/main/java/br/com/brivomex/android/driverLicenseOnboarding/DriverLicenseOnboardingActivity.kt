/*
 * Onboarding screen that reads its Origin from the intent and, on each continue click, emits into
 * a subject that the presenter observes through isMeerkatEnabled. A Boolean success opens either
 * the Meerkat onboarding or the driver license register screen under request code 387. When that
 * screen returns, its result code is passed on and this activity finishes. Back, from the system
 * or the back button, shows a leave dialog rather than closing, and that dialog is dismissed in
 * onDestroy.
 */
package br.com.brivomex.android.driverLicenseOnboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.customViews.dialog.CustomDriverLicenseLeaveFlowDialog
import br.com.brivomex.android.driverLicenseRegister.ui.activity.DriverLicenseRegisterActivity
import br.com.brivomex.android.meerkatOnboarding.MeerkatOnboardingActivity
import br.com.brivomex.android.util.addStatusBarPadding
import br.com.brivomex.android.util.displayLeaveDialog
import br.com.brivomex.android.util.dismissQuietly
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.isRunningTest
import br.com.brivomex.android.util.setTransparentStatusBar
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_driver_license_onboarding.*

class DriverLicenseOnboardingActivity : MviActivity<DriverLicenseOnboardingViewState,
        DriverLicenseOnboardingView,
        DriverLicenseOnboardingPresenter>(), DriverLicenseOnboardingView {

    companion object {
        fun createIntent(context: Context?, origin: Origin) = Intent(context, DriverLicenseOnboardingActivity::class.java).apply {
            putExtra("ORIGIN", origin.name)
        }

        /**
         * Stored in the intent by name, so the name must stay in step with Origin.valueOf in
         * initViews.
         */
        enum class Origin { EMAIL_CONFIRMATION, USER_REGISTER, BOOKING, MENU, MATCH, NONE }
    }

    // Must be set by initViews before showLeaveFlow or renderSuccess read it, or Kotlin throws
    // UninitializedPropertyAccessException.
    private lateinit var origin: Origin
    // A PublishSubject only delivers to current subscribers, so clicks emitted before the
    // presenter subscribes are dropped.
    private val subject = PublishSubject.create<Unit>()

    override fun initViews() {
        // Falls back to NONE when there is no extra. A name that matches no constant makes valueOf
        // throw IllegalArgumentException.
        val originName = intent?.extras?.getString("ORIGIN") ?: Origin.NONE.name
        origin = Origin.valueOf(originName)
    }

    private var leaveFlowDialog: CustomDriverLicenseLeaveFlowDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before the base class is created
        val component = DaggerDriverLicenseOnboardingComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .driverLicenseOnboardingModule(DriverLicenseOnboardingModule())
                .build()
        component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_license_onboarding)
        setupStatusBar()
        setupClickListeners()
    }

    // The activity never finishes directly on back; leaving goes through the dialog.
    override fun onBackPressed() = showLeaveFlow()

    private fun showLeaveFlow() {
        leaveFlowDialog = displayLeaveDialog(disposables, origin)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Both screens launched from renderSuccess use 387, so either one's result ends this
            // activity.
            387 -> {
                setResult(resultCode)
                finish()
            }
        }
    }

    private fun setupStatusBar() {
        window.setTransparentStatusBar()
        barrierView.addStatusBarPadding()
    }

    private fun setupClickListeners() {
        RxView.clicks(backButton).subscribe {
            onBackPressed()
        }
        RxView.clicks(continueButton).subscribe {
            subject.onNext(Unit)
        }
    }

    override fun isMeerkatEnabled(): Observable<Unit> = subject

    override fun renderSuccess(successData: Any?) {
        hideProgress()
        // Only Boolean data is acted on; any other success value just hides the progress.
        when (successData) {
            is Boolean -> {
                // True opens Meerkat onboarding unless running under test. False, or any test run,
                // opens the register screen.
                if (successData && !isRunningTest()) {
                    startActivityForResult(MeerkatOnboardingActivity.createIntent(this, origin), 387)
                } else {
                    // Both flags are true only for USER_REGISTER or EMAIL_CONFIRMATION, e.g. a
                    // BOOKING origin passes false, false.
                    val isFromBooking = origin == Origin.USER_REGISTER || origin == Origin.EMAIL_CONFIRMATION
                    val isWaitingApproval = origin == Origin.USER_REGISTER || origin == Origin.EMAIL_CONFIRMATION
                    startActivityForResult(DriverLicenseRegisterActivity.createIntentWithOptions(this, false, isFromBooking, isWaitingApproval), 387)
                }
            }
        }
    }

    override fun onDestroy() {
        leaveFlowDialog?.let { it.dismissQuietly() }
        super.onDestroy()
    }
}
