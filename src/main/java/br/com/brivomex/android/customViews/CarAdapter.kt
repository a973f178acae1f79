/*
 * RecyclerView adapter that shows car rows plus at most one smart-card banner row, inserted at the
 * card's position. The banner row counts only when the card is enabled and its position lies
 * within 0..items.size, so car rows after it shift down by one. Binding wires taps into
 * PublishSubjects, and the screen subscribes to them through the observable accessors. updateItems
 * swaps the list and the card together and then redraws everything.
 */
package br.com.brivomex.android.customViews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.brivomex.android.R
import br.com.brivomex.android.model.FavoriteCar
import br.com.brivomex.android.model.SmartCard
import br.com.brivomex.android.util.formatDecimal

import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Cars of the match list and map, of a collection and of the favorites. An enabled smart card
 * takes the row at its position, when that position is within the list.
 */
class CarAdapter(
    items: List<CarItem>,
    val type: Type,
    var smartCard: SmartCard? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class Type { LIST, CARD, LIST_FAV, LIST_COLLECTION }

    /**
     * A mutable copy of the constructor list, so updateItems can clear and refill it without
     * touching the caller's list.
     */
    val items: MutableList<CarItem> = items.toMutableList()

    // No caller adds a header row.
    val hasHeader = false

    // Car ids of tapped cars
    val clickSubject = PublishSubject.create<String>()
    // Car ids removed from favorites
    val favoriteSubject = PublishSubject.create<String>()
    val favoriteCarSubject = PublishSubject.create<FavoriteCar>()
    // New favorite state and item position
    val pairSubject = PublishSubject.create<Pair<Boolean, Int>>()
    /**
     * Private, so only the banner row's click listener feeds it; others read it through
     * bannerClickObservable.
     */
    private val bannerSubject = PublishSubject.create<Unit>()

    class CarViewHolder(itemView: View, val adapter: CarAdapter) : RecyclerView.ViewHolder(itemView)

    private class SmartCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Returns the banner row index or null. A position equal to items.size is allowed: with 3 cars
     * and position 3 there are 4 rows and the banner is last. A null card, a disabled card, or a
     * position of -1 or 5 with 3 cars gives null.
     */
    private fun smartCardRow(): Int? = smartCard?.takeIf { it.isEnabled == true }?.position?.takeIf { it in 0..items.size }

    override fun getItemCount(): Int = items.size + if (smartCardRow() == null) 0 else 1

    /**
     * View type 1 is the banner and 0 is a car. When there is no banner row, no Int position
     * equals null, so every row is a car.
     */
    override fun getItemViewType(position: Int): Int = if (position == smartCardRow()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) SmartCardViewHolder(inflater.inflate(R.layout.item_smart_card, parent, false))
        else CarViewHolder(inflater.inflate(R.layout.item_car, parent, false), this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        if (holder is CarViewHolder) {
            // Maps an adapter position to a list index by subtracting one for rows after the
            // banner. With the banner at 1, position 0 reads items[0] and position 2 reads
            // items[1]. With no banner, the elvis turns the test into position < position, which
            // is false.
            val item = items[position - if ((smartCardRow() ?: position) < position) 1 else 0]
            Picasso.get().load(item.carThumb ?: "https://error").fit().centerCrop().into(itemView.findViewById<ImageView>(R.id.carThumb))
            itemView.findViewById<TextView>(R.id.carName).text = listOfNotNull(item.carBrand, item.carModel).joinToString(" ")
            itemView.findViewById<TextView>(R.id.carPrice).text =
                item.dailyPrice?.let { itemView.context.getString(R.string.currency_symbol_price, formatDecimal(it)) } ?: ""
            itemView.findViewById<TextView>(R.id.carDistance).text =
                item.distance?.let { itemView.context.getString(R.string.distance_in_kilometers_placeholder, formatDecimal(it)) } ?: ""
            itemView.findViewById<TextView>(R.id.carRating).text = item.rating?.let { formatDecimal(it) } ?: ""
            itemView.findViewById<ImageView>(R.id.carFavorite).setImageResource(
                if (item.isFavorite == true) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
            RxView.clicks(itemView).subscribe(CarViewHolderClickConsumer(item, holder))
            RxView.clicks(itemView.findViewById(R.id.carFavorite)).subscribe(CarViewHolderFavoriteConsumer(item, holder))
        } else {
            val card = smartCard
            Picasso.get().load(card?.imageUrl ?: "https://error").into(itemView.findViewById<ImageView>(R.id.smartCardImage))
            itemView.findViewById<TextView>(R.id.smartCardTitle).text = card?.title
            itemView.findViewById<TextView>(R.id.smartCardMessage).text = card?.message
            itemView.setOnClickListener { bannerSubject.onNext(Unit) }
        }
    }

    /**
     * The list and card are replaced before the single full refresh, so the row count, banner
     * position and indices all agree in the next layout pass.
     */
    fun updateItems(newItems: List<CarItem>, smartCard: SmartCard?) {
        items.clear()
        items.addAll(newItems)
        this.smartCard = smartCard
        notifyDataSetChanged()
    }

    fun carClickObservable(): Observable<String> = clickSubject

    fun favoriteObservable(): Observable<FavoriteCar> = favoriteCarSubject

    fun carIdObservable(): Observable<String> = favoriteSubject

    fun favoriteChangeObservable(): Observable<Pair<Boolean, Int>> = pairSubject

    fun bannerClickObservable(): Observable<Unit> = bannerSubject
}
