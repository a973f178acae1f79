/*
 * A FrameLayout shown when the wallet has no cards. It inflates its own layout at construction,
 * and callers attach a click action to the add-card button.
 */
package br.com.brivomex.android.wallet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import br.com.brivomex.android.R

class WalletEmptyStateView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var actionButton: Button? = null

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        // Inflating with a null parent discards the layout root's XML layout params, so the child
        // gets FrameLayout defaults.
        addView(LayoutInflater.from(context).inflate(R.layout.wallet_empty_state_view, null))
    }

    /**
     * Looks the button up on each call; if the layout has no button_add_card, no listener is set
     * and nothing fails.
     */
    fun setButtonOnClickListener(listener: View.OnClickListener) {
        actionButton = findViewById(R.id.button_add_card)
        actionButton?.setOnClickListener(listener)
    }
}
