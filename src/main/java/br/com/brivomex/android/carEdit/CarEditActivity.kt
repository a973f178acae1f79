/*
 * Runs the car-editing screen. It reads a car or a car id from the launching intent and shows the
 * list of editable options. Each option opens a bottom sheet or dialog, and user input is pushed
 * into Rx subjects that the presenter consumes through the view's observable methods. Results come
 * back through renderSuccess, which branches on the result's type and on selectedEdit, the option
 * the user last tapped. Dependency injection and setContentView run before super.onCreate, and
 * presenter.car and presenter.carId decide which load path the lifecycle relay triggers.
 */
package br.com.brivomex.android.carEdit

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.carEdit.description.setupCarEditDescription
import br.com.brivomex.android.carEdit.kmLimit.setupKmLimitPicker
import br.com.brivomex.android.carEdit.photo.CarPhoto
import br.com.brivomex.android.carEdit.photo.setupCarEditPhotos
import br.com.brivomex.android.carEdit.photo.updatePhoto
import br.com.brivomex.android.carEdit.price.setupCarEditPrice
import br.com.brivomex.android.carEdit.reason.setupReasons
import br.com.brivomex.android.customViews.dialog.BottomSheetDialogExpanded
import br.com.brivomex.android.customViews.dialog.ConfirmationDialogSpecs
import br.com.brivomex.android.customViews.dialog.CustomActivatedCarDialog
import br.com.brivomex.android.customViews.dialog.CustomConfirmationDialog
import br.com.brivomex.android.model.Car
import br.com.brivomex.android.model.CarEdit
import br.com.brivomex.android.model.CarStatus
import br.com.brivomex.android.model.DefaultCarResponse
import br.com.brivomex.android.model.InactiveReasons
import br.com.brivomex.android.model.PriceSuggestionResponse
import br.com.brivomex.android.model.Reason
import br.com.brivomex.android.trackers.events.action.ClickEvent
import br.com.brivomex.android.trackers.events.error.KErrorEvent
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.unavailability.UnavailabilityActivity
import br.com.brivomex.android.util.checkForCameraPermissions
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.handleEasyImageResult
import br.com.brivomex.android.util.showCameraPermissionAlert
import br.com.brivomex.android.util.showDialogAllowingStateLoss
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.EasyImage

/**
 * The MVI view for editing a car. It owns the subjects behind each CarEditView stream and the
 * dialogs it opens, and it reads and writes presenter state such as car, carId, carPhotos and the
 * inactivation reason fields.
 */
class CarEditActivity :
    MviActivity<CarEditViewState, CarEditView, CarEditPresenter>(),
    CarEditView {

    /**
     * Injected in onCreate and only passed to checkForCameraPermissions when a permission request
     * returns.
     */
    @Inject lateinit var sharedPreferences: SharedPreferences

    /**
     * These dialog references are kept only so onDestroy can dismiss whatever is still open.
     */
    private var alertDialog: AlertDialog? = null
    private var confirmationDialog: CustomConfirmationDialog? = null
    private var activatedCarDialog: CustomActivatedCarDialog? = null
    /**
     * The option last tapped in the edit list. renderSuccess uses it to pick the success message,
     * and showError and the click tracker use it to label events.
     */
    private var selectedEdit: CarEdit? = null

    /**
     * A BehaviorSubject rather than a PublishSubject, so the last chosen photo slot index can be
     * read later through value when the picker result arrives in onActivityResult.
     */
    private val chooserPublishSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val descriptionSubject: PublishSubject<String> = PublishSubject.create()
    private val priceValueSubject: PublishSubject<Float> = PublishSubject.create()
    private val photoChangePublishSubject: PublishSubject<Unit> = PublishSubject.create()
    private val priceClickSubject: PublishSubject<Unit> = PublishSubject.create()
    private val availabilitySubject: PublishSubject<Unit> = PublishSubject.create()
    private val onReasonSelectedPublishSubject: PublishSubject<Reason> = PublishSubject.create()
    private val onReasonClosePublishSubject: PublishSubject<Unit> = PublishSubject.create()
    private val inactivateSubject: PublishSubject<Unit> = PublishSubject.create()
    private val kmLimitSubject: PublishSubject<Int> = PublishSubject.create()

    private lateinit var carEditAdapter: CarEditAdapter

    /**
     * Built lazily on first use. It offers camera and gallery, allows a single image and copies
     * images into a public folder named after the app.
     */
    private val easyImage by lazy {
        EasyImage.Builder(this)
            .setChooserTitle(getString(R.string.choose_an_option))
            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
            .setCopyImagesToPublicGalleryFolder(true)
            .setFolderName(getString(R.string.app_name))
            .allowMultiple(false)
            .build()
    }

    /**
     * Tracks every open reason bottom sheet, including nested sub-reason sheets, so all of them
     * can be closed together.
     */
    private val displayedDialogs: MutableList<BottomSheetDialog> = ArrayList()

    override fun priceValues(): Observable<Float> = priceValueSubject

    override fun inactivateClicks(): Observable<Unit> = inactivateSubject

    /**
     * Each lifecycleRelay emission reaches exactly one of these two streams: the edit-list load
     * when carId is null, or the load by id when carId is set.
     */
    override fun observeCarEditList(): Observable<Unit> = lifecycleRelay
        .filter { presenter.carId == null }
        .map { Unit }

    override fun observeCarById(): Observable<Unit> = lifecycleRelay
        .filter { presenter.carId != null }
        .map { Unit }

    override fun descriptionClicks(): Observable<String> = descriptionSubject

    /**
     * Photo-save clicks are dropped while presenter.carPhotos is empty, so nothing is sent until
     * at least one image has been picked.
     */
    override fun photoChangeClicks(): Observable<Unit> =
        photoChangePublishSubject.filter { presenter.carPhotos.isNotEmpty() }

    override fun availabilityClicks(): Observable<Unit> = availabilitySubject

    override fun priceClicks(): Observable<Unit> = priceClickSubject

    override fun kmLimitValues(): Observable<Int> = kmLimitSubject

    /**
     * Only the selected reason's type string reaches the presenter; labels and sub-reasons stay in
     * this activity.
     */
    override fun reasonSelected(): Observable<String> = onReasonSelectedPublishSubject.map { it.type }

    /**
     * A non-empty CAR_ID extra wins, and the car is then loaded by id. Otherwise a CAR extra with
     * a non-empty carID is required, or the screen finishes. Example: CAR_ID "" with a car whose
     * carID is "abc" sets presenter.car.
     */
    override fun initViews() {
        try {
            val carFromIntent: Car? = this.intent.extras?.get("CAR") as Car?
            val carIdFromIntent: String? = this.intent.extras?.get("CAR_ID") as String?

            if (carIdFromIntent.isNullOrEmpty()) {
                carFromIntent?.apply {
                    if (carID.isNullOrEmpty().not()) {
                        presenter.car = this
                    } else {
                        finish()
                    }
                } ?: finish()
            } else {
                presenter.carId = carIdFromIntent
            }
        } catch (e: Exception) {
            Log.w("CarEditActivity", "checkCar failed")
        }
    }

    override fun showError(errorAction: MviViewState.ErrorAction, message: String?) {
        super.showError(errorAction, message)
        // The error event is tagged with the edit in progress, or with null when no option has
        // been tapped yet.
        tracker.track(KErrorEvent("Editar ${selectedEdit?.asString()}"), this@CarEditActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the first picked file is used. The slot comes from the last chooser index,
        // defaulting to 0, so the sheet preview and presenter.carPhotos are both updated for the
        // same CarPhoto.
        handleEasyImageResult(easyImage, requestCode, resultCode, data) { imageFiles, _ ->
            val imageFile = imageFiles[0].file
            try {
                bottomSheetDialog?.updatePhoto(
                    carPhoto = CarPhoto.values()[chooserPublishSubject.value ?: 0],
                    file = imageFile
                )
                // Keyed by the CarPhoto enum name. An index outside CarPhoto.values() throws and
                // is only logged.
                presenter.carPhotos[CarPhoto.values()[chooserPublishSubject.value ?: 0].name] = imageFile
            } catch (e: Exception) {
                Log.w("onImagesPicked", "invalid type")
            }
        }
    }

    override fun onDestroy() {
        // Reason sheets are closed first, then every remaining dialog reference, before the base
        // class tears down.
        dismissReasonDialogs()
        alertDialog?.dismiss()
        activatedCarDialog?.dismiss()
        confirmationDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Always returns RESULT_OK with the current presenter car, so the caller receives any edits
     * applied during this session.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent().putExtra("CAR", presenter.car))
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A nullable result: true opens the photo sheet, false shows the permission alert, and
        // null does nothing.
        when (checkForCameraPermissions(requestCode, grantResults, sharedPreferences)) {
            true -> {
                //permission granted so we show the photos dialog
                this.showPhotosDialog()
            }
            false -> {
                alertDialog = showCameraPermissionAlert()
            }
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The component must inject before super.onCreate, because the presenter and tracker used
        // right after come from the base class setup.
        getApplicationComponent().apply {
            DaggerCarEditComponent.builder().brivomexApplicationComponent(this)
                .carEditModule(CarEditModule())
                .build()
                .inject(this@CarEditActivity)
        }
        setContentView(R.layout.activity_car_edit)
        super.onCreate(savedInstanceState)
        tracker.track(VisitEvent("Edição de carro"), this@CarEditActivity)

        setupToolbar(presenter.car?.carModel.orEmpty())

        // The first selection in a chain fills inactivationReasonId, and any later selection fills
        // inactivationReasonDescription. renderSuccess clears both when a new reasons list
        // arrives.
        onReasonSelectedPublishSubject.subscribe { reason ->
            if (presenter.inactivationReasonId.isNullOrEmpty()) {
                presenter.inactivationReasonId = reason.type
            } else {
                presenter.inactivationReasonDescription = reason.type
            }

            // A reason with sub-reasons opens another sheet titled with its label and stops here,
            // so confirmation waits for a leaf reason.
            reason.subReasons?.takeIf { it.isNotEmpty() }?.apply {
                displayReasonsBottomDialog(this, reason.label)
                return@subscribe
            }

            // A leaf reason asks for confirmation only while the car is active.
            if (presenter.car?.status == CarStatus.ACTIVE) {
                showInactiveConfirmation()
            }
        }.addTo(disposables)

        onReasonClosePublishSubject.subscribe { dismissReasonDialogs() }.addTo(disposables)
    }

    /**
     * Dispatches on the type of the presenter's result and hides the progress indicator first.
     */
    override fun renderSuccess(successData: Any?) {
        hideProgress()
        when (successData) {
            is Array<*> -> if (successData[0] is CarEdit) {
                @Suppress("UNCHECKED_CAST")
                showCarEdits(successData.toList() as MutableList<CarEdit>)
            }
            is PriceSuggestionResponse -> showPriceDialog(successData)
            is DefaultCarResponse -> {
                // The car from the response replaces the presenter's copy before any branch below
                // reads it.
                presenter.car = successData.car
                when (selectedEdit) {
                    CarEdit.DESCRIPTION -> showToast(getString(R.string.update_description_success))
                    CarEdit.PHOTOS -> showToast(getString(R.string.update_photos_success))
                    CarEdit.PRICE -> showToast(getString(R.string.update_price_success))
                    CarEdit.STATUS -> {
                        // For a status change the adapter gets the new car, and the new status
                        // decides between the activation dialog and the inactivated toast.
                        carEditAdapter.updateCar(successData.car)
                        if (presenter.car?.status == CarStatus.ACTIVE) {
                            showActivatedCarDialog()
                        } else {
                            showToast(getString(R.string.car_inactivated))
                        }
                    }
                    CarEdit.KM_LIMIT -> showToast(getString(R.string.car_edit_km_limit_success))
                    CarEdit.AVAILABILITY -> Unit
                    else -> {
                        //the car id is cleared so the edit list is loaded again
                        presenter.carId = null
                        setupToolbar(presenter.car?.carModel.orEmpty())
                        lifecycleRelay.onNext(1)
                    }
                }
            }
            is InactiveReasons -> {
                // Both reason fields are reset so the first pick in this new chain is stored as
                // the id again.
                presenter.inactivationReasonId = null
                presenter.inactivationReasonDescription = null
                displayReasonsBottomDialog(successData.reasons)
            }
        }
    }

    override fun displayReasonsBottomDialog(reasons: List<Reason>, title: String?) {
        // Sheets closed by the user are pruned before adding, so the list holds only showing
        // dialogs.
        displayedDialogs.removeAll { dialog -> dialog.isShowing.not() }
        // No sheet is created while the activity is finishing, which avoids showing a window on a
        // closing activity.
        if (!isFinishing) {
            val dialog = BottomSheetDialogExpanded(this, R.style.BottomSheetDialogTheme).also {
                it.setContentView(R.layout.bottom_dialog_reasons)
                it.setupReasons(reasons, onReasonSelectedPublishSubject, onReasonClosePublishSubject, title)
            }
            displayedDialogs.add(dialog)
            dialog.show()
        }
    }

    fun dismissReasonDialogs() {
        kotlin.runCatching {
            // Iterates over a copy and wraps the whole step in runCatching, so a failing dismiss
            // is swallowed; clear is then skipped if that happens.
            displayedDialogs.toList().forEach { it.dismiss() }
            displayedDialogs.clear()
        }
    }

    /**
     * Shared by the status option on an inactive car and by the confirmation dialog's confirm
     * button.
     */
    fun emitInactivate() {
        inactivateSubject.onNext(Unit)
    }

    fun showCarEdits(carEditList: List<CarEdit>) {
        val carEditRecyclerView: RecyclerView = this.findViewById(R.id.carEditRecyclerView)
        // The status option is kept only for cars that are ACTIVE or INACTIVE. Every other option
        // is always shown.
        val filteredList = carEditList.filter { carEdit ->
            when (carEdit) {
                CarEdit.STATUS -> presenter.car?.status == CarStatus.ACTIVE || presenter.car?.status == CarStatus.INACTIVE
                else -> true
            }
        }

        // A new adapter and click subscription are created on every call, and each click first
        // records selectedEdit and tracks the event.
        carEditAdapter = CarEditAdapter(filteredList, presenter.car)
        carEditAdapter.clicks.subscribe {
            selectedEdit = it
            tracker.track(ClickEvent("Editar ${selectedEdit?.asString()}"), this)
            when (selectedEdit) {
                CarEdit.DESCRIPTION -> showDescriptionDialog()
                CarEdit.PHOTOS -> {
                    // On API 23 and above, a missing camera or read-storage permission triggers a
                    // request with code 123. The result is handled in onRequestPermissionsResult,
                    // which opens the photo sheet when granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    ) {
                        this.requestPermissions(
                            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            123
                        )
                    } else {
                        showPhotosDialog()
                    }
                }
                CarEdit.PRICE -> priceClickSubject.onNext(Unit)
                // Availability is edited in a separate activity and needs a loaded car.
                CarEdit.AVAILABILITY -> presenter.car?.let { car ->
                    startActivity(UnavailabilityActivity.createIntent(this, car))
                }
                // An active car emits an availability click, an inactive car emits an inactivation
                // click directly, and any other status does nothing.
                CarEdit.STATUS -> if (presenter.car?.status == CarStatus.ACTIVE) {
                    availabilitySubject.onNext(Unit)
                } else if (presenter.car?.status == CarStatus.INACTIVE) {
                    emitInactivate()
                }
                CarEdit.KM_LIMIT -> showKmLimitDialog()
                else -> Unit
            }
        }
        carEditRecyclerView.adapter = carEditAdapter
        carEditRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    fun showPhotosDialog() {
        // The sheet is shown only when creation returns a dialog and the presenter has a car. The
        // chooser subject records which photo slot is being replaced.
        this.createBottomSheetDialog(R.layout.bottom_dialog_update_photos)
            ?.apply {
                presenter.car?.let { car ->
                    setupCarEditPhotos(
                        easyImage,
                        car,
                        this@CarEditActivity,
                        photoChangePublishSubject,
                        chooserPublishSubject
                    )
                    show()
                }
            }
    }

    fun showDescriptionDialog() {
        // Uses the expanded sheet variant. The edited text is sent through descriptionSubject.
        this.createExpandedBottomSheetDialog(R.layout.bottom_dialog_update_description)
            ?.apply {
                presenter.car?.let { car ->
                    setupCarEditDescription(car, descriptionSubject)
                    show()
                }
            }
    }

    fun showKmLimitDialog() {
        // Unlike the other sheets, this one is shown even without a car, with a null starting
        // mileage limit.
        this.createBottomSheetDialog(R.layout.bottom_km_limit_picker)
            ?.apply {
                this.setupKmLimitPicker(presenter.car?.mileageLimit, kmLimitSubject)
                show()
            }
    }

    fun showActivatedCarDialog() {
        // Shown with a no-title style and a transparent theme, and added through a
        // state-loss-tolerant transaction.
        val dialog = CustomActivatedCarDialog.newInstance()
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogThemeTransparent)
        activatedCarDialog = dialog
        this.showDialogAllowingStateLoss(dialog, "CustomActivatedCarDialog")
    }

    fun showInactiveConfirmation() {
        val dialog = CustomConfirmationDialog.newInstance(
            confirmationDialogSpecs = ConfirmationDialogSpecs(
                iconRes = R.drawable.ic_ops,
                title = getString(R.string.inactive_car_title),
                message = getString(R.string.inactive_car_message),
                confirmationButtonText = getString(R.string.inactive_car_confirmation),
                cancelButtonText = getString(R.string.cancel)
            )
        ).apply {
            // Confirming emits inactivation. The subscription is bound to the activity's
            // disposables rather than the dialog's lifetime.
            observeConfirm().subscribe {
                emitInactivate()
            }.addTo(this@CarEditActivity.disposables)
        }

        confirmationDialog = dialog
        this.showDialogAllowingStateLoss(dialog, "CustomConfirmationDialog")
    }

    fun showPriceDialog(priceSuggestionResponse: PriceSuggestionResponse) {
        this.createBottomSheetDialog(R.layout.bottom_dialog_update_price)
            ?.apply {
                // The suggestion is stored on the presenter before the sheet is set up, even if no
                // car is available to show it.
                presenter.priceSuggestion = priceSuggestionResponse
                presenter.car?.let { car ->
                    this.setupCarEditPrice(
                        DisplayMetrics().also {
                            // The display metrics are filled from the current default display and
                            // passed to the price sheet setup.
                            this@CarEditActivity.windowManager.defaultDisplay.getMetrics(it)
                        },
                        car,
                        priceSuggestionResponse,
                        priceValueSubject
                    )
                    show()
                }
            }
    }

    companion object {
        /**
         * Only non-null arguments are added as extras, under the CAR and CAR_ID keys that
         * initViews reads.
         */
        fun newIntent(context: Context?, car: Car?, carId: String?): Intent =
            Intent(context, CarEditActivity::class.java).also {
                car?.let { c -> it.putExtra("CAR", c) }
                carId?.let { id -> it.putExtra("CAR_ID", id) }
            }
    }
}
