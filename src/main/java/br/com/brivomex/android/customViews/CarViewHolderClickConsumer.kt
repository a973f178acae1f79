/*
 * Passes a tap on a car row to the adapter's click subject as the car id. A null id becomes an
 * empty string.
 */
package br.com.brivomex.android.customViews

import io.reactivex.functions.Consumer

internal class CarViewHolderClickConsumer(
    private val item: CarItem,
    private val holder: CarAdapter.CarViewHolder
) : Consumer<Any> {
    override fun accept(o: Any) {
        holder.adapter.clickSubject.onNext(item.carId.orEmpty())
    }
}
