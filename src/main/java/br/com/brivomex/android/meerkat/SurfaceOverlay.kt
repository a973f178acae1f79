package br.com.brivomex.android.meerkat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import br.com.brivomex.android.R

import eightbitlab.com.blurview.BlurView

/**
 * Drawn over the camera preview: an oval guide for the face and, on each final result, a short
 * white flash followed by the blurred result layout with a check or a warning icon.
 */
class SurfaceOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = 6f
    color = Color.WHITE
  }
  private var flashPanel: FrameLayout? = null
  private var resultLayout: BlurView? = null
  private var resultImageView: ImageView? = null

  fun setFlashPanel(panel: FrameLayout) {
    flashPanel = panel.apply { setBackgroundColor(Color.WHITE) }
  }

  fun setResultLayout(layout: BlurView) { resultLayout = layout }

  fun setResultImageView(imageView: ImageView) { resultImageView = imageView }

  fun isShowingResult() = resultLayout?.visibility == VISIBLE

  /**
   * The result stays up for the 4 seconds MeerkatActivity waits before acting on it.
   */
  fun showResult(valid: Boolean) {
    flashPanel?.visibility = VISIBLE
    resultImageView?.setImageResource(if (valid) R.drawable.ic_meerkat_check else R.drawable.ic_meerkat_warn)
    resultLayout?.visibility = VISIBLE
    postDelayed({ flashPanel?.visibility = GONE }, 300)
    postDelayed({ resultLayout?.visibility = GONE }, 4000)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    canvas.drawOval(width * 0.15f, height * 0.2f, width * 0.85f, height * 0.65f, paint)
  }
}
