/*
 * Builds the car price editor bottom sheet around a seekbar whose range runs from 0 to the screen
 * width minus 30%, in pixels. The seekbar position stands for a price, not a currency value: the
 * left half covers half to all of the suggested price, and the right half covers that price up to
 * double it. bindSeekValue turns each position into a price, refreshes the labels and slides the
 * value label with the thumb. The last mapped price is held in a local variable, and the save
 * button dismisses the sheet and emits it through the subject.
 */
package br.com.brivomex.android.carEdit.price

import android.util.DisplayMetrics
import android.widget.Button
import android.widget.TextView
import br.com.brivomex.android.R
import br.com.brivomex.android.carEdit.commonSetup
import br.com.brivomex.android.model.Car
import br.com.brivomex.android.model.PriceSuggestionResponse
import br.com.brivomex.android.util.formatCurrency
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.subjects.PublishSubject
import kotlin.math.truncate

/**
 * Linear interpolation truncated toward zero, so fractional prices are dropped; for example,
 * fraction 0.5 from 50 to 100 gives 75.
 */
private fun lerp (
    fraction: Float,
    start: Float,
    end: Float
): Float {
    return truncate (start + fraction * (end - start))
}

// Maps the seekbar position to a price between half and double the car price
// and moves the value label along with the thumb.
private fun bindSeekValue(dialog: BottomSheetDialog, carPrice: Float, number: Float, metrics: DisplayMetrics): Float{
    // The same integer arithmetic is used for the seekbar maximum in setupCarEditPrice; if the two
    // differ, positions map to the wrong prices. For example, widthPixels 1000 gives 700, and
    // minMaxPadding is then 350.
    val deviceWidth = metrics.widthPixels - (metrics.widthPixels * 30) / 100
    val minMaxPadding = deviceWidth / 2f
    val per = number / deviceWidth

    var price = 0f

    // Position 175 of 700 gives per 0.25, so lerp(0.5, P/2, P) yields 0.75P, and the label moves
    // left by 350 - 175 = 175 px.
    if (per < 0.5) {
        price = lerp(per * 2, carPrice / 2, carPrice)
        val offset = (minMaxPadding - number).toInt()
        dialog.findViewById<TextView>(R.id.seekValueTxt)!!
            .apply {
                translationX = -offset.toFloat()
            }
    } else {
        price = lerp((per-0.5f) * 2, carPrice, carPrice * 2)
        val x = number.toInt()
        val offset = (x - minMaxPadding).toInt()
        dialog.findViewById<TextView>(R.id.seekValueTxt)!!
            .apply {
                translationX = offset.toFloat()
            }
    }

    // The daily amount shown is 80% of the mapped price, cut to an Int.
    dialog.findViewById<TextView>(R.id.receiveAmountTxt)!!
        .text = dialog.context.getString(R.string.partner_amount_to_receive_daily, (price * 0.8).toInt())

    dialog.findViewById<TextView>(R.id.seekValueTxt)!!
        .text = price.formatCurrency(dialog.context)

    return price
}

internal fun BottomSheetDialog.setupCarEditPrice(metrics: DisplayMetrics,
                      car: Car,
                      priceSuggestionResponse: PriceSuggestionResponse,
                      subject: PublishSubject<Float>?
) {
    commonSetup()

    findViewById<TextView>(R.id.titleTxt)?.apply {
        text = this@setupCarEditPrice.context.getString(R.string.car_price)
    }

    findViewById<TextView>(R.id.receiveAmountTxt)
        ?.apply {
            text = this@setupCarEditPrice.context.getString(R.string.partner_amount_to_receive_daily, (priceSuggestionResponse.price * 0.8).toInt())
        }

    findViewById<TextView>(R.id.suggestedPriceTxt)
        ?.apply {
            text = priceSuggestionResponse.price.formatCurrency(this@setupCarEditPrice.context)
        }

    findViewById<TextView>(R.id.seekValueTxt)?.apply {
        text = car.price.toFloat().formatCurrency(this@setupCarEditPrice.context)
    }

    val deviceWidth = metrics.widthPixels - (metrics.widthPixels * 30) / 100
    var price = 0f

    findViewById<CrystalSeekbar>(R.id.priceSeekbar)!!
        .apply {
            setDataType(2)
            setMinValue(0f)
            // The start value inverts the price mapping so the thumb begins at the car's current
            // price. With a suggestion of 100 and width 700, a car price of 80 gives 700 * 0.3 =
            // 210 and maps back to 80. A car price of 120 gives 350 * 120 / 100 = 420 and maps
            // back to 120.
            setMinStartValue(
                if (car.price.toFloat() < priceSuggestionResponse.price)
                    deviceWidth.toFloat() * (car.price.toFloat() / priceSuggestionResponse.price - 0.5f)
                else
                    (deviceWidth.toFloat() / 2 * car.price.toFloat()) / priceSuggestionResponse.price
            )
            setMaxValue(deviceWidth.toFloat())
            setSteps(1f)
            apply()
        }.setOnSeekbarChangeListener(object : OnSeekbarChangeListener {
            override fun valueChanged(number: Number) {
                // The suggested price, not car.price, is the centre of the range passed as
                // carPrice.
                price = bindSeekValue(this@setupCarEditPrice, priceSuggestionResponse.price, number.toFloat(), metrics)
            }
        })

    RxView.clicks(findViewById<Button>(R.id.saveBtn)!!)
        .subscribe {
            dismiss()
            subject?.onNext(price)
        }
}
