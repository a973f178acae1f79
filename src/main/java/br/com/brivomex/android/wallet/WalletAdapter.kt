/*
 * A RecyclerView adapter that shows a fixed list of credit cards. Each row shows a brand icon, the
 * holder name and a masked number. Rows are inflated from item_wallet and filled by the view
 * holder's bindCard.
 */
package br.com.brivomex.android.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R
import br.com.brivomex.android.model.CreditCard
import br.com.brivomex.android.util.getDrawableCompat
import kotlinx.android.synthetic.main.item_wallet.view.*

class WalletAdapter(
    private val creditCards: List<CreditCard>
) : RecyclerView.Adapter<WalletAdapter.WalletViewHoldder>() {

    override fun onBindViewHolder(holder: WalletViewHoldder, position: Int) {
        // Rows are recycled, so bindCard must set every view each time to avoid showing values
        // left from another card.
        holder.bindCard(creditCards[position])
    }

    // attachToRoot is false because RecyclerView adds the row itself; the parent is still passed
    // so the layout params resolve.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletViewHoldder =
        WalletViewHoldder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_wallet, parent, false)
        )

    override fun getItemCount(): Int = creditCards.size

    class WalletViewHoldder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindCard(creditCard: CreditCard) {
            // Brand matching is exact and case-sensitive. Any brand other than "visa" or "mc"
            // clears the icon with resource 0, so a recycled row does not keep a previous card's
            // logo.
            when (creditCard.brand) {
                "visa" -> itemView.image_view_card_icon.setImageDrawable(
                    itemView.context.getDrawableCompat(R.drawable.img_credit_visa)
                )
                "mc" -> itemView.image_view_card_icon.setImageDrawable(
                    itemView.context.getDrawableCompat(R.drawable.img_credit_mastercard)
                )
                else -> itemView.image_view_card_icon.setImageResource(0)
            }
            itemView.item_wallet_credit_card_name.text = creditCard.holderName
            // Only the last four digits are filled into the asterisks_for_card format.
            itemView.item_wallet_credit_card_number.text = itemView.context.getString(
                R.string.asterisks_for_card,
                creditCard.lastFourNumbers
            )
        }
    }
}
