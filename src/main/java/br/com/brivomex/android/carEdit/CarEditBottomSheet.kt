/*
 * Adds a shared setup step for bottom sheet dialogs that makes the view with id close dismiss the
 * dialog when tapped.
 */
package br.com.brivomex.android.carEdit

import android.widget.ImageView

import br.com.brivomex.android.R

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.RxView

fun BottomSheetDialog.commonSetup() {
    // This must run after the sheet's content is set. The !! throws if no close view is found.
    RxView.clicks(findViewById<ImageView>(R.id.close)!!).subscribe { dismiss() }
}
