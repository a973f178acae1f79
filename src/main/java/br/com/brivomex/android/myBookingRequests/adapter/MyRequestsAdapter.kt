/*
 * Shows booking request cards in a RecyclerView in two sections: cards that need action, then one
 * divider row, then the rest. The divider's position is activeCount, and getItemCount,
 * getItemViewType and onBindViewHolder all map adapter positions around that one extra row.
 * onCreateViewHolder picks a holder for each view type. Each holder's bind fills its layout from
 * one BookingCard, loads a thumbnail with Picasso and passes taps to itemClick. activeCount is
 * computed once at construction, so it does not follow later changes to the list.
 */
package br.com.brivomex.android.myBookingRequests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R
import br.com.brivomex.android.model.asText
import br.com.brivomex.android.myBookingRequests.card.BookingCard
import br.com.brivomex.android.util.asFullBookingDate
import br.com.brivomex.android.util.firstName
import br.com.brivomex.android.util.format.FormatSplitCollectString
import br.com.brivomex.android.util.getColorCompat
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.text.NumberFormat
import java.util.Locale

class MyRequestsAdapter(private val bookingCards: List<BookingCard>, private val itemClick: (BookingCard) -> Unit) : RecyclerView.Adapter<MyRequestsAdapter.BookingsViewHolder>() {

    private val activeViewType = 1
    private val inactiveViewType = 0
    private val dividerViewType = 2

    /**
     * Number of cards with isActionRequired set. The position mapping treats the first activeCount
     * entries of bookingCards as those cards, so the list is expected in that order; nothing here
     * sorts it.
     */
    private val activeCount = bookingCards.filter { it.isActionRequired }.count()

    init {
        NumberFormat.getNumberInstance(Locale("pt", "br"))
    }

    /**
     * This is the same test as activeCount == size. When every card needs action there is no
     * divider; otherwise one extra row is added, even when no card needs action. An empty list
     * gives 0 rows. For example, 5 cards with 2 active give 6 rows.
     */
    override fun getItemCount(): Int = if (bookingCards.size == bookingCards.filter { it.isActionRequired }.count()) {
        bookingCards.size
    } else {
        bookingCards.size.plus(1)
    }

    /**
     * Position activeCount is the divider; rows before it are active and rows after it are
     * inactive. With 5 cards and 2 active: rows 0–1 are active, row 2 is the divider and rows 3–5
     * are inactive. When all cards are active, no position reaches activeCount.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < activeCount -> activeViewType
        position > activeCount -> inactiveViewType
        else -> dividerViewType
    }

    override fun onBindViewHolder(holder: BookingsViewHolder, position: Int) {
        // Rows after the divider are shifted back by one, so row 3 binds card 2. The divider row
        // binds bookingCards[activeCount], which exists whenever a divider is shown and which
        // DividerBookingsViewHolder ignores.
        if (position > activeCount) {
            holder.bind(bookingCards[position - 1])
        } else {
            holder.bind(bookingCards[position])
        }
    }

    /**
     * Only the three types returned by getItemViewType arrive here; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingsViewHolder = when (viewType) {
        activeViewType -> ActiveBoookingsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_requests_list_item_active, parent, false), itemClick)
        inactiveViewType -> InactiveBookingsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_requests_list_item_inactive, parent, false), itemClick)
        dividerViewType -> DividerBookingsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_requests_list_divider, parent, false))
        else -> {
            throw Exception("Invalid ViewType")
        }
    }

    /**
     * Common base so the adapter can call bind on any row type; shortenCarModel is shared by both
     * card holders.
     */
    abstract inner class BookingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(bookingCard: BookingCard)

        /**
         * Delegates to splitAndJoin with a whitespace regex and 3; used for the model part of the
         * row title.
         */
        protected fun shortenCarModel(carModel: String): String = FormatSplitCollectString.splitAndJoin(carModel, "\\s", 3)

    }

    // Click and Perform Actions here
    inner class ActiveBoookingsViewHolder(itemView: View, private val itemClick: (BookingCard) -> Unit) : BookingsViewHolder(itemView) {

        override fun bind(bookingCard: BookingCard) {
            // Highlighted cards show the user thumbnail and the others show the car thumbnail; the
            // placeholder and error drawables follow the same choice.
            val imageUrl = if (bookingCard.isHighlighted) bookingCard.booking.userThumbUrl else bookingCard.booking.carThumbURL

            // Null and empty URLs both go to the else branch.
            if (imageUrl != null && imageUrl.isNotEmpty()) Picasso.get()
                    .load(imageUrl)
                    .placeholder(if(bookingCard.isHighlighted) R.drawable.ic_user_placeholder else R.drawable.img_carthumb_placeholder)
                    .error(if(bookingCard.isHighlighted) R.drawable.ic_user_placeholder else R.drawable.img_carthumb_placeholder)
                    .into(itemView.findViewById<CircleImageView>(R.id.my_active_request_avatar)
                    ) else {
                        // Cancels any load still pending for this recycled view, so an image
                        // requested for a previously bound card cannot land after the placeholder
                        // is set.
                        Picasso.get().cancelRequest(itemView.findViewById<CircleImageView>(R.id.my_active_request_avatar))
                        itemView.findViewById<CircleImageView>(R.id.my_active_request_avatar).setImageResource(if (bookingCard.isHighlighted) R.drawable.ic_user_placeholder else R.drawable.img_carthumb_placeholder)
                    }

            // Highlighted cards are titled with the user's first name. Other cards show brand and
            // shortened model, filled into the brand_and_model_placeholders string.
            itemView.findViewById<TextView>(R.id.my_active_request_car_model).text =
                    if (bookingCard.isHighlighted) {
                        bookingCard.booking.userName.firstName()
                    } else {
                        String.format(Locale.getDefault(),
                                itemView.context.getString(R.string.brand_and_model_placeholders),
                                bookingCard.booking.carBrand,
                                shortenCarModel(bookingCard.booking.carModel))
                    }

            itemView.findViewById<ImageView>(R.id.my_active_request_status_icon).setImageResource(bookingCard.statusIcon)

            itemView.findViewById<TextView>(R.id.my_active_request_status).text = bookingCard.statusText

            itemView.findViewById<TextView>(R.id.my_active_request_status).setTextColor(
                    itemView.context.getColorCompat(bookingCard.statusColor)
            )

            val startDate: String = bookingCard.booking.bookingStartDate.asFullBookingDate()
            val endDate: String = bookingCard.booking.bookingEndDate.asFullBookingDate()
            // separator_period receives the start date first and the end date second, both
            // formatted by asFullBookingDate.
            val bookingDateRange = String.format(itemView.context.getString(R.string.separator_period), startDate, endDate)

            itemView.findViewById<TextView>(R.id.my_active_request_date_range).text = bookingDateRange
            itemView.findViewById<TextView>(R.id.my_active_request_car_price).text = bookingCard.amount.asText()

            // Set on every bind, so a tap always reports the card currently bound to this recycled
            // view.
            itemView.setOnClickListener { itemClick(bookingCard) }

            // Both branches must set the button, because a holder reused from a card with an
            // action would otherwise keep that card's visibility, text and listener.
            if (bookingCard.action != null) {
                itemView.findViewById<Button>(R.id.my_active_requests_action_button).visibility = View.VISIBLE
                // The tap reads bookingCard.action again through safe calls and invokes its lambda
                // only if it is present.
                itemView.findViewById<Button>(R.id.my_active_requests_action_button).setOnClickListener { bookingCard.action?.action?.invoke() }
                itemView.findViewById<Button>(R.id.my_active_requests_action_button).text = bookingCard.action?.text
            } else {
                // Replaces the previous card's listener with a no-op before hiding the button.
                itemView.findViewById<Button>(R.id.my_active_requests_action_button).setOnClickListener {   }
                itemView.findViewById<Button>(R.id.my_active_requests_action_button).visibility = View.GONE
            }
        }

    }

    // Click and Perform Actions here
    inner class InactiveBookingsViewHolder(itemView: View, private val itemClick: (BookingCard) -> Unit) : BookingsViewHolder(itemView) {

        /**
         * Fills the same avatar, title and status views as the active holder, including the
         * cancel-and-placeholder path for a missing URL, but sets no date range, price or action
         * button.
         */
        override fun bind(bookingCard: BookingCard) {
            val imageUrl = if (bookingCard.isHighlighted) bookingCard.booking.userThumbUrl else bookingCard.booking.carThumbURL

            if (imageUrl != null && imageUrl.isNotEmpty()) Picasso.get()
                    .load(imageUrl)
                    .placeholder(if (bookingCard.isHighlighted) R.drawable.ic_user_placeholder else R.drawable.img_carthumb_placeholder)
                    .error(if (bookingCard.isHighlighted) R.drawable.ic_user_placeholder else R.drawable.img_carthumb_placeholder)
                    .into(itemView.findViewById<CircleImageView>(R.id.my_inactive_request_avatar)
                    ) else {
                        Picasso.get().cancelRequest(itemView.findViewById<CircleImageView>(R.id.my_inactive_request_avatar))
                        itemView.findViewById<CircleImageView>(R.id.my_inactive_request_avatar).setImageResource(if (bookingCard.isHighlighted) R.drawable.ic_user_placeholder else R.drawable.img_carthumb_placeholder)
                    }

            itemView.findViewById<TextView>(R.id.my_inactive_request_car_model).text =
                    if (bookingCard.isHighlighted) {
                        bookingCard.booking.userName.firstName()
                    } else {
                        String.format(
                                Locale.getDefault(),
                                itemView.context.getString(R.string.brand_and_model_placeholders),
                                bookingCard.booking.carBrand,
                                shortenCarModel(bookingCard.booking.carModel)
                        )
                    }

            itemView.setOnClickListener { itemClick(bookingCard) }

            itemView.findViewById<ImageView>(R.id.my_inactive_request_status_icon).setImageResource(bookingCard.statusIcon)

            itemView.findViewById<TextView>(R.id.my_inactive_request_status).text = bookingCard.statusText

            itemView.findViewById<TextView>(R.id.my_inactive_request_status).setTextColor(
                itemView.context.getColorCompat(bookingCard.statusColor)
            )
        }

    }

    /**
     * The divider row carries no card data, so bind leaves the inflated layout unchanged.
     */
    inner class DividerBookingsViewHolder(itemView: View) : BookingsViewHolder(itemView) {

        override fun bind(bookingCard: BookingCard) {

        }

    }

}
