/*
 * Shows a dialog for a pending user booking whose single button opens the menu screen. The
 * fragment inflates its layout in onCreateView rather than building an AlertDialog, and the
 * companion factory is the entry point for creating it.
 */
package br.com.brivomex.android.customViews.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.menu.MenuActivity
import com.jakewharton.rxbinding2.view.RxView

class CustomPendingUserBookingDialog : DialogFragment() {

    companion object {

        fun newInstance(): CustomPendingUserBookingDialog {
            return CustomPendingUserBookingDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.custom_pending_user_booking_dialog_fragment,
            container, false
        )

        // Clicks are ignored once the fragment has no context, such as after detaching, because
        // the intent needs one.
        RxView.clicks(rootView.findViewById<Button>(R.id.openMenuBtn))
            .subscribe { _ ->
                context?.let {
                    // Passes 3 to MenuActivity.createIntent unchanged; the dialog itself stays
                    // open.
                    startActivity(MenuActivity.createIntent(it, 3))
                }
            }

        return rootView
    }
}
