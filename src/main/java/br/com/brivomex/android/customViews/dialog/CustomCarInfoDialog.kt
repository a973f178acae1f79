/*
 * Shows a dialog that says which piece of car information is missing and reports one button press
 * back to callers through an observable. newInstance stores a MissingInfo ordinal in the
 * arguments, and onCreateDialog builds an AlertDialog around the car info layout. Once the dialog
 * is showing, onStart swaps the icon and texts for that ordinal and wires the three controls.
 * Callers subscribe to observeConfirm to hear about the cancelButton press.
 */
package br.com.brivomex.android.customViews.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.util.applyTransparentNoTitle
import br.com.brivomex.android.util.getDrawable
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class CustomCarInfoDialog : DialogFragment() {

    /**
     * A PublishSubject delivers only to observers that are already subscribed when the click
     * happens, so callers must subscribe through observeConfirm before the user can press the
     * button.
     */
    private val confirmSubject: PublishSubject<Unit> = PublishSubject.create()

    fun observeConfirm(): Observable<Unit> = confirmSubject

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the fragment is attached to an activity, that activity's inflater builds the custom
        // layout; otherwise the base dialog is used, and it still goes through
        // applyTransparentNoTitle.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            // Get the layout inflater
            val inflater = it.layoutInflater
            builder.setView(inflater.inflate(R.layout.dialog_car_info, null))
            val dialog = builder.create()
            dialog.applyTransparentNoTitle()

            dialog
        } ?: super.onCreateDialog(savedInstanceState).also {
            it.applyTransparentNoTitle()
        }
    }


    override fun onStart() {
        super.onStart()

        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog?.apply {
            // This is a plain let, not ?.let, so with no arguments the value is null, matches none
            // of the ordinals, and the layout's own icon and texts stay. The stored Int is
            // compared with each ordinal in turn; for example newInstance(MissingInfo.DESC)
            // matches the second block, which sets the no description drawable and strings, and
            // return@let skips the later checks.
            arguments?.get("MISSING_INFO_KEY").let {
                if (it == MissingInfo.PHOTO.ordinal) {
                    findViewById<ImageView>(R.id.iconImage).setImageDrawable(
                        getDrawable(
                            context,
                            R.drawable.ic_no_photo
                        )
                    )
                    findViewById<TextView>(R.id.title).text = getString(R.string.no_photo_title)
                    findViewById<TextView>(R.id.description).text = getString(R.string.no_photo_desc)
                    return@let
                }

                if (it == MissingInfo.DESC.ordinal) {
                    findViewById<ImageView>(R.id.iconImage).setImageDrawable(
                        getDrawable(
                            context,
                            R.drawable.ic_no_description
                        )
                    )
                    findViewById<TextView>(R.id.title).text = getString(R.string.no_desc_title)
                    findViewById<TextView>(R.id.description).text = getString(R.string.no_desc_desc)
                    return@let
                }

                if (it == MissingInfo.ALL.ordinal) {
                    findViewById<ImageView>(R.id.iconImage).setImageDrawable(
                        getDrawable(
                            context,
                            R.drawable.ic_no_info
                        )
                    )
                    findViewById<TextView>(R.id.title).text = getString(R.string.no_info_title)
                    findViewById<TextView>(R.id.description).text = getString(R.string.no_info_desc)
                    return@let
                }
            }


            // The cancelButton press closes the dialog first and then emits on confirmSubject; the
            // other two controls only close it.
            RxView.clicks(findViewById<Button>(R.id.cancelButton))
                .subscribe {
                    dismiss()
                    confirmSubject.onNext(Unit)

                }

            RxView.clicks(findViewById<Button>(R.id.dismissButton))
                .subscribe {
                    dismiss()
                }
            RxView.clicks(findViewById<ImageView>(R.id.closeImageView))
                .subscribe {
                    dismiss()
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance(missingInfo: MissingInfo): CustomCarInfoDialog {
            val fragment = CustomCarInfoDialog()
            val args = Bundle()
            args.putInt("MISSING_INFO_KEY", missingInfo.ordinal)
            fragment.arguments = args

            return fragment
        }

    }
}
