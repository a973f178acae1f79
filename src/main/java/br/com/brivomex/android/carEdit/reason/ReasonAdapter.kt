/*
 * Lists reasons by label in a RecyclerView and sends each row click into one PublishSubject.
 * observeClicks exposes that subject, and the setup code subscribes to it as soon as it creates
 * the adapter.
 */
package br.com.brivomex.android.carEdit.reason

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R
import br.com.brivomex.android.model.Reason
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class ReasonAdapter(private val list: List<Reason>): RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>() {

    /**
     * A PublishSubject does not replay, so clicks made before a subscriber attaches are lost.
     */
    private val clickSubject = PublishSubject.create<Reason>()

    fun observeClicks(): Observable<Reason> = clickSubject

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.item_reason, parent, false)

        return ReasonViewHolder(view)
    }

    inner class ReasonViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(reason: Reason): Unit = with(itemView) {
            findViewById<TextView>(R.id.txt)
                .apply {
                    text = reason.label
                }

            // RxView.clicks sets the row's click listener and replaces the previous one. A
            // recycled row therefore reports the reason bound to it most recently.
            RxView.clicks(this)
                .subscribe {
                    clickSubject.onNext(reason)
                }
        }
    }
}
