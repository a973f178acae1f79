/*
 * Runs a camera-based liveness capture. It asks for camera and storage permissions and signals a
 * grant on permissionSubject, which is exposed as initializeAva. Once renderSuccess receives true,
 * it inflates the camera layout and wires CameraPreviewSurface to its overlay, help panel,
 * feedback text and blur view. Each capture result is counted, delayed four seconds and pushed on
 * resultSubject, which is read through sendInfo. A REAL_PERSON status opens the register screen,
 * while a third result or 45 seconds without a conclusive one shows the error dialog. The timer,
 * the result stream and onResume share the finished and resultReceived flags, and every
 * setContentView is followed by clearing the view cache.
 */
package br.com.brivomex.android.meerkat

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.customViews.dialog.CustomDriverLicenseLeaveFlowDialog
import br.com.brivomex.android.customViews.dialog.CustomMeerkatErrorFlowDialog
import br.com.brivomex.android.driverLicenseOnboarding.DriverLicenseOnboardingActivity
import br.com.brivomex.android.driverLicenseRegister.ui.activity.DriverLicenseRegisterActivity
import br.com.brivomex.android.model.MeerkatStatus
import br.com.brivomex.android.util.*

import com.jakewharton.rxbinding2.view.RxView

import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class MeerkatActivity : MviActivity<MeerkatViewState, MeerkatView, MeerkatPresenter>(), MeerkatView {

  /**
   * Created lazily by findViewCached; it holds views of the current layout only, so it is cleared
   * after every setContentView.
   */
  private var viewCache: HashMap<Int, View?>? = null

  private val permissionSubject = PublishSubject.create<Unit>()
  private val resultSubject = PublishSubject.create<Pair<Bitmap, MeerkatStatus>>()
  /**
   * Counts capture results; the third one ends the capture whatever its status.
   */
  private var attemptCount = 0
  private var permissionDialog: AlertDialog? = null
  private var leaveFlowDialog: CustomDriverLicenseLeaveFlowDialog? = null
  private var errorFlowDialog: CustomMeerkatErrorFlowDialog? = null
  private lateinit var origin: DriverLicenseOnboardingActivity.Companion.Origin
  /**
   * Set once the capture ends (success, third result or timeout) so that onResume no longer
   * restarts the camera.
   */
  private var finished = false
  /**
   * Set in the result map before the four-second delay, and read by the 45-second timer to decide
   * whether to show the error flow.
   */
  private var resultReceived = false

  override fun onCreate(savedInstanceState: Bundle?) {
    DaggerMeerkatComponent.builder()
        .applicationComponent(getApplicationComponent())
        .meerkatModule(MeerkatModule(this))
        .build()
        .inject(this)

    setContentView(R.layout.activity_meerkat_loading)
    super.onCreate(savedInstanceState)
    // Called on every creation with no check of savedInstanceState, so a recreated activity asks
    // again.
    requestPermissions()
  }

  override fun onResume() {
    super.onResume()
    if (!finished) {
      (findViewCached(R.id.Z5) as? CameraPreviewSurface)?.startCamera()
    }
  }

  override fun onPause() {
    (findViewCached(R.id.Z5) as? CameraPreviewSurface)?.stopCamera()
    super.onPause()
  }

  override fun onDestroy() {
    leaveFlowDialog?.dismissQuietly()
    permissionDialog?.dismiss()
    super.onDestroy()
  }

  override fun initViews() {
    val extras = intent?.extras
    val originName = extras?.getString("ORIGIN") ?: DriverLicenseOnboardingActivity.Companion.Origin.NONE.name
    // A missing extra falls back to NONE; a string that matches no Origin constant makes valueOf
    // throw IllegalArgumentException.
    origin = DriverLicenseOnboardingActivity.Companion.Origin.valueOf(originName)
  }

  override fun setupToolbar(title: String, colorRes: Int, navigateBackEnabled: Boolean, addElevation: Boolean) {
    super.setupToolbar(title, colorRes, navigateBackEnabled, addElevation)
    window.setTransparentStatusBar()
  }

  override fun showError(errorAction: MviViewState.ErrorAction, message: String?) {
    if (errorAction == MviViewState.ErrorAction.NAVIGATE_FORWARD) {
      val failedButton = findViewCached(R.id.f) as? Button
      // The failed layout is detected by its register button being visible, so repeated
      // NAVIGATE_FORWARD errors neither re-inflate it nor add another click subscription.
      val isFailedLayoutActive = failedButton != null && failedButton.visibility == View.VISIBLE

      if (!isFailedLayoutActive) {
        showFailedLayout()
      }
    } else {
      super.showError(errorAction, message)
    }
  }

  override fun showProgress() {
    super.showProgress()
    val progressView = findViewCached(R.id.h3) as? LinearLayout
    progressView?.setBackgroundColor(getColorCompat(R.color.white))
  }

  override fun sendInfo(): Observable<Pair<Bitmap, MeerkatStatus>> = resultSubject

  override fun onBackPressed() {
    showLeaveDialog()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 273 is the request code that startRegisterActivity uses; its result code is passed on and
    // this screen closes.
    if (requestCode == 273) {
      setResult(resultCode)
      finish()
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    when (requestCode) {
      112 -> {
        // A single denied permission shows the dialog. An empty grantResults array, as from a
        // cancelled request, counts as denied and shows the dialog too.
        if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
          showPermissionDeniedDialog()
        } else {
          // Reaches the presenter through initializeAva.
          permissionSubject.onNext(Unit)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
      }
      else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
  }

  override fun renderSuccess(successData: Any?) {
    // Any other value, including false or null, leaves the loading layout in place.
    if (successData is Boolean && successData) {
      setUpCameraView()
    }
  }

  override fun initializeAva(): Observable<Unit> = permissionSubject

  fun findViewCached(resource: Int): View? {
    val cache = viewCache ?: HashMap<Int, View?>()
    viewCache = cache

    var view = cache[resource]
    // A lookup that finds nothing stores null, so a missing view is searched for again on each
    // call rather than remembered.
    if (view == null) {
      view = findViewById(resource)
      cache[resource] = view
    }

    return view
  }

  private fun requestPermissions() {
    // Below API 23 nothing is requested, so onRequestPermissionsResult is not reached from here
    // and permissionSubject gets no emission by this path.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      ActivityCompat.requestPermissions(this, arrayOf(
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.CAMERA
      ),
          112)
    }
  }

  private fun showErrorFlowDialog() {
    // Closed first so that it cannot sit under the error dialog.
    leaveFlowDialog?.dismissQuietly()

    val dialog = CustomMeerkatErrorFlowDialog.newInstance()
    // The dialog cannot be cancelled, so confirming, which opens the register screen, is the only
    // way out.
    dialog.isCancelable = false

    val disposable = dialog.confirmClicks
        .subscribe {
          startRegisterActivity()
        }
    disposable.addTo(disposables)

    errorFlowDialog = dialog
    showDialogAllowingStateLoss(dialog, "customMeerkatErrorFlowDialog")
  }

  /**
   * The preview is paused while the leave dialog is shown; the callback handed to
   * displayLeaveDialog un-pauses it.
   */
  private fun showLeaveDialog() {
    (findViewCached(R.id.Z5) as? CameraPreviewSurface)?.setPaused(true)
    leaveFlowDialog = displayLeaveDialog(disposables, origin) {
      (findViewCached(R.id.Z5) as? CameraPreviewSurface)?.setPaused(false)
    }
  }

  private fun showPermissionDeniedDialog() {
    // Dismissing any earlier dialog keeps repeated denials from stacking; OK asks for permissions
    // again, so the user loops until both are granted.
    permissionDialog?.dismiss()
    permissionDialog = AlertDialog
        .Builder(this)
        .setTitle(R.string.ops_sad)
        .setCancelable(false)
        .setMessage(R.string.meerkat_permission)
        .setPositiveButton(R.string.confirm_ok) { dialog, _ ->
          dialog.dismiss()
          requestPermissions()
        }
        .create()
    permissionDialog?.show()
  }

  private fun showFailedLayout() {
    (findViewCached(R.id.Z5) as? CameraPreviewSurface)?.stopCamera()
    // The camera is stopped before its surface leaves with the old layout, and the cache is
    // cleared because its views belong to that layout.
    setContentView(R.layout.activity_meerkat_failed)
    viewCache?.clear()
    val registerButton = findViewCached(R.id.f) as Button
    RxView.clicks(registerButton).subscribe {
      startRegisterActivity()
    }
  }

  /**
   * Called from setUpCameraView, so the 45-second timer starts only once the camera layout is
   * built, not when the activity opens. The close icon routes through onBackPressed to the leave
   * dialog.
   */
  private fun bindActions() {
    RxView.clicks(findViewCached(R.id.N) as ImageView)
        .subscribe { onBackPressed() }

    // Without a conclusive result after 45 seconds, the error flow is shown
    Completable.timer(45, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        .subscribe {
          // The timer is not cancelled when a result arrives; this flag check alone stops it from
          // acting after a conclusive result.
          if (!resultReceived) {
            finished = true
            (findViewCached(R.id.Z5) as? CameraPreviewSurface)?.stopCamera()
            // Emits a 1×1 RGB_565 bitmap paired with UNKNOWN so that sendInfo subscribers still
            // receive a status when no capture concluded.
            resultSubject.onNext(Pair(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565), MeerkatStatus.UNKNOWN))
            showErrorFlowDialog()
          }
        }
        .addTo(disposables)
  }

  private fun setUpCameraView() {
    try {
      setContentView(R.layout.activity_meerkat)
      viewCache?.clear()
    } catch (throwable: Throwable) {
      // If the camera layout cannot be inflated, the failed layout is shown and none of the wiring
      // below runs.
      showFailedLayout()
      return
    }

    (findViewCached(R.id.Z5) as CameraPreviewSurface).visibility = View.VISIBLE
    (findViewCached(R.id.Y5) as SurfaceOverlay).visibility = View.VISIBLE
    (findViewCached(R.id.N) as ImageView).visibility = View.VISIBLE

    (findViewCached(R.id.Z5) as CameraPreviewSurface)
        .attachOverlay(findViewCached(R.id.Y5) as SurfaceOverlay)
    (findViewCached(R.id.Z5) as CameraPreviewSurface)
        .setHelpLayout(findViewCached(R.id.r2) as FrameLayout)
    (findViewCached(R.id.Z5) as CameraPreviewSurface)
        .setRealTimeTextView(findViewCached(R.id.a5) as TextView)
    (findViewCached(R.id.Z5) as CameraPreviewSurface)
        .resultObservable
        .map { result ->
          attemptCount++

          // A real person or the third attempt ends the capture
          val status = MeerkatStatus.values()[result.second]
          // After two earlier non-REAL_PERSON results, the third sets resultReceived whatever its
          // status; REAL_PERSON sets it on any attempt.
          if (status == MeerkatStatus.REAL_PERSON || attemptCount == 3) {
            // Set here rather than after the delay so that a timer firing during the four-second
            // wait does not also start the error flow.
            resultReceived = true
          }

          return@map Pair(result.first, status)
        }
        .delay(4, TimeUnit.SECONDS)
        .subscribe {
          // Every result is forwarded, including those that do not end the capture.
          resultSubject.onNext(Pair(it.first, it.second))
          // REAL_PERSON takes priority over the attempt limit, so a real person on the third
          // attempt opens the register screen rather than the error dialog.
          if (it.second == MeerkatStatus.REAL_PERSON) {
            finished = true
            (findViewCached(R.id.Z5) as? CameraPreviewSurface)?.setPaused(true)
            startRegisterActivity()
          } else if (attemptCount == 3) {
            finished = true
            (findViewCached(R.id.Z5) as? CameraPreviewSurface)?.setPaused(true)
            showErrorFlowDialog()
          }
        }
        .addTo(disposables)

    (findViewCached(R.id.Y5) as SurfaceOverlay).setFlashPanel(findViewCached(R.id.O4) as FrameLayout)

    // The blur view samples the activity's content view, using the window background to clear each
    // frame, at radius 15.
    val contentView = window.decorView
        .findViewById<View>(android.R.id.content) as ViewGroup
    val windowBackground = window.decorView.background

    (findViewCached(R.id.o5) as BlurView)
        .setupWith(contentView)
        .setFrameClearDrawable(windowBackground)
        .setBlurAlgorithm(RenderScriptBlur(this))
        .setBlurRadius(15f)
        .setHasFixedTransformationMatrix(true)

    (findViewCached(R.id.Y5) as SurfaceOverlay).setResultLayout(findViewCached(R.id.o5) as BlurView)

    (findViewCached(R.id.Y5) as SurfaceOverlay).setResultImageView(findViewCached(R.id.n5) as ImageView)

    bindActions()

    setupToolbar()
  }

  private fun startRegisterActivity() {
    // Both boolean flags are true only for the USER_REGISTER and EMAIL_CONFIRMATION origins; the
    // result comes back to onActivityResult under code 273.
    startActivityForResult(DriverLicenseRegisterActivity.createIntentWithOptions(
        this,
        false,
        origin == DriverLicenseOnboardingActivity.Companion.Origin.USER_REGISTER || origin == DriverLicenseOnboardingActivity.Companion.Origin.EMAIL_CONFIRMATION,
        origin == DriverLicenseOnboardingActivity.Companion.Origin.USER_REGISTER || origin == DriverLicenseOnboardingActivity.Companion.Origin.EMAIL_CONFIRMATION),
        273)
  }

  companion object {
    fun createIntent(context: Context?, origin: DriverLicenseOnboardingActivity.Companion.Origin) =
        Intent(context, MeerkatActivity::class.java).apply {
          // Stored by name and read back in initViews through Origin.valueOf.
          putExtra("ORIGIN", origin.name)
        }
  }
}
