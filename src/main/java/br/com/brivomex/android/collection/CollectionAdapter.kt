/*
 * Binds a list of CarCollection items into rows inflated from item_collection and reports row taps
 * to the outside. Each row's bind loads the picture with Picasso, fills the title and subtitle
 * texts, and forwards taps into a PublishSubject as collection id strings. Callers listen through
 * observeItemClicks, and the list passed to the constructor is what the row count and bind
 * positions index.
 */
package br.com.brivomex.android.collection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.brivomex.android.R
import br.com.brivomex.android.model.CarCollection

import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class CollectionAdapter(private var collections: List<CarCollection>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A hot subject, so a tap emitted before anyone subscribes is not replayed to later
     * subscribers.
     */
    private val itemClicks = PublishSubject.create<String>()

    /**
     * Returned as an Observable so callers can listen but cannot emit.
     */
    fun observeItemClicks(): Observable<String> {
        return itemClicks
    }

    override fun getItemCount(): Int {
        return collections.size
    }

    override fun onBindViewHolder(viewHolderAbstract: RecyclerView.ViewHolder, position: Int) {
        // Avoid ClassCastException
        if (viewHolderAbstract !is ItemViewHolder) {
            return
        }
        val viewHolder: ItemViewHolder = viewHolderAbstract
        // The position comes from RecyclerView and indexes the constructor list directly, which
        // stays valid because getItemCount reports that same list's size.
        viewHolder.bind(collections[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_collection, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(collection: CarCollection) {
            // Only the first item shows the top space
            itemView.findViewById<View>(R.id.topSpace)?.visibility = if (adapterPosition == 0) View.VISIBLE else View.GONE

            // The image is fitted to the view's bounds, center-cropped and rounded with the
            // default_radius dimension in pixels and a zero margin; a null pictureUrl is replaced
            // by a fixed fallback string so load always gets a non-null path.
            Picasso.get()
                .load(collection.pictureUrl ?: "https://error")
                .fit()
                .centerCrop()
                .transform(RoundedCornersTransformation(itemView.context.resources.getDimensionPixelOffset(R.dimen.default_radius), 0))
                .into(itemView.findViewById(R.id.collectionImg) as ImageView)
            // Null title or subtitle is shown as blank text, so a recycled row never keeps the
            // previous item's text.
            itemView.findViewById<TextView>(R.id.collectionNameTxt).text = collection.title ?: ""
            itemView.findViewById<TextView>(R.id.collectionDescTxt).text = collection.subtitle ?: ""

            // Every bind adds a new click subscription on the row view; a tap emits this
            // collection's id, or an empty string when the id is null.
            RxView.clicks(itemView).subscribe {
                itemClicks.onNext(collection.id ?: "")
            }
        }
    }
}
