/*
 * Fills the reason picker bottom sheet: a title that falls back to a default string, a back button
 * shown only when a custom title is given, and a list of reasons. Both the close button and the
 * reason clicks hand dismissal to dismissSubject when there is one. The sheet dismisses itself
 * only when that subject is null.
 */
package br.com.brivomex.android.carEdit.reason

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Reason
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject

internal fun BottomSheetDialog.setupReasons(
    reasons: List<Reason>,
    reasonSubject: PublishSubject<Reason>?,
    dismissSubject: PublishSubject<Unit>?,
    title: String?
) {
    findViewById<TextView>(R.id.reasonTitleTxt)!!
        .text = title?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.car_edit_inactive_reason)

    findViewById<ImageView>(R.id.reasonBtnBack)!!
        .apply { visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE }

    RxView.clicks(findViewById<ImageView>(R.id.reasonBtnBack)!!)
        .subscribe { dismiss() }

    RxView.clicks(findViewById<ImageView>(R.id.reasonBtnClose)!!)
        .subscribe {
            // onNext returns Unit, which is never null, so the elvis branch runs only when
            // dismissSubject is null.
            dismissSubject?.onNext(Unit) ?: dismiss()
        }

    findViewById<RecyclerView>(R.id.reasonRecycler)!!.apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        adapter = ReasonAdapter(reasons).apply {
            // Every click is emitted, including reasons with sub reasons, so the subscriber can
            // open the next level.
            observeClicks().subscribe { reason ->
                reasonSubject?.onNext(reason)

                // Reasons without sub reasons finish the selection
                if (reason.subReasons.isNullOrEmpty())
                    dismissSubject?.onNext(Unit) ?: this@setupReasons.dismiss()
            }
        }
    }
}
