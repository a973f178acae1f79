/*
 * Implements a checkable icon-and-label toggle: a checked flag selects which of two icon tints and
 * two text colors are applied, and the registered listener is called on each state update.
 * initViews runs once from init. It inflates the inner layout, reads the label, icon and colors
 * from XML attributes with fallback colors, applies the unchecked look, and makes a click on the
 * inner layout call toggle. setChecked and toggle both update the flag, recolor the icon and text,
 * then call the listener.
 */
package br.com.brivomex.android.customViews.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import br.com.brivomex.android.R
import br.com.brivomex.android.util.getColorCompat
import kotlinx.android.synthetic.main.view_toggle_frame_layout.view.*

class ToggleFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable {

    // These fields are declared above the init block, so their initializers run before initViews
    // and the values it assigns are kept.
    private var label: String? = null
    private var iconDrawable: Drawable? = null

    private var checked: Boolean = false

    // These stay null if initViews gets no context; each recolor then skips that view and leaves
    // its current color.
    private var checkedIconColor: Int? = null
    private var uncheckedIconColor: Int? = null
    private var checkedTextColor: Int? = null
    private var uncheckedTextColor: Int? = null

    init {
        initViews(context, attrs)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    // Recolors and notifies the listener even when check equals the current state, so calling it
    // with the same value still fires onCheckedChanged.
    override fun setChecked(check: Boolean) {
        checked = check

        if (checked) {
            checkedIconColor?.let {
                toggle_frame_layout_imageview.setColorFilter(it)
            }
            checkedTextColor?.let {
                toggle_frame_layout_textview.setTextColor(it)
            }
        } else {
            uncheckedIconColor?.let {
                toggle_frame_layout_imageview.setColorFilter(it)
            }
            uncheckedTextColor?.let {
                toggle_frame_layout_textview.setTextColor(it)
            }
        }

        onCheckedChangeListener?.onCheckedChanged(this, checked)
    }

    fun initViews(context: Context?, attrs: AttributeSet?) {

        // The layout is inflated without a parent and then added, so its root becomes a child of
        // this layout.
        addView(
            LayoutInflater.from(context).inflate(
                R.layout.view_toggle_frame_layout,
                null,
                false
            )
        )

        context?.let {

            val typedArray = it.obtainStyledAttributes(
                attrs,
                R.styleable.ToggleFrameLayout
            )

            // Attribute indices of the ToggleFrameLayout styleable
            label = typedArray.getString(5)
            // getColor returns its fallback when the attribute is absent, so after this block all
            // four colors are non-null; for example, an unset unchecked icon color falls back to
            // R.color.silver.
            iconDrawable = typedArray.getDrawable(0)
            checkedIconColor =
                typedArray.getColor(
                    1,
                    it.getColorCompat(R.color.blue_green_brivomex)
                )
            uncheckedIconColor =
                typedArray.getColor(
                    2,
                    it.getColorCompat(R.color.silver)
                )
            checkedTextColor =
                typedArray.getColor(
                    3,
                    it.getColorCompat(R.color.blue_green_brivomex)
                )
            uncheckedTextColor =
                typedArray.getColor(
                    4,
                    it.getColorCompat(R.color.grey_for_text)
                )

            // The TypedArray must be recycled after reading; the values it held are already stored
            // in fields.
            typedArray.recycle()
        }

        toggle_frame_layout_imageview.setImageDrawable(iconDrawable)
        toggle_frame_layout_textview.text = label

        // checked is still false during construction, so this applies the unchecked colors.
        if (checked) {
            checkedIconColor?.let {
                toggle_frame_layout_imageview.setColorFilter(it)
            }
            checkedTextColor?.let {
                toggle_frame_layout_textview.setTextColor(it)
            }
        } else {
            uncheckedIconColor?.let {
                toggle_frame_layout_imageview.setColorFilter(it)
            }
            uncheckedTextColor?.let {
                toggle_frame_layout_textview.setTextColor(it)
            }
        }

        // The inner layout takes the clicks, not this view, and each click flips the state through
        // toggle.
        toggle_frame_layout.setOnClickListener {
            toggle()
        }
    }

    override fun toggle() {
        checked = !checked

        if (checked) {
            checkedIconColor?.let {
                toggle_frame_layout_imageview.setColorFilter(it)
            }
            checkedTextColor?.let {
                toggle_frame_layout_textview.setTextColor(it)
            }
        } else {
            uncheckedIconColor?.let {
                toggle_frame_layout_imageview.setColorFilter(it)
            }
            uncheckedTextColor?.let {
                toggle_frame_layout_textview.setTextColor(it)
            }
        }

        onCheckedChangeListener?.onCheckedChanged(this, checked)
    }

    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    interface OnCheckedChangeListener {

        /**
         * Called when the checked state changes, with this view as the parameter and its new checked state
         */
        fun onCheckedChanged(view: View, isChecked: Boolean)
    }
}
