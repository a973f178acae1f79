/*
 * A FrameLayout whose only child is the chat empty-state layout, inflated once when the view is
 * constructed.
 */
package br.com.brivomex.android.chat.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import br.com.brivomex.android.R

class ChatEmptyStateView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflateContent(context)
    }

    private fun inflateContent(context: Context) {
        // Inflated with no parent, so the XML root's layout params are dropped and FrameLayout's
        // default params apply.
        addView(LayoutInflater.from(context).inflate(R.layout.chat_emptystate_view, null))
    }
}
