/*
 * Renders a list of help menu entries as rows and sends taps on clickable entries out through the
 * clicks observable. Every row uses one layout, and bind styles it from the entry's icon size,
 * background and text colour. Entries whose action is ClickAction.NONE are disabled and never
 * emit. Taps on the other entries go through a PublishSubject, so a subscriber sees only taps made
 * after it subscribes.
 */
package br.com.brivomex.android.help

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R
import br.com.brivomex.android.model.ClickAction
import br.com.brivomex.android.model.HelpMenuItem
import br.com.brivomex.android.model.IconSize
import br.com.brivomex.android.util.getColorCompat
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class HelpAdapter(private var helpMenuItems: List<HelpMenuItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Exposed only as an Observable so callers can listen but cannot push items; a PublishSubject
     * keeps no history, so earlier taps are not replayed.
     */
    private val clickSubject = PublishSubject.create<HelpMenuItem>()
    val clicks: Observable<HelpMenuItem>
        get() = clickSubject

    override fun getItemCount() = helpMenuItems.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ItemViewHolder, so this single branch binds every
        // row.
        when (viewHolder) {
            is ItemViewHolder -> viewHolder.bind(helpMenuItems[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_help, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(helpMenuItem: HelpMenuItem) {
            val ivIcon = itemView.findViewById<ImageView>(R.id.helpIcon)
            // NONE hides the icon; SMALL uses the small height and width dimens; any other size
            // uses the regular ones.
            when (helpMenuItem.iconSize) {
                IconSize.NONE -> {
                    ivIcon.visibility = View.GONE
                }
                else -> {
                    ivIcon.visibility = View.VISIBLE
                    ivIcon.setImageDrawable(itemView.context.getDrawable(helpMenuItem.iconRes))
                    val params = ivIcon.layoutParams
                    // When the icon has no layout params yet, the drawable is still set but its
                    // size is left as the layout gives it.
                    params?.let {
                        val height = if (helpMenuItem.iconSize == IconSize.SMALL)
                            R.dimen.help_icon_small_height
                        else
                            R.dimen.help_icon_height
                        params.height = itemView.context.resources.getDimensionPixelOffset(height)
                        val width = if (helpMenuItem.iconSize == IconSize.SMALL)
                            R.dimen.help_icon_small_width
                        else
                            R.dimen.help_icon_width
                        params.width = itemView.context.resources.getDimensionPixelOffset(width)
                    }
                }
            }

            val tvTitle = itemView.findViewById<TextView>(R.id.helpTitle)
            tvTitle.text = helpMenuItem.name
            tvTitle.setTextColor(itemView.context.getColorCompat(helpMenuItem.textColorRes))
            // Without an icon the title is centred; with an icon it is aligned to the start, next
            // to it.
            val gravity = if (helpMenuItem.iconSize == IconSize.NONE)
                Gravity.CENTER
            else
                Gravity.START
            tvTitle.gravity = gravity
            // Entries with the transparent rounded background get no horizontal text padding and
            // up to 10 lines; every other background gets default_margin padding and at most 2
            // lines.
            val paddingHorizontal = if (helpMenuItem.backgroundRes == R.drawable.rounded_bg_transparent)
                0
            else
                itemView.context.resources.getDimensionPixelOffset(R.dimen.default_margin)
            tvTitle.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
            val maxLines = if (helpMenuItem.backgroundRes == R.drawable.rounded_bg_transparent)
                10
            else
                2
            tvTitle.maxLines = maxLines

            val container = itemView.findViewById<ConstraintLayout>(R.id.container)
            // The container always gets default_margin padding on all four sides, whatever the
            // background.
            val padding = itemView.context.resources.getDimensionPixelOffset(R.dimen.default_margin)
            container.setBackgroundResource(helpMenuItem.backgroundRes)
            container.setPadding(padding, padding, padding, padding)

            val arrow = itemView.findViewById<ImageView>(R.id.helpArrow)
            // The arrow is hidden on every row, whatever the entry.
            arrow.visibility = View.GONE

            // Enabled state is set on every bind, so a recycled row never keeps the state of the
            // entry it showed before.
            if (helpMenuItem.clickAction != ClickAction.NONE) {
                itemView.isEnabled = true
                // The lambda captures the entry bound here, so each tap emits that entry's
                // HelpMenuItem.
                RxView.clicks(itemView).subscribe { clickSubject.onNext(helpMenuItem) }
            } else {
                itemView.isEnabled = false
            }
        }
    }
}
