/*
 * Fills a payment-method bottom sheet. A CardsListAdapter lists the cards and is given the current
 * card. The add-card button publishes a request, and the save button publishes the adapter's
 * selected card. Both buttons dismiss the sheet after emitting.
 */
package br.com.brivomex.android.payment.paymentMethod

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R
import br.com.brivomex.android.bookingPeriod.commonSetup
import br.com.brivomex.android.model.CreditCard
import br.com.brivomex.android.payment.CardsListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.subjects.PublishSubject

internal fun BottomSheetDialog.setupPaymentMethodPicker(
    cardList: List<CreditCard>,
    card: CreditCard?,
    onCardSelectPublishSubject: PublishSubject<CreditCard>,
    onAddCardPublishSubject: PublishSubject<Unit>
) {
    // The adapter is kept in a local so the save listener reads the selection it holds at the
    // moment of the tap.
    val cardsListAdapter = CardsListAdapter(cardList, card)
    commonSetup()
    findViewById<TextView>(R.id.titleTxt)!!
        .apply { text = context.getString(R.string.payment_method_picker_title) }
    findViewById<Button>(R.id.saveBtn)!!
        .apply { text = context.getString(R.string.payment_method_picker_button) }
    findViewById<RecyclerView>(R.id.paymentMethodRecyclerView)!!
        .apply { adapter = cardsListAdapter }
    findViewById<Button>(R.id.addCardBtn)!!
        .apply {
            setOnClickListener {
                onAddCardPublishSubject.onNext(Unit)
                dismiss()
            }
        }
    findViewById<Button>(R.id.saveBtn)!!
        .apply {
            setOnClickListener {
                // With no selected card, save only closes the sheet and publishes nothing.
                cardsListAdapter.selectedCard?.let { selectedCard ->
                    onCardSelectPublishSubject.onNext(selectedCard)
                }
                dismiss()
            }
        }
}
