/*
 * Screen where the user writes a message to request a booking for the BookingFlow passed in the
 * intent. initViews puts that flow on the presenter and fills the partner header. A submit click
 * tracks an event and pushes a value into lifecycleRelay, which setMessageAndCreateBooking exposes
 * as the typed text. States come back through render, and a successful booking opens a pending or
 * a confirmed dialog depending on the flow's userStatus. Both dialogs are kept in fields so
 * onDestroy can dismiss them.
 */
package br.com.brivomex.android.bookingMessage

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.DialogFragment

import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.customViews.dialog.CustomPendingUserBookingDialog
import br.com.brivomex.android.customViews.dialog.DialogShowStatus
import br.com.brivomex.android.menu.MenuActivity
import br.com.brivomex.android.model.BookingFlow
import br.com.brivomex.android.model.DefaultSmartBookingResponse
import br.com.brivomex.android.model.UserStatus
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.trackers.events.GenericEvent
import br.com.brivomex.android.trackers.events.action.RequestBookingActionEvent
import br.com.brivomex.android.trackers.events.booking.BookingRequestedEvent
import br.com.brivomex.android.util.addStatusBarPadding
import br.com.brivomex.android.util.dismissQuietly
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.setTransparentStatusBar
import br.com.brivomex.android.util.showDialogAllowingStateLoss

import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_booking_message.*

class BookingMessageActivity : MviActivity<BookingMessageViewState, BookingMessageView, BookingMessagePresenter>(), BookingMessageView {

    // Injected in onCreate and used only to flag the rate dialog after a booking dialog is shown.
    @Inject lateinit var userPreferences: UserPreferences

    // Null until showConfirmedDialog builds it; kept so onDestroy can dismiss it.
    private var statusDialog: DialogShowStatus? = null
    // Null until showPendingDialog builds it; kept so onDestroy can dismiss it.
    private var pendingUserBookingDialog: CustomPendingUserBookingDialog? = null

    companion object {
        /**
         * The BOOKING_FLOW extra is added only for a non-null flow, so passing null leaves
         * initViews with nothing to bind.
         */
        fun createIntent(context: Context?, bookingFlow: BookingFlow?): Intent {
            val intent = Intent(context, BookingMessageActivity::class.java)

            bookingFlow?.let {
                intent.putExtra("BOOKING_FLOW", bookingFlow)
            }

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and setContentView both run before super.onCreate, so the injected fields and
        // the layout's views are in place before the base class's onCreate runs.
        DaggerBookingMessageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .bookingMessageModule(BookingMessageModule())
                .build().inject(this)

        setContentView(R.layout.activity_booking_message)

        super.onCreate(savedInstanceState)

        setupToolbar(getString(R.string.request_booking), R.color.white)
        bindSubmitClick()
    }

    // Each click tracks the action first and then pushes 1 into lifecycleRelay;
    // setMessageAndCreateBooking ignores the value and reads the text field instead.
    private fun bindSubmitClick() {
        RxView.clicks(submit).subscribe {
            tracker.track(RequestBookingActionEvent(), this)
            // Emits the trigger read by setMessageAndCreateBooking()
            lifecycleRelay.onNext(1)
        }
    }

    // Tracks the checkout event with the active label; showPendingDialog sends the same checkout
    // event with a pending label instead.
    private fun trackBookingRequested() {
        tracker.track(BookingRequestedEvent("fb_mobile_initiated_checkout"), this)
        tracker.track(GenericEvent("Solicitou reserva - ativo"), this)
    }

    // Each relay emission is dropped while the message field is empty and is otherwise mapped to
    // the current text: a click with "" emits nothing, while "Hello" emits "Hello". Any other
    // emission on lifecycleRelay passes through the same filter.
    override fun setMessageAndCreateBooking(): Observable<String> {
        return lifecycleRelay
                .filter { bookingMessageTxt.text?.isNotEmpty() == true }
                .map { bookingMessageTxt.text?.toString() ?: "" }
    }

    // Any exception, such as a failed cast of the extra, is only logged. presenter.bookingFlow
    // then stays unset and bindPartnerInfo is not called.
    override fun initViews() {
        try {
            intent.extras?.let { bundle ->
                (bundle.get("BOOKING_FLOW") as BookingFlow?)?.let { bookingFlow ->
                    presenter.bookingFlow = bookingFlow
                    bindPartnerInfo()
                }
            }
        } catch (ignored: Exception) {
            Log.w("BookingMessageActivity", "initExtras failed")
        }
    }

    // addElevation is ignored and false is always passed on. The toolbar gets status-bar padding
    // before the base setup, and the status bar is made transparent afterwards.
    override fun setupToolbar(title: String, colorRes: Int, navigateBackEnabled: Boolean, addElevation: Boolean) {
        toolbar.addStatusBarPadding()
        super.setupToolbar(title, colorRes, navigateBackEnabled, false)
        window.setTransparentStatusBar()
    }

    // The name, thumbnail and footer are set only when the presenter holds a flow, while the
    // message field loses focus either way.
    fun bindPartnerInfo() {
        presenter.bookingFlow?.let { bookingFlow ->
            txtPartnerName.text = bookingFlow.partnerName

            // The same placeholder drawable is shown while the thumbnail loads and if it fails to
            // load.
            Picasso.get()
                    .load(bookingFlow.partnerThumb)
                    .also { it.placeholder(R.drawable.ic_user_placeholder) }
                    .error(R.drawable.ic_user_placeholder)
                    .into(iv_user_image)

            footerTxtLayout.visibility = View.VISIBLE
            bookingDescription.text = getString(R.string.booking_message_desc)
            footerLayout.visibility = View.VISIBLE
        }

        bookingMessageTxt.clearFocus()
    }

    fun showPendingDialog() {
        tracker.track(BookingRequestedEvent("fb_mobile_initiated_checkout"), this)
        tracker.track(GenericEvent("Solicitou reserva - pendente"), this)

        try {
            // The dialog is made non-cancelable, and a failure while building or showing it is
            // only logged.
            pendingUserBookingDialog = CustomPendingUserBookingDialog.newInstance()
            pendingUserBookingDialog?.isCancelable = false

            pendingUserBookingDialog?.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
            this@BookingMessageActivity.showDialogAllowingStateLoss(pendingUserBookingDialog, "pendingUserBookingDialog")
            // The rate dialog is flagged only if showing the dialog threw nothing.
            userPreferences.setRateDialogPending(true)
        } catch (exception: Exception) {
            Log.w("BookingMessageActivity", "displayPendingDialog error()")
        }

    }

    fun showConfirmedDialog() {
        trackBookingRequested()

        try {
            // Builds a non-cancelable status dialog with two buttons; each listener dismisses the
            // dialog before starting a MenuActivity.
            statusDialog = DialogShowStatus.Builder()
                    .setDrawableId(R.drawable.check)
                    .setTitle(getString(R.string.booking_dialog_confirmed_title))
                    .setMessage(getString(R.string.waiting_for_approval_message))
                    .setPrimaryButtonText(getString(R.string.track_booking))
                    .setSecondaryButtonText(getString(R.string.make_other_bookings))
                    .setPrimaryListener(DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        openMakeOtherBookings()
                    })
                    .setSecondaryListener(DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        openTrackBookings()
                    })
                    .build()
            statusDialog?.isCancelable = false

            statusDialog?.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
            this@BookingMessageActivity.showDialogAllowingStateLoss(statusDialog, "statusDialog")
            userPreferences.setRateDialogPending(true)
        } catch (ignored: Exception) {
            Log.w("BookingMessageActivity", "showConfirmedDialog error()")
        }
    }

    fun openTrackBookings() {
        startActivity(MenuActivity.createIntent(this, 3))
    }

    fun openMakeOtherBookings() {
        startActivity(MenuActivity.createIntent(this, 5))
    }

    override fun render(viewState: BookingMessageViewState) {
        // Before the view is initialized, a state of the same kind as the stored one is skipped.
        // Once initialized, every state is stored and rendered. Kinds other than SUCCESS, LOADING
        // and ERROR are stored but draw nothing.
        if (!isInitialized && this.viewState?.state == viewState.state) return

        this.viewState = viewState

        when (viewState.state) {
            MviViewState.ViewState.SUCCESS -> renderSuccess(viewState.data)
            MviViewState.ViewState.LOADING -> showProgress()
            // A missing errorAction falls back to NONE before showError.
            MviViewState.ViewState.ERROR -> showError(viewState.errorAction ?: MviViewState.ErrorAction.NONE, viewState.message)
            else -> {
            }
        }
    }

    override fun renderSuccess(successData: Any?) {
        hideProgress()

        // Only a DefaultSmartBookingResponse opens a dialog; other success data just hides the
        // progress.
        if (successData is DefaultSmartBookingResponse) {
            // userStatus is compared as a string with the enum name. "WAITING_FOR_APPROVAL" picks
            // the pending dialog, while null or any other value picks the confirmed one.
            if (presenter.bookingFlow?.userStatus == UserStatus.WAITING_FOR_APPROVAL.name) {
                showPendingDialog()
            } else {
                showConfirmedDialog()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 253 with RESULT_OK reaches the status dialog; every other result, including
        // other request codes, calls openTrackBookings.
        if (requestCode == 253 && resultCode == Activity.RESULT_OK) {
            statusDialog?.noOp()
        } else {
            openTrackBookings()
        }
    }

    override fun onDestroy() {
        // Each dialog is dismissed only while it is resumed, and both checks run before
        // super.onDestroy.
        if (statusDialog?.isResumed == true) {
            statusDialog?.dismissQuietly()
        }

        if (pendingUserBookingDialog?.isResumed == true) {
            pendingUserBookingDialog?.dismissQuietly()
        }

        super.onDestroy()
    }

}
