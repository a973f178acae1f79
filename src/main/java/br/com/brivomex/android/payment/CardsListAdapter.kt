/*
 * Shows credit cards as single-choice radio rows and tracks the user's pick in selectedCard. The
 * adapter holds the card list and the current selection, and each view holder binds one card's
 * icon, last four digits and checked state from that shared selection. Tapping an unchecked row
 * checks it, moves the selection to that card and rebinds the previous card's row, so only one row
 * stays checked.
 */
package br.com.brivomex.android.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R
import br.com.brivomex.android.model.CreditCard
import br.com.brivomex.android.payment.paymentMethod.getIcon
import br.com.brivomex.android.util.getDrawableCompat
import kotlinx.android.synthetic.main.item_credit_cards.view.*

internal class CardsListAdapter(
    private var creditCards: List<CreditCard>,
    var selectedCard: CreditCard?
) : RecyclerView.Adapter<CardsListAdapter.CardsViewHoldder>() {

    override fun onBindViewHolder(holder: CardsViewHoldder, position: Int) =
        holder.bind(creditCards[position])

    override fun getItemCount(): Int = creditCards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardsViewHoldder {
        val inflater = LayoutInflater.from(parent.context)
        return CardsViewHoldder(inflater.inflate(R.layout.item_credit_cards, parent, false))
    }

    inner class CardsViewHoldder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(creditCard: CreditCard) {
            with(itemView) {
                item_credtit_card_imageview.setImageDrawable(context.getDrawableCompat(creditCard.getIcon()))
                item_credtit_card_textview_last_numbers.text = context.getString(R.string.card_last_four_numbers).format(
                    creditCard.lastFourNumbers
                )
                // The checked state is recomputed on every bind by comparing with selectedCard, so
                // rebinding a recycled or refreshed row clears a stale check.
                item_credtit_card_radiobutton.isChecked = creditCard == selectedCard
                setOnClickListener {
                    // Tapping a row that is already checked changes nothing.
                    if (!item_credtit_card_radiobutton.isChecked) {
                        item_credtit_card_radiobutton.isChecked = true
                        // refresh the previously selected card so its radio button gets unchecked
                        val oldCardIndex = creditCards.indexOf(selectedCard)
                        // The old index has to be read before this assignment, or indexOf would
                        // find the newly chosen card instead.
                        selectedCard = creditCard
                        // indexOf gives -1 when nothing was selected or the old card is not in the
                        // list, and then no row is refreshed.
                        if (oldCardIndex >= 0) {
                            notifyItemChanged(oldCardIndex)
                        }
                    }
                }
            }
        }
    }
}
