/*
 * Feeds a RecyclerView that lists a car's unavailable periods under a header showing the car's
 * model and photo. Row positions are offset by one for the header, and each period's getPeriodType
 * value picks one of three row layouts. A footer row appears only when the period list is empty.
 * Period row holders push their bound period into periodClicks on a long press or an action-icon
 * tap, and removeFromList drops periods by id and redraws the whole list.
 */
package br.com.brivomex.android.unavailability

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.brivomex.android.R
import br.com.brivomex.android.model.Car
import br.com.brivomex.android.model.UnavailablePeriodAndBooking
import br.com.brivomex.android.model.getPeriodType
import br.com.brivomex.android.util.asUnavailablePeriod
import br.com.brivomex.android.util.asUnavailableString
import br.com.brivomex.android.util.stringToDate

import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.Date
import java.util.Locale

/**
 * Keeps the list reference it was given, so removeFromList's in-place removals also change the
 * caller's list instance.
 */
class UnavailabilityAdapter(private var car: Car,
                            private var unavailablePeriods: MutableList<UnavailablePeriodAndBooking>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headerClickSubject = PublishSubject.create<Unit>()
    /**
     * Shared by every period row holder; as a PublishSubject it delivers only clicks made after a
     * subscriber attaches.
     */
    private val periodClickSubject = PublishSubject.create<UnavailablePeriodAndBooking>()

    /**
     * Exposes the subject only as an Observable so callers cannot emit into it.
     */
    val periodClicks: Observable<UnavailablePeriodAndBooking>
        get() = periodClickSubject

    val headerClicks: Observable<Unit>
        get() = headerClickSubject

    /**
     * The ordinals are the view-type ints handed to onCreateViewHolder: HEADER 0, SINGLE_PERIOD 1,
     * PARTIAL_PERIOD 2, FOOTER 3.
     */
    enum class ViewType {
        HEADER, SINGLE_PERIOD, PARTIAL_PERIOD, FOOTER
    }

    override fun getItemCount(): Int {
        // Adds the header, plus the footer only when there are no periods: zero periods give 2
        // rows, three periods give 4.
        val footerItemCount = if (unavailablePeriods.isEmpty()) 2 else 1
        return unavailablePeriods.size + footerItemCount
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> ViewType.HEADER.ordinal
            position == itemCount - 1 -> {
                // With periods present itemCount is at least 2, so the second test never holds and
                // the last position is an ordinary period row; the footer is reached only at
                // position 1 of an empty list.
                return if ((unavailablePeriods.isEmpty() && itemCount == 2) || (unavailablePeriods.isNotEmpty() && itemCount == 1)) {
                    ViewType.FOOTER.ordinal
                } else {
                    val periodType = unavailablePeriods[position - 1].getPeriodType()
                    // getPeriodType 0 maps to SINGLE_PERIOD (1) and 1 to PARTIAL_PERIOD (2); from
                    // 2 upward it skips past FOOTER's ordinal, so 2 becomes 4, which matches no
                    // ViewType and gets the generic PeriodViewHolder.
                    if (periodType < 2) periodType + 1 else periodType + 2
                }
            }
            else -> {
                val periodType = unavailablePeriods[position - 1].getPeriodType()
                if (periodType < 2) periodType + 1 else periodType + 2
            }
        }
    }

    /**
     * Removing every match per id makes duplicate ids or unknown ids harmless; if the list
     * empties, the count drops to 2 and the footer row shows.
     */
    fun removeFromList(periodIds: List<String>) {
        periodIds.forEach { periodId ->
            unavailablePeriods.removeAll { it.periodId == periodId }
        }

        // A full refresh covers removed rows scattered anywhere and the footer appearing.
        notifyDataSetChanged()
    }

    /**
     * Dispatches on the holder class chosen in onCreateViewHolder; period holders read index
     * position - 1 because position 0 is the header.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is HeaderViewHolder -> viewHolder.bind(car)
            is SinglePeriodViewHolder -> viewHolder.bind(unavailablePeriods[position - 1])
            is PartialPeriodViewHolder -> viewHolder.bind(unavailablePeriods[position - 1])
            is FooterViewHolder -> viewHolder.bind()
            else -> if (viewHolder is PeriodViewHolder) viewHolder.bind(unavailablePeriods[position - 1])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when {
            viewType == ViewType.HEADER.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_unavailable_header, parent, false)

                HeaderViewHolder(view)
            }
            viewType == ViewType.FOOTER.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_unavailable_footer, parent, false)

                FooterViewHolder(view)
            }
            viewType == ViewType.SINGLE_PERIOD.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_single_unavailable_period, parent, false)

                SinglePeriodViewHolder(view)
            }
            viewType == ViewType.PARTIAL_PERIOD.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_partial_unavailable_period, parent, false)

                PartialPeriodViewHolder(view)
            }
            else -> {
                // Reached for view types past FOOTER's ordinal, such as 4 or 5 from
                // getItemViewType.
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_unavailable_period, parent, false)

                PeriodViewHolder(view)
            }
        }

        return viewHolder
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(car: Car) {
            itemView.findViewById<TextView>(R.id.carNameTxt).text = car.carModel

            // Uses the 750x500 entry of the main photo map and falls back to a fixed string when
            // any link of that chain is null; fit and centerCrop scale to the ImageView's measured
            // size.
            Picasso.get()
                    .load(car.carPhotos?.mainPhotos?.photos?.get("750x500") ?: "https://error")
                    .fit()
                    .centerCrop()
                    .into(itemView.findViewById<ImageView>(R.id.carImg))
        }
    }

    inner class PeriodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(unavailablePeriod: UnavailablePeriodAndBooking) {
            // A missing start or end falls back to the current time, so the row still renders both
            // dates.
            val from = unavailablePeriod.startPeriod?.stringToDate() ?: Date()
            val to = unavailablePeriod.endPeriod?.stringToDate() ?: Date()

            itemView.findViewById<TextView>(R.id.startPeriodTxt).text = from.asUnavailableString().toUpperCase(Locale.ROOT)
            itemView.findViewById<TextView>(R.id.endPeriodTxt).text = to.asUnavailableString().toUpperCase(Locale.ROOT)

            // A long press anywhere on the row and a tap on the action icon both emit the same
            // period into periodClicks.
            RxView.longClicks(itemView)
                    .subscribe {
                        periodClickSubject.onNext(unavailablePeriod)
                    }

            RxView.clicks(itemView.findViewById<ImageView>(R.id.periodActionImg))
                    .subscribe {
                        periodClickSubject.onNext(unavailablePeriod)
                    }
        }
    }

    inner class SinglePeriodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(unavailablePeriod: UnavailablePeriodAndBooking) {
            // Only the start is read; this row shows one date and ignores endPeriod.
            val singleDate = unavailablePeriod.startPeriod?.stringToDate() ?: Date()

            itemView.findViewById<TextView>(R.id.periodTxt).text = singleDate.asUnavailableString().toUpperCase(Locale.ROOT)

            RxView.longClicks(itemView)
                    .subscribe {
                        periodClickSubject.onNext(unavailablePeriod)
                    }

            RxView.clicks(itemView.findViewById<ImageView>(R.id.singlePeriodActionImg))
                    .subscribe {
                        periodClickSubject.onNext(unavailablePeriod)
                    }
        }
    }

    inner class PartialPeriodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(unavailablePeriod: UnavailablePeriodAndBooking) {
            val from = unavailablePeriod.startPeriod?.stringToDate() ?: Date()
            val to = unavailablePeriod.endPeriod?.stringToDate() ?: Date()

            val date = from.asUnavailableString()
            // The date text comes from the start only, followed by the start's and end's
            // asUnavailablePeriod text, all in one line.
            val partialPeriod = String.format("%s de %s até %s",
                    date.toUpperCase(Locale.ROOT),
                    from.asUnavailablePeriod(),
                    to.asUnavailablePeriod()
            )

            itemView.findViewById<TextView>(R.id.periodTxt).text = partialPeriod

            RxView.longClicks(itemView)
                    .subscribe {
                        periodClickSubject.onNext(unavailablePeriod)
                    }

            RxView.clicks(itemView.findViewById<ImageView>(R.id.periodActionImg))
                    .subscribe {
                        periodClickSubject.onNext(unavailablePeriod)
                    }
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The footer layout is static, so there is nothing to bind.
         */
        fun bind() {}
    }
}
