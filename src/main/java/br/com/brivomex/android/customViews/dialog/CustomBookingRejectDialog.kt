/*
 * Shows a full-screen booking rejection dialog whose text, buttons and navigation all depend on
 * one boolean read from the fragment arguments. newInstance stores the flag, onCreateView reads it
 * back to fill the layout and wire the clicks, and the click handlers open MenuActivity on a
 * chosen tab. onResume stretches the dialog window before the base resume runs.
 */
package br.com.brivomex.android.customViews.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.menu.MenuActivity
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.dialog_booking_reject.view.*

class CustomBookingRejectDialog : DialogFragment() {

    // The tab number passed to MenuActivity is fixed here and must match what
    // MenuActivity.createIntent expects for this screen.
    private fun launchBookingsTab(context: Context) = with(context) {
        context.startActivity(MenuActivity.createIntent(this, 2))
    }

    private fun launchHomeTab(context: Context) = with(context) {
        context.startActivity(MenuActivity.createIntent(this, 9))
    }

    companion object {

        @JvmStatic
        fun newInstance(isUnavailableReason: Boolean): CustomBookingRejectDialog {
            val fragment = CustomBookingRejectDialog()
            val args = Bundle()
            args.putBoolean("IS_UNAVAILABLE_REASON", isUnavailableReason)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing arguments or a missing key both fall back to false, which gives the bookings
        // variant: the bookings button text, no cancel button, and the action opening tab 2.
        val isUnavailableReason = arguments?.getBoolean("IS_UNAVAILABLE_REASON", false) ?: false
        val view = inflater.inflate(R.layout.dialog_booking_reject, container, false)

        view.descTxt.text = if (isUnavailableReason)
            getString(R.string.booking_reject_dialog_unavailable_text)
        else
            getString(R.string.booking_reject_dialog_text)

        view.actionButton.text = if (isUnavailableReason)
            getString(R.string.booking_reject_dialog_unavailable_btn)
        else
            getString(R.string.booking_reject_dialog_bookings_btn)
        view.cancelButton.visibility = if (isUnavailableReason) View.VISIBLE else View.GONE

        // With the flag true the action dismisses and opens tab 9, and with it false it opens tab
        // 2; if context is null at click time the dialog still dismisses but nothing is launched.
        RxView.clicks(view.actionButton).subscribe {
            dismiss()
            context?.let {
                if (isUnavailableReason) {
                    launchHomeTab(it)
                } else {
                    launchBookingsTab(it)
                }
            }
        }

        // Only reachable when the flag is true, since the button is GONE otherwise.
        RxView.clicks(view.cancelButton).subscribe {
            context?.let { launchBookingsTab(it) }
        }

        return view
    }

    // Sets the window to MATCH_PARENT in both directions and writes the attributes back so the
    // dialog fills the screen; nothing changes when the dialog or its window is absent.
    override fun onResume() {
        val window = dialog?.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = layoutParams
        }

        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
