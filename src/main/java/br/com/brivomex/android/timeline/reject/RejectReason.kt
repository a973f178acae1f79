/*
 * Turns a bottom sheet dialog into a reject-reason picker. It lists the reasons through a
 * RejectReasonAdapter and, when save is tapped, sends the chosen reason to the subject and then
 * closes the sheet.
 */
package br.com.brivomex.android.timeline.reject

import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.brivomex.android.R
import br.com.brivomex.android.bookingPeriod.commonSetup
import br.com.brivomex.android.model.BookingRejectReason
import br.com.brivomex.android.model.BookingRejectReasonRequest
import br.com.brivomex.android.model.BookingRejectReasonType

import com.google.android.material.bottomsheet.BottomSheetDialog

import io.reactivex.subjects.PublishSubject

fun BottomSheetDialog.setupReasons(
        reasons: List<BookingRejectReason>,
        subject: PublishSubject<BookingRejectReasonRequest>?
) {

    // Nothing is preselected and there is no free text at first, so tapping save before choosing a
    // row sends nothing.
    val adapter = RejectReasonAdapter(reasons, null, null)

    commonSetup()
    findViewById<TextView>(R.id.titleTxt)!!.text = context.getString(R.string.booking_reject_reason_title)
    findViewById<Button>(R.id.saveBtn)!!.text = context.getString(R.string.booking_reject_reason_btn)
    // Each of these lookups uses !!, so the dialog's layout must contain all of these ids, or
    // setup throws.
    findViewById<RecyclerView>(R.id.paymentMethodRecyclerView)!!.adapter = adapter

    findViewById<Button>(R.id.saveBtn)!!.setOnClickListener {
        // A reason with a null type is sent as OTHER_REASON. Only that type carries the typed
        // comment; every other type sends a null comment.
        adapter.selectedReason?.let { reason ->
            subject?.onNext(BookingRejectReasonRequest(
                    reason = reason.type ?: BookingRejectReasonType.OTHER_REASON,
                    comment = if ((reason.type ?: BookingRejectReasonType.OTHER_REASON) == BookingRejectReasonType.OTHER_REASON) {
                        adapter.otherReasonText
                    } else {
                        null
                    }
            ))
        }
        // The sheet closes even when no reason is selected or the subject is null.
        this@setupReasons.dismiss()
    }
}
