/*
 * Maps a card's brand code to its drawable resource, returning -1 for any other brand.
 */
package br.com.brivomex.android.payment.paymentMethod

import br.com.brivomex.android.R
import br.com.brivomex.android.model.CreditCard

internal fun CreditCard.getIcon() = when (brand) {
    "visa" -> R.drawable.ic_visa_dark
    "mc" -> R.drawable.ic_master_black
    else -> -1
}
