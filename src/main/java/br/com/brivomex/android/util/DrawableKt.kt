/*
 * Tints a Drawable with a single color in a way that works across Android versions. From API 29 it
 * uses a BlendModeColorFilter, and before that the deprecated PorterDuff setter.
 */
package br.com.brivomex.android.util

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build

fun Drawable.setColorFilterCompat(color: Int, mode: Mode) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(color, mode.blendMode)
    } else {
        @Suppress("DEPRECATION")
        setColorFilter(color, mode.porterDuffMode)
    }
}

/**
 * A blending mode under the name it has in both PorterDuff.Mode and BlendMode.
 */
enum class Mode {
    SRC_IN;

    /**
     * valueOf looks up constants by name, so each Mode constant must exist under the same name in
     * PorterDuff.Mode and BlendMode, or this throws IllegalArgumentException; blendMode is only
     * read on the API 29+ path.
     */
    val porterDuffMode: PorterDuff.Mode get() = PorterDuff.Mode.valueOf(name)
    val blendMode: BlendMode get() = BlendMode.valueOf(name)
}
