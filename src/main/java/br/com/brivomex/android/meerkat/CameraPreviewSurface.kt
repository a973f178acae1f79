/*
 * A SurfaceView that opens the first front-facing camera through the legacy Camera API, shows its
 * preview rotated 90 degrees and feeds preview frames to an Ava liveness detector. Each frame's
 * status becomes a help hint for the attached text view and help layout. A REAL_PERSON or FRAUD
 * status ends the detection session, tells the overlay to show the result and emits the frame.
 * startCamera and stopCamera own the camera, while the surface callbacks only start and stop the
 * preview.
 */
package br.com.brivomex.android.meerkat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import android.widget.TextView

import br.com.brivomex.android.model.MeerkatStatus
import br.com.teltezo.ava.Ava
import br.com.teltezo.ava.AvaSpoofDetector.SpoofStatus
import br.com.teltezo.ava.IFaceDetector

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.io.ByteArrayOutputStream

/**
 * Front-camera preview whose frames go through the liveness detector. Each final outcome (real
 * person or fraud) is emitted as the frame and its MeerkatStatus ordinal. A device without a front
 * camera opens nothing and emits nothing.
 */
@Suppress("DEPRECATION")
class CameraPreviewSurface @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), SurfaceHolder.Callback, Camera.PreviewCallback {

  private val resultSubject = PublishSubject.create<Pair<Bitmap, Int>>()
  val resultObservable: Observable<Pair<Bitmap, Int>> = resultSubject

  /**
   * Built on first access in onPreviewFrame, so a view that never receives a frame never creates
   * the detector.
   */
  private val ava by lazy { Ava() }
  private var camera: Camera? = null
  // Read once when the camera opens; nothing here changes the parameters afterwards.
  private lateinit var previewSize: Camera.Size
  private var paused = false
  private var overlay: SurfaceOverlay? = null
  private var helpLayout: FrameLayout? = null
  private var realTimeTextView: TextView? = null

  init {
    holder.addCallback(this)
  }

  fun attachOverlay(overlay: SurfaceOverlay) { this.overlay = overlay }

  fun setHelpLayout(layout: FrameLayout) { helpLayout = layout }

  fun setRealTimeTextView(textView: TextView) { realTimeTextView = textView }

  fun setPaused(paused: Boolean) { this.paused = paused }

  fun startCamera() {
    // A second call while a camera is held does nothing; stopCamera must run first.
    if (camera != null) return
    val info = Camera.CameraInfo()
    val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
      Camera.getCameraInfo(it, info)
      info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
    } ?: return
    // If open throws, for example because another app holds the camera, camera stays null and
    // later calls do nothing.
    camera = runCatching { Camera.open(id) }.getOrNull()?.apply {
      this@CameraPreviewSurface.previewSize = parameters.previewSize
      setDisplayOrientation(90)
      setPreviewCallback(this@CameraPreviewSurface)
    }
    // If the surface is already valid, surfaceCreated has passed and the preview starts here;
    // otherwise surfaceCreated starts it. The preview therefore starts once both the camera and
    // the surface are ready.
    if (holder.surface?.isValid == true) startPreview()
  }

  fun stopCamera() {
    camera?.apply {
      // Clearing the callback first stops frames from arriving for a camera that is about to be
      // released.
      setPreviewCallback(null)
      stopPreview()
      release()
    }
    camera = null
  }

  private fun startPreview() {
    camera?.apply {
      setPreviewDisplay(holder)
      startPreview()
    }
  }

  override fun surfaceCreated(holder: SurfaceHolder) = startPreview()

  override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

  override fun surfaceDestroyed(holder: SurfaceHolder) {
    // Only the preview stops. The camera stays open until stopCamera, and a new surface restarts
    // the preview.
    camera?.stopPreview()
  }

  override fun onPreviewFrame(data: ByteArray, camera: Camera) {
    // Frames are dropped while paused or while the overlay shows a result, so a shown result is
    // not followed at once by another.
    if (paused || overlay?.isShowingResult() == true) return
    val size = previewSize
    val status = ava.spoofDetection(data, size.width, size.height, IFaceDetector.CameraType.FRONT_CAMERA).status_
    val help = when (status) {
      SpoofStatus.DISTANT_FACE -> HelpType.TOO_FAR
      SpoofStatus.PROCESSING -> HelpType.ANALYSING
      SpoofStatus.SHAKING -> HelpType.SHAKING
      SpoofStatus.FRAUD -> HelpType.INVALID
      else -> HelpType.VALID
    }.ordinal
    realTimeTextView?.applyRealTimeFeedback(help)
    helpLayout?.applyHelpType(help)
    // Any other status returns after the hint update, and the detection session keeps running.
    val result = when (status) {
      SpoofStatus.REAL_PERSON -> MeerkatStatus.REAL_PERSON
      SpoofStatus.FRAUD -> MeerkatStatus.FRAUD
      else -> return
    }
    // The detector starts over, so the next attempt begins from a fresh session.
    ava.endSpoofDetection()
    overlay?.showResult(result == MeerkatStatus.REAL_PERSON)
    resultSubject.onNext(Pair(toBitmap(data, size.width, size.height), result.ordinal))
  }

  private fun toBitmap(data: ByteArray, width: Int, height: Int): Bitmap {
    val out = ByteArrayOutputStream()
    // The bytes are read as NV21, the legacy camera's default preview format, compressed to JPEG
    // at quality 90 and decoded back. The Bitmap is not rotated, despite the 90-degree display
    // orientation.
    YuvImage(data, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 90, out)
    return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size())
  }
}
