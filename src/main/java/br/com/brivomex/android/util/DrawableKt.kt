package br.com.brivomex.android.util

import android.graphics.BlendModeColorFilter
import android.graphics.drawable.Drawable
import android.os.Build

fun Drawable.setColorFilter(color: Int, mode: Mode) {
    // BlendModeColorFilter exists only from API 29 (Q); earlier devices use the deprecated
    // PorterDuff overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(color, mode.blendMode)
    } else {
        @Suppress("DEPRECATION")
        setColorFilter(color, mode.porterDuffMode)
    }
}
