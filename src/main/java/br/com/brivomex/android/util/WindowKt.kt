/*
 * Extensions on Window for status bar appearance. One toggles the translucent-status window flag,
 * and the other lets content lay out behind the status bar.
 */
package br.com.brivomex.android.util

import android.view.View
import android.view.Window
import android.view.WindowManager

fun Window.setStatusBarTranslucent(translucent: Boolean) {
    if (translucent) {
        addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    } else {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}

fun Window.setTransparentStatusBar() {
    // Plain assignment, so any other system UI flags already on the decor view are cleared.
    decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            )
}
