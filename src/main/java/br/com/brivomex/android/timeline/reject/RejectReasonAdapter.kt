/*
 * Shows reject reasons as single-choice radio rows. The user's choice and the other-reason text
 * are kept in the public selectedReason and otherReasonText fields, which the save button reads.
 * Tapping an unchecked row moves the selection and rebinds both the old row and the new one. bind
 * redraws each row's check state and the visibility of its free-text field from selectedReason.
 * Because holders are recycled, bind replaces the text watcher on every call so that each field
 * has only one watcher writing otherReasonText.
 */
package br.com.brivomex.android.timeline.reject

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.RecyclerView

import br.com.brivomex.android.R
import br.com.brivomex.android.model.BookingRejectReason
import br.com.brivomex.android.model.BookingRejectReasonType

import kotlinx.android.synthetic.main.item_booking_reject_reason.view.*

class RejectReasonAdapter(
    private var rejectReasonList: List<BookingRejectReason>,
    var selectedReason: BookingRejectReason?,
    var otherReasonText: String?
) : RecyclerView.Adapter<RejectReasonAdapter.RejectReasonHolder>() {

    private fun hideKeyboard(view: View) {
        // runCatching swallows any exception thrown while hiding the keyboard, so it cannot break
        // the row click that called it.
        runCatching {
            view.clearFocus()

            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    inner class RejectReasonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Holds the watcher added by the previous bind, so that the next bind can detach it from
         * the recycled EditText.
         */
        private var otherTextWatcher: TextWatcher? = null

        fun bind(rejectReason: BookingRejectReason) {
            itemView.rejectReasonItemText.text = rejectReason.label
            itemView.rejectReasonItemRadioBtn.isChecked = (rejectReason == selectedReason)

            itemView.setOnClickListener {
                if (!itemView.rejectReasonItemRadioBtn.isChecked) {
                    hideKeyboard(itemView.rejectReasonOtherText)
                    itemView.rejectReasonItemRadioBtn.isChecked = true
                    // This index is read before selectedReason is overwritten. indexOf returns -1
                    // when nothing was selected yet, which skips refreshing an old row.
                    val oldIndex = rejectReasonList.indexOf(selectedReason)
                    selectedReason = rejectReason
                    if (oldIndex >= 0) {
                        notifyItemChanged(oldIndex)
                    }
                    // Rebinding the tapped row shows or hides its free-text field, because that
                    // visibility is decided in bind.
                    notifyItemChanged(adapterPosition)
                }
            }

            // The free-text field is only shown for the selected "other reason" entry
            val isVisible = (rejectReason.type == BookingRejectReasonType.OTHER_REASON) && (rejectReason == selectedReason)
            itemView.rejectReasonOtherText.visibility = if (isVisible) View.VISIBLE else View.GONE

            otherTextWatcher?.let { itemView.rejectReasonOtherText.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Null text is stored as an empty string, so otherReasonText stays null only
                    // until a field is first edited.
                    otherReasonText = text?.toString() ?: ""
                }
                override fun afterTextChanged(editable: Editable?) {}
            }
            otherTextWatcher = watcher
            itemView.rejectReasonOtherText.addTextChangedListener(watcher)
        }
    }

    override fun getItemCount(): Int = rejectReasonList.size

    override fun onBindViewHolder(holder: RejectReasonHolder, position: Int) {
        holder.bind(rejectReasonList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RejectReasonHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_booking_reject_reason, parent, false)
        return RejectReasonHolder(view)
    }
}
