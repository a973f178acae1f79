/*
 * Shows a tooltip as a dialog pinned to the top of the screen, picking its layout and animations
 * from a Type passed in the arguments. newInstance stores the type's ordinal, and onCreateDialog
 * reads it back into the type field before building an AlertDialog around the inflated layout.
 * Each onStart then sizes the window and plays a grow animation on the tooltip container. It also
 * wires taps on the overlay to a shrink animation that dismisses the dialog when it ends.
 */
package br.com.brivomex.android.customViews.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import br.com.brivomex.android.R
import br.com.brivomex.android.util.applyTransparentNoTitle
import com.jakewharton.rxbinding2.view.RxView

class CustomTooltipDialog : DialogFragment() {
    /**
     * Set in onCreateDialog, which runs before onStart reads it to choose animations.
     */
    private lateinit var type: Type

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only null arguments fall back to NONE. Arguments without the key make getInt return 0,
        // which maps to SEARCH_IN_AREA. For example, newInstance(NONE) stores 1, and values()[1]
        // gives NONE back.
        type = Type.values()[arguments?.getInt("TYPE") ?: Type.NONE.ordinal]

        activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            // NONE reaches the else branch, which inflates the same layout as SEARCH_IN_AREA.
            val view = when (type) {
                Type.SEARCH_IN_AREA -> inflater.inflate(R.layout.search_in_area_tooltip_dialog_fragment, null)
                else -> inflater.inflate(R.layout.search_in_area_tooltip_dialog_fragment, null)
            }
            return builder.setView(view).create().apply { applyTransparentNoTitle() }
        }

        // Reached only when no activity is attached; the default dialog gets the same transparent,
        // untitled treatment but no tooltip layout.
        return super.onCreateDialog(savedInstanceState).apply {
            applyTransparentNoTitle()
        }
    }

    override fun onStart() {
        super.onStart()
        // Top gravity with full width and wrapped height keeps the tooltip as a strip along the
        // top edge of the screen.
        dialog?.window?.let {
            it.setGravity(Gravity.TOP)
            it.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawableResource(R.color.transparent)
        }

        // These lookups expect tooltipOverlay and tooltipContainer from the layout inflated in
        // onCreateDialog's activity branch.
        dialog?.let { dialog ->
            RxView
                .clicks(dialog.findViewById<RelativeLayout>(R.id.tooltipOverlay))
                .subscribe {
                    val tooltipContainer = (dialog.findViewById<LinearLayout>(R.id.tooltipContainer))
                    val animShrink = AnimationUtils.loadAnimation(dialog.context, when (type) {
                        Type.SEARCH_IN_AREA -> R.anim.scale_down_from_center
                        else -> R.anim.scale_down_from_center
                    })

                    animShrink.interpolator = AccelerateDecelerateInterpolator()
                    // Dismissal waits for the shrink to end, so the tooltip collapses visibly
                    // before the window goes away.
                    animShrink.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationEnd(p0: Animation?) {
                            dialog.dismiss()
                        }

                        override fun onAnimationRepeat(p0: Animation?) {
                        }

                        override fun onAnimationStart(p0: Animation?) {
                        }
                    })
                    tooltipContainer.startAnimation(animShrink)
                }

            // Runs on every onStart, so the grow animation replays each time the dialog becomes
            // visible again.
            val tooltip = dialog.findViewById<LinearLayout>(R.id.tooltipContainer)

            val animGrow = AnimationUtils.loadAnimation(dialog.context, when (type) {
                Type.SEARCH_IN_AREA -> R.anim.scale_up_from_center
                else -> R.anim.scale_up_from_center
            })

            animGrow.interpolator = AccelerateDecelerateInterpolator()
            tooltip.startAnimation(animGrow)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    enum class Type {
        SEARCH_IN_AREA,
        NONE
    }

    companion object {
        /**
         * The type travels as its ordinal, so the mapping back in onCreateDialog depends on the
         * declaration order of Type.
         */
        fun newInstance(type: Type): CustomTooltipDialog = CustomTooltipDialog().apply {
            val bundle = Bundle().apply { putInt("TYPE", type.ordinal) }
            arguments = bundle
        }
    }
}
