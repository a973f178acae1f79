/*
 * Full-screen dialog fragment that confirms a car was activated. onCreateView inflates the layout
 * and makes its OK button dismiss the fragment, and onResume stretches the dialog window to fill
 * the screen. It is created through newInstance with no arguments.
 */
package br.com.brivomex.android.customViews.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import com.jakewharton.rxbinding2.view.RxView

class CustomActivatedCarDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_activated_car, container, false)

        RxView.clicks(view.findViewById<View>(R.id.activatedCarOkBtn) as Button)
                .subscribe {
                    dismiss()
                }

        return view
    }

    /**
     * Changes the window attributes before super.onResume so the match-parent size is in place as
     * the dialog resumes. The edited attributes are assigned back to the window so it applies the
     * new size.
     */
    override fun onResume() {
        dialog?.window?.let { window ->
            window.attributes?.let { params ->
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                dialog?.window?.attributes = params
            }
        }
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = CustomActivatedCarDialog()
    }
}
