package br.com.brivomex.android.customViews.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText

/**
 * A field filled by picking one of its items from a list instead of typing. Items are shown by
 * their toString, which is their label.
 */
class ClickToSelectEditText<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var items: List<T> = emptyList()

    /**
     * The item last picked, null until the user picks one.
     */
    var selectedItem: T? = null
        private set

    init {
        // The keyboard never opens: a tap shows the list, and picking an item writes its label.
        isFocusable = false
        setOnClickListener {
            AlertDialog.Builder(context)
                .setItems(items.map { it.toString() }.toTypedArray()) { _, which ->
                    selectedItem = items[which]
                    setText(items[which].toString())
                }
                .show()
        }
    }

    fun setItems(items: List<T>) {
        this.items = items
    }
}
