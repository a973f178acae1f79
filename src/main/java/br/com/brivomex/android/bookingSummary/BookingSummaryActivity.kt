/*
 * Shows a booking summary for a BookingFlow passed in the launch intent. It displays the car and
 * mileage limit from the flow, then fare details once a fare result arrives, and a footer whose
 * button leads to the user's next step. Values pushed to lifecycleRelay by the retry tap and by
 * returns from the license, status and bio screens feed getFareDetails, but only while
 * presenter.bookingFlow is set, which initViews does from the extra. render copies the user's
 * license and status into that shared flow object, and updateFooter later reads them to choose the
 * footer.
 */
package br.com.brivomex.android.bookingSummary

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.PermissionChecker

import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.bio.BioActivity
import br.com.brivomex.android.bookingMessage.BookingMessageActivity
import br.com.brivomex.android.customViews.dialog.ConfirmationDialogSpecs
import br.com.brivomex.android.customViews.dialog.CustomConfirmationDialog
import br.com.brivomex.android.driverLicenseOnboarding.DriverLicenseOnboardingActivity
import br.com.brivomex.android.model.BookingFlow
import br.com.brivomex.android.model.FareDetailsResponse
import br.com.brivomex.android.model.UserStatus
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.trackers.events.GenericEvent
import br.com.brivomex.android.trackers.events.action.FinishEvent
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.userStatus.UserStatusActivity
import br.com.brivomex.android.util.addStatusBarPadding
import br.com.brivomex.android.util.asFullBookingDate
import br.com.brivomex.android.util.dismissQuietly
import br.com.brivomex.android.util.formatCurrency
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.getColor
import br.com.brivomex.android.util.getDrawable
import br.com.brivomex.android.util.setTransparentStatusBar
import br.com.brivomex.android.util.showDialogAllowingStateLoss
import br.com.brivomex.android.webView.activity.WebViewActivity

import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_booking_summary.*

class BookingSummaryActivity : MviActivity<BookingSummaryViewState, BookingSummaryView, BookingSummaryPresenter>(), BookingSummaryView {

    companion object {
        /**
         * Puts the flow under the BOOKING_FLOW key only when it is non-null; without it initViews
         * finds no extra, presenter.bookingFlow stays null and getFareDetails never emits.
         */
        fun createIntent(context: Context, bookingFlow: BookingFlow?) =
            Intent(context, BookingSummaryActivity::class.java).apply { bookingFlow?.let { putExtra("BOOKING_FLOW", it) } }
    }

    // Read by updateFooter for the push setting, email and CPF that decide which footer text and
    // action are shown.
    @Inject
    lateinit var userPreferences: UserPreferences

    // Holds only the most recently shown dialog, since each new dialog overwrites it; onDestroy
    // dismisses whatever it refers to.
    private var confirmationDialog: CustomConfirmationDialog? = null

    // The rejected-user button is only enabled the first time that footer is shown
    private var rejectButtonEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else so injected fields such as userPreferences are set
        // before any later step uses them.
        DaggerBookingSummaryComponent.builder()
            .applicationComponent(getApplicationComponent())
            .bookingSummaryModule(BookingSummaryModule())
            .build()
            .inject(this)

        // The layout is inflated before super.onCreate, so any base-class setup that reaches views
        // finds them already present.
        setContentView(R.layout.activity_booking_summary)

        super.onCreate(savedInstanceState)

        tracker.track(VisitEvent("Resumo da reserva"), this)

        setupToolbar(getString(R.string.booking_summary), R.color.white)
        setupClickListeners()
        // Asked on every creation; the request is only made when both location permissions are
        // missing.
        requestLocationPermissions()
    }

    override fun onDestroy() {
        // Dismisses a dialog still held by this screen before it is destroyed.
        confirmationDialog?.dismissQuietly()

        super.onDestroy()
    }

    private fun showKmLimitDialog() {
        confirmationDialog = CustomConfirmationDialog.newInstance(
                ConfirmationDialogSpecs(
                        R.drawable.ic_km,
                        getString(R.string.dialog_km_limit_title),
                        getString(R.string.dialog_km_limit_message),
                        getString(R.string.got_it),
                        null
                )
        ).apply { this@BookingSummaryActivity.showDialogAllowingStateLoss(this, "CustomConfirmationDialog") }
    }

    // Used when an error asks to navigate back; the dialog cannot be cancelled, so its confirm
    // button, which leaves the screen, is the only way out.
    private fun showNonOperationDialog() {
        confirmationDialog = CustomConfirmationDialog.newInstance(
            ConfirmationDialogSpecs(
                R.drawable.ic_health,
                getString(R.string.non_operation_dialog_title),
                getString(R.string.non_operation_dialog_text),
                getString(R.string.non_operation_dialog_btn),
                null
            )
        ).apply {
            isCancelable = false
            observeConfirm().subscribe { onBackPressed() }
            this@BookingSummaryActivity.showDialogAllowingStateLoss(this, "CustomConfirmationDialog")
        }
    }

    private fun openKmLimitPolicy() {
        startActivity(
                WebViewActivity.createIntent(
                        this@BookingSummaryActivity,
                        "https://help.carsharing.example/hc/pt-br/articles/360009522011",
                        getString(R.string.booking_summary_km_limit_policy),
                        R.color.grey_for_titles
                )
        )
    }

    private fun setupClickListeners() {
        // A retry tap pushes a value into lifecycleRelay, which getFareDetails turns into a new
        // fare request while a booking flow is set.
        with(RxView.clicks(retryTxt)) { subscribe { lifecycleRelay.onNext(1) } }
        with(RxView.clicks(returnLayout)) { subscribe { onBackPressed() } }
        with(RxView.clicks(errorBackLayout)) { subscribe { onBackPressed() } }
        with(RxView.clicks(kmLimitPolicyLayout)) { subscribe { openKmLimitPolicy() } }
        with(RxView.clicks(kmLimitLayout)) { subscribe { showKmLimitDialog() } }
    }

    override fun initViews() {
        // A missing, null or wrongly typed extra leaves presenter.bookingFlow null; a failed cast
        // is only logged, and the screen then shows no car data or fare.
        try {
            (intent.extras?.get("BOOKING_FLOW") as BookingFlow?)?.apply {
                presenter.bookingFlow = this
                bindBookingFlow(this)
            }
        } catch (ex: Exception) {
            Log.w("BookingSummaryActivity", "initExtras failed")
        }
    }

    override fun setupToolbar(title: String, backgroundTint: Int, navigateBackEnabled: Boolean,
                              addElevation: Boolean) {
        toolbar.addStatusBarPadding()
        // The elevation flag is always passed as false, whatever addElevation holds.
        super.setupToolbar(title, backgroundTint, navigateBackEnabled, false)
        window.setTransparentStatusBar()
    }

    fun requestLocationPermissions() {
        // Runtime permission requests exist only from API 23; below that, no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is made only when neither fine nor coarse location is granted; holding
            // either one skips it.
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED &&
                    PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED ) {
                requestPermissions(arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ), 333)
            }
        }
    }

    fun showPackageFooter() {
        footerTxtLayout.visibility = View.VISIBLE
        footerTitle.text = getString(R.string.booking_summary_title)
        footerTitle.setTextColor(getColor(this, R.color.DarkOrange))

        footerDesc.text = getString(R.string.booking_summary_desc)
        footerDesc.setTextColor(getColor(this, R.color.DarkOrange))

        confirmBtn.background = getDrawable(this, R.drawable.btn_blue_new)
        confirmBtn.text = getString(R.string.pre_chat_menu_next_button)

        // Opens the bio screen under request code 834; onActivityResult refreshes the fare only
        // when that screen returns RESULT_OK.
        RxView.clicks(confirmBtn).subscribe { startActivityForResult(BioActivity.createIntent(this@BookingSummaryActivity, BioActivity.Companion.Parent.BOOKING_FLOW), 834) }
    }

    fun bindBookingFlow(bookingFlow: BookingFlow) {
        txtCarBrand.text = bookingFlow.carBrand
        txtCarName.text = bookingFlow.carName
        Picasso.get()
                .load(bookingFlow.carThumb)
                .placeholder(R.drawable.img_carthumb_placeholder)
                .error(R.drawable.img_carthumb_placeholder)
                .into(carThumbImage)

        kmLimitLayout.visibility = View.VISIBLE
        // With a limit, the monthly text is chosen when periodInDays is above zero, otherwise the
        // daily one, filled with the limit converted by toInt; a null limit shows the no-limit
        // text.
        bookingFlow.mileAgeLimit?.toInt()?.let {
            txtKmLimit.text = getString(if (bookingFlow.periodInDays > 0) R.string.booking_summary_monthly_km_limit else R.string.booking_summary_daily_km_limit, it)
        } ?: run {
            txtKmLimit.text = getString(R.string.booking_summary_no_km_limit)
        }
    }

    fun showDriverLicenseFooter() {
        footerTxtLayout.visibility = View.VISIBLE
        footerTitle.text = getString(R.string.footer_title_pending)
        footerTitle.setTextColor(getColor(this, R.color.grey_for_text))
        footerDesc.text = getString(R.string.footer_text_pending)
        footerDesc.setTextColor(getColor(this, R.color.grey_for_text))
        confirmBtn.background = getDrawable(this, R.drawable.btn_orange)
        confirmBtn.text = getString(R.string.footer_btn_pending)

        // Opens license onboarding under request code 253; a RESULT_OK return triggers a fare
        // refresh.
        RxView.clicks(confirmBtn).subscribe { startActivityForResult(DriverLicenseOnboardingActivity.createIntent(this@BookingSummaryActivity, DriverLicenseOnboardingActivity.Companion.Origin.BOOKING), 253) }
    }

    fun showFareDetails(fareDetailsResponse: FareDetailsResponse) {
        tracker.track(GenericEvent("Sucesso ao calcular pre\u00e7o"), this)

        fareDetailsLayout.visibility = View.VISIBLE
        footerLayout.visibility = View.VISIBLE

        // Stores the total fare as the booking request amount, or 0 when the response has no fare
        // details.
        presenter.bookingFlow?.bookingRequest?.amount = fareDetailsResponse.fareDetails?.totalFare ?: 0

        fareDetailsResponse.fareDetails?.let { response ->
            txtStartDate.text = presenter.bookingFlow?.bookingRequest?.bookingStartDate?.asFullBookingDate() ?: ""
            txtEndDate.text = presenter.bookingFlow?.bookingRequest?.bookingEndDate?.asFullBookingDate() ?: ""
            // The day and hour parts each carry their own trailing space. Example: days 2, hours 3
            // gives "2 ", days, "3 ", hours, separated by the middle space of the second format.
            // With days 0 and hours 1, the first format joins "", "", "1 ", hour into just the
            // hour part.
            txtPeriod.text =
                    String.format(
                            if (response.days == 0) "%s%s%s%s" else "%s%s %s%s",
                            if (response.days == 0) "" else "${response.days} ",
                            when (response.days) { 0 -> ""; 1 -> getString(R.string.day); else -> getString(R.string.days) },
                            if (response.hours == 0) "" else "${response.hours} ",
                            when (response.hours) { 0 -> ""; 1 -> getString(R.string.hour); else -> getString(R.string.hours) })
            txtPrice.text = formatCurrency(response.rentValue, this)
            txtTaxes.text = formatCurrency((response.brivomexTax + response.insuranceTax), this)

            // Hidden first so that a discount shown by an earlier result does not remain when the
            // new one has none.
            discountLayout.visibility = View.GONE

            // The elvis binds tighter than the comparison, so the discount row is shown only when
            // name and value are present and the value is above zero.
            if (response.discount?.name != null && response.discount?.value != null && response.discount?.value ?: 0 > 0) {
                discountLayout.visibility = View.VISIBLE
                txtDiscountName.text = response.discount?.name
                txtDiscountValue.text = String.format("- %s", formatCurrency(response.discount?.value ?: 0, this))
            }

            // A package fare switches to the package layout and takes its final price from the
            // package rentValue; a null rentValue leaves the price text empty.
            response.bookingPackageFare?.let {
                packagePriceLayout.visibility = View.VISIBLE
                normalPriceLayout.visibility = View.GONE

                txtPackageType.text = getString(R.string.booking_summary_monthly).toUpperCase(Locale.ROOT)
                txtFinalPrice.text = it.rentValue?.let { rentValue -> formatCurrency(rentValue.toInt(), this) }
            } ?: run {
                packagePriceLayout.visibility = View.GONE
                normalPriceLayout.visibility = View.VISIBLE

                // Example: totalFare 15000 with a discount of 2000 formats 13000; with no
                // discount, the full totalFare is shown.
                txtFinalPrice.text = formatCurrency(response.totalFare - (response.discount?.value ?: 0), this)
            }
        }

        updateFooter()
    }

    fun updateFooter() {
        // Re-enabled on each call, because only the rejected branch below may disable it.
        confirmBtn.isEnabled = true

        presenter.bookingFlow?.let {
            // Rejected or blocked users take priority over every other footer. The title and
            // message depend on whether push is enabled, and the message is filled with the stored
            // email.
            if (it.userStatus == UserStatus.REJECTED.name || it.userStatus == UserStatus.BLOCKED.name) {
                footerTxtLayout.visibility = View.VISIBLE
                footerTitle.text = getString(if (userPreferences.isPushEnabled()) R.string.user_temp_rejected_title else R.string.user_rejected_title)
                footerTitle.setTextColor(getColor(this, R.color.grey_for_text))
                footerDesc.text = getString(if (userPreferences.isPushEnabled()) R.string.user_temp_rejected_message else R.string.user_rejected_message, userPreferences.getEmail())
                footerDesc.setTextColor(getColor(this, R.color.grey_for_text))
                confirmBtn.background = getDrawable(this, R.drawable.btn_orange)
                confirmBtn.text = getString(R.string.footer_btn_rejected)
                // The first pass through this branch leaves the button enabled. Because the flag
                // is cleared right after, a later update, such as the refresh after returning from
                // the status screen, shows it disabled.
                confirmBtn.isEnabled = rejectButtonEnabled
                RxView.clicks(confirmBtn).subscribe { startActivityForResult(Intent(this, UserStatusActivity::class.java), 635) }

                rejectButtonEnabled = false

                return
            }
        }

        presenter.bookingFlow?.let {
            // A missing license takes priority over the CPF check and the standard confirm footer.
            if (!it.hasDriverLicense) {
                showDriverLicenseFooter()
                return
            }
        }

        // A null or empty stored CPF routes the button to the bio screen instead of the booking
        // message.
        if (userPreferences.getCpf().isNullOrEmpty()) {
            showPackageFooter()
            return
        }

        // Reached only with a license on file, so the standard footer opens the booking message
        // with the current flow. hideFooter below runs only when presenter.bookingFlow is null.
        presenter.bookingFlow?.let {
            if (it.hasDriverLicense) {
                footerTxtLayout.visibility = View.VISIBLE
                footerTitle.text = getString(R.string.booking_summary_title)
                footerTitle.setTextColor(getColor(this, R.color.DarkOrange))
                footerDesc.text = getString(R.string.booking_summary_desc)
                footerDesc.setTextColor(getColor(this, R.color.DarkOrange))

                confirmBtn.background = getDrawable(this, R.drawable.btn_blue_new)
                confirmBtn.text = getString(R.string.pre_chat_menu_next_button)
                RxView.clicks(confirmBtn).subscribe { startActivity(BookingMessageActivity.createIntent(this, presenter.bookingFlow)) }

                return
            }
        }

        hideFooter()
    }

    fun hideFooter() {
        footerLayout.visibility = View.GONE
    }

    override fun showError(errorAction: MviViewState.ErrorAction, message: String?) {
        when(errorAction) {
            // NAVIGATE_BACK shows the blocking non-operation dialog; any other action tracks the
            // error and shows the error layout, whose retry and back buttons are wired in
            // setupClickListeners.
            MviViewState.ErrorAction.NAVIGATE_BACK -> {
                showNonOperationDialog()
            } else -> {
                tracker.track(GenericEvent("Erro ao calcular pre\u00e7o"), this)

                hideProgress()
                errorLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun render(viewState: BookingSummaryViewState) {
        // The user's license presence, status name (empty when absent) and driver license are
        // copied into the flow before super.render, so rendering it triggers sees current values.
        presenter.bookingFlow?.hasDriverLicense = viewState.user?.license != null
        presenter.bookingFlow?.userStatus = viewState.user?.status?.name ?: ""
        presenter.bookingFlow?.bookingRequest?.userDriverLicense = viewState.user?.driverLicense
        super.render(viewState)
    }

    // Emits Unit for each lifecycleRelay value while a booking flow exists; values arriving while
    // it is null are dropped.
    override fun getFareDetails(): Observable<Unit> = lifecycleRelay.filter { presenter.bookingFlow != null }.map { Unit }

    override fun showProgress() {
        super.showProgress()

        // A new load hides any earlier error layout, so a retry does not leave it covering the
        // progress.
        errorLayout.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode) {
            // For license onboarding, only RESULT_OK refreshes. The 500 ms timer delays the push
            // into lifecycleRelay, and addTo ties it to disposables.
            253 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        Completable.timer(500L, TimeUnit.MILLISECONDS)
                                .subscribe { lifecycleRelay.onNext(1) }.addTo(disposables)
                    }
                }
            }

            // The status screen triggers a refresh whatever its result code.
            635 -> {
                Completable.timer(500L, TimeUnit.MILLISECONDS)
                        .subscribe { lifecycleRelay.onNext(1) }.addTo(disposables)
            }

            // The bio screen records a finish event and refreshes only on RESULT_OK.
            834 -> {
                if (resultCode == Activity.RESULT_OK) {
                    tracker.track(FinishEvent(getString(R.string.bio_screen_via_booking), true), this)
                    Completable.timer(500L, TimeUnit.MILLISECONDS)
                            .subscribe { lifecycleRelay.onNext(1) }.addTo(disposables)
                }
            }
        }
    }

    override fun renderSuccess(successData: Any?) {
        hideProgress()

        // Only a FareDetailsResponse is handled; any other success data is ignored apart from
        // hiding the progress.
        when (successData) {
            is FareDetailsResponse -> showFareDetails(successData)
        }
    }
}
