package br.com.brivomex.android.customViews.view

import android.content.Context
import android.util.AttributeSet
import br.com.brivomex.android.R
import kotlinx.android.synthetic.main.view_error.view.*

/**
 * No-connection state with a retry button; the screen says what a retry does.
 */
class NoConnectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ErrorView(context, attrs, defStyleAttr) {

    init {
        errorMessage.setText(R.string.no_internet_connection)
    }
}
