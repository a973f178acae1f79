/*
 * Toggles a car's favorite state when its control fires. It finds the row's index in the adapter's
 * items, flips isFavorite on the shared item, and emits either the car id or a new FavoriteCar on
 * the adapter's subjects. It then updates the rows according to the list type and reports the new
 * state with the index on pairSubject.
 */
package br.com.brivomex.android.customViews

import br.com.brivomex.android.model.FavoriteCar

import io.reactivex.functions.Consumer

internal class CarViewHolderFavoriteConsumer(
    private val item: CarItem,
    private val holder: CarAdapter.CarViewHolder
) : Consumer<Any> {
    override fun accept(o: Any) {
        // Position in the item list, skipping the smart card (when shown before this item) and the header
        val adapterPosition =
            holder.adapterPosition - (if (holder.adapter.smartCard == null) 0 else {
                // Example: with a header, a smart card at position 2 and this holder at 5, the
                // index is 5 - 1 - 1 = 3. The smart card is counted only when itemCount exceeds
                // items.size.
                if (holder.adapter.itemCount > holder.adapter.items.size && holder.adapterPosition > (holder.adapter.smartCard?.position ?: 0)) 1 else 0
            }) - (if (holder.adapter.hasHeader) 1 else 0)
        if (item.isFavorite == true) {
            // Remove from favorites
            holder.adapter.favoriteSubject.onNext(item.carId.orEmpty())
            item.isFavorite = false
            if (holder.adapter.type == CarAdapter.Type.LIST_FAV) {
                // Only favorites lists remove the row. Collection lists just redraw it, and other
                // list types only receive the events.
                holder.adapter.items.removeAt(adapterPosition)
                holder.adapter.notifyItemRemoved(adapterPosition)
            } else if (holder.adapter.type == CarAdapter.Type.LIST_COLLECTION) {
                holder.adapter.notifyItemChanged(adapterPosition)
            }
            holder.adapter.pairSubject.onNext(Pair<Boolean, Int>(false, adapterPosition))
        } else {
            // Add as favorite
            holder.adapter.favoriteCarSubject.onNext(
                FavoriteCar(
                    item.carId.orEmpty(),
                    item.carModel.orEmpty(),
                    item.carBrand.orEmpty(),
                    item.carThumb ?: "https://error"
                )
            )
            item.isFavorite = true
            if (holder.adapter.type == CarAdapter.Type.LIST_COLLECTION || holder.adapter.type == CarAdapter.Type.LIST_FAV) {
                holder.adapter.notifyItemChanged(adapterPosition)
            }
            holder.adapter.pairSubject.onNext(Pair<Boolean, Int>(true, adapterPosition))
        }
    }
}
