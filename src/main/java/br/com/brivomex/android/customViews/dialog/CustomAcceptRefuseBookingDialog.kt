/*
 * Shows a booking summary dialog that either accepts the booking or confirms unavailability, then
 * reports the choice to subscribers. newInstance stores the flag and booking in the arguments, and
 * onCreateDialog reads them back and inflates the layout into an AlertDialog. onStart fills the
 * views and wires the buttons. The main button dismisses the dialog and emits the accept flag
 * through resultSubject, while cancel only dismisses.
 */
package br.com.brivomex.android.customViews.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.model.asText
import br.com.brivomex.android.util.applyTransparentNoTitle
// aliased so that Context's own getColor/getDrawable members are not mistaken for these helpers
import br.com.brivomex.android.util.getColor as getColorExt
import br.com.brivomex.android.util.getDrawable as getDrawableExt
import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Locale

class CustomAcceptRefuseBookingDialog : DialogFragment() {
    private var accept = false
    private var booking: Booking? = null

    /**
     * As a PublishSubject it passes on only results emitted after a subscriber joins, so callers
     * should subscribe before the user can tap.
     */
    private val resultSubject: PublishSubject<Boolean> = PublishSubject.create()
    fun getOnButtonClickObservable(): Observable<Boolean> =
        resultSubject

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the arguments are missing or the booking is not a Booking, the cast throws and the
        // failure is only logged. Because the boolean is read after the cast, booking then stays
        // null and accept keeps false.
        try {
            booking = arguments?.getSerializable("BOOKING") as Booking
            accept = arguments?.getBoolean("IS_ACCEPT") ?: false
        } catch (e: Exception) {
            Log.w("AccRefBookingDialog", "onCreateDialog() ex")
        }

        // When no activity is attached, falls back to the base DialogFragment dialog with the same
        // transparent, untitled styling.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            val view = inflater.inflate(R.layout.dialog_accept_refuse_booking, null)
            builder.setView(view)
            val dialog = builder.create()
            dialog.applyTransparentNoTitle()

            dialog
        } ?: run {
            super.onCreateDialog(savedInstanceState).apply {
                applyTransparentNoTitle()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.let { dialog ->
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)

            // The booking views are filled only when the arguments yielded a booking. The button
            // setup below runs either way.
            booking?.let { booking ->
                val locale = Locale("pt", "br")
                // Formats as day, abbreviated Portuguese month name and 24-hour time. Both dates
                // are upper-cased after formatting.
                val sdf = SimpleDateFormat("dd MMM HH:mm", locale)

                Picasso.get()
                        .load(booking.carThumbURL ?: "https://error")
                        .fit()
                        .centerCrop()
                        .into((dialog.findViewById<View>(R.id.carThumbImg) as CircleImageView))

                (dialog.findViewById<View>(R.id.txtCarName) as TextView).setText(booking.carModel)
                (dialog.findViewById<View>(R.id.txtWithdrawal) as TextView).setText(sdf.format(booking.bookingStartDate).toUpperCase())
                (dialog.findViewById<View>(R.id.txtDevolution) as TextView).setText(sdf.format(booking.bookingEndDate).toUpperCase())
                (dialog.findViewById<View>(R.id.txtValueToReceive) as TextView).setText(String.format(
                        locale,
                        getString(R.string.currency_symbol_price),
                        booking.partnerAmount.asText()))
            }

            (dialog.findViewById<View>(R.id.acceptRefuseBtn) as Button).text = getString(if (accept) R.string.accept_booking else R.string.confirm_unavailability)
            (dialog.findViewById<View>(R.id.acceptRefuseBtn) as Button).setTextColor(getColorExt(dialog.context, if (accept) R.color.white else R.color.white))
            (dialog.findViewById<View>(R.id.acceptRefuseBtn) as Button).background = getDrawableExt(dialog.context, if (accept) R.drawable.btn_green_new else R.drawable.btn_purple)

            // Cancel only dismisses, and nothing is emitted on resultSubject.
            RxView.clicks(dialog.findViewById<View>(R.id.cancelBtn) as Button)
                    .subscribe {
                        dialog.dismiss()
                    }

            RxView.clicks(dialog.findViewById<View>(R.id.acceptRefuseBtn) as Button)
                    .subscribe {
                        // Dismisses before emitting, so subscribers get the flag while the dialog
                        // is closing. True means accept, and false means confirm unavailability.
                        dialog.dismiss()
                        resultSubject.onNext(accept)
                    }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the values in the arguments Bundle under the keys onCreateDialog reads, so they
         * survive the system recreating the fragment. The booking is stored through Java
         * serialization.
         */
        fun newInstance(accept: Boolean, booking: Booking): CustomAcceptRefuseBookingDialog {
            val fragment = CustomAcceptRefuseBookingDialog()
            val args = Bundle()
            args.putBoolean("IS_ACCEPT", accept)
            args.putSerializable("BOOKING", booking)
            fragment.arguments = args
            return fragment
        }
    }
}
