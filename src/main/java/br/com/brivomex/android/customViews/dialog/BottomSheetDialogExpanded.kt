/*
 * Bottom sheet dialog that always opens fully expanded. setContentView finds the sheet's frame in
 * the decor view, keeps its behavior and expands it, and onStart sets the expanded state again
 * each time the dialog starts.
 */
package br.com.brivomex.android.customViews.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import br.com.brivomex.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetDialogExpanded: BottomSheetDialog {
    /**
     * Set only in setContentView(layoutResId). onStart reads it, so that overload must run before
     * the dialog is shown.
     */
    private lateinit var behavior: BottomSheetBehavior<FrameLayout>

    constructor(context: Context, theme: Int) : super(context, theme)

    override fun onStart() {
        super.onStart()
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        val bottomSheet = window?.decorView?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

}
