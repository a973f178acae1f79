/*
 * Screen where a car's unavailable periods are marked on a calendar and sent through an MVI
 * presenter. The car and its existing periods arrive as intent extras built by createIntent, and
 * those periods disable their days on the calendar. In full-day mode several days are picked and
 * the add button emits on addPeriodSubject. In partial mode, picking one day opens a bottom sheet
 * whose chosen start and end emit instead. addPeriods turns each emission into a request, and
 * render reacts to loading, error and success, where success appends the new periods and redraws
 * the calendar.
 */
package br.com.brivomex.android.unavailabilityCalendar

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.annotation.LayoutRes

import br.com.brivomex.android.BrivomexApplication
import br.com.brivomex.android.R
import br.com.brivomex.android.customViews.calendar.CustomCalendarView.SelectionStyle
import br.com.brivomex.android.customViews.calendar.CustomCalendarView.SelectionType
import br.com.brivomex.android.model.AddUnavailablePeriodsV2Request
import br.com.brivomex.android.model.Car
import br.com.brivomex.android.model.UnavailablePeriodAndBooking
import br.com.brivomex.android.model.UnavailablePeriodV2
import br.com.brivomex.android.model.toCalendarAndTypeMap
import br.com.brivomex.android.model.toPeriodV2
import br.com.brivomex.android.trackers.Tracker
import br.com.brivomex.android.trackers.events.visit.VisitEvent
import br.com.brivomex.android.util.asIsoStringV2

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.mosby3.mvi.MviActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.io.Serializable
import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_unavailability_calendar.*

class UnavailabilityCalendarActivity :
    MviActivity<UnavailabilityCalendarView, UnavailabilityCalendarPresenter>(),
    UnavailabilityCalendarView {

    private lateinit var car: Car
    private var errorDialog: AlertDialog? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    // Hour range chosen in the partial-period sheet; when both ends are set, addPeriods sends this
    // single range instead of the picked days. Cleared on switching to full-day mode and after
    // each successful add.
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    private var periodsChanged = false // Flag to indicate periods were changed

    @Inject
    lateinit var unavailabilityCalendarPresenter: UnavailabilityCalendarPresenter

    @Inject
    lateinit var tracker: Tracker

    override fun createPresenter(): UnavailabilityCalendarPresenter {
        return unavailabilityCalendarPresenter
    }

    private val lifecycleSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    // Days shown as unavailable: filled from the PERIODS extra, grown by each successful add, and
    // turned into the calendar's maps by setCalendarData.
    private var periods: MutableList<UnavailablePeriodAndBooking> = mutableListOf()
    // Add triggers from the button and the partial sheet; as a PublishSubject it delivers only to
    // what is subscribed through addPeriods at that moment, so earlier triggers are dropped.
    private val addPeriodSubject: PublishSubject<Unit> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    private fun checkCar() {
        try {
            // A missing extra makes the cast throw, which is caught and logged below; a car with a
            // null or blank carID closes the screen instead of being stored.
            with(intent.extras?.get(CAR) as Car) {
                if (carID.isNullOrBlank()) finish()
                else car = this
            }
        } catch (e: Exception) {
            Log.w("UnavailableActivity", "checkCar failed")
        }
    }

    private fun checkPeriods() {
        try {
            // Built as a new mutable list so render can append to it; on any failure periods keeps
            // its empty list.
            val list = mutableListOf<UnavailablePeriodAndBooking>()
            @Suppress("UNCHECKED_CAST")
            val input = intent.extras?.get(PERIODS) as Array<UnavailablePeriodAndBooking>
            list.addAll(input)
            periods = list
        } catch (e: Exception) {
            Log.w("UnavailableActivity", "checkPeriods failed")
        }
    }

    private fun setupListeners() {
        // A click only emits; whether a request is made is decided by the filter in addPeriods.
        RxView.clicks(addPeriodBtn)
            .subscribe {
                addPeriodSubject.onNext(Unit)
            }
        fullDayCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                setCalendarData(SelectionType.MULTIPLE)
                customCalendarView.setSelectionType(SelectionType.MULTIPLE)
                dismissBottomSheet()
                startDate = null
                endDate = null
                addPeriodBtn.visibility = VISIBLE
                addPeriodBtn.isEnabled = customCalendarView.selectedDates.isNotEmpty()
            } else{
                // In partial mode the button is hidden, and picking a day opens the hour sheet
                // through the calendar's data-change listener instead.
                addPeriodBtn.visibility = GONE
                customCalendarView.setSelectionType(SelectionType.SINGLE)
            }
        }
    }

    private fun setCalendarData(selectionType: SelectionType) {
        // The unavailable days and their types come back as a pair of maps, passed below as first
        // and second.
        val calendarAndTypeMap = periods.toCalendarAndTypeMap(true)
        customCalendarView.setupCalendar(
            selectionType = selectionType,
            selectionStyle = SelectionStyle.DISABLE,
            unavailableMap = calendarAndTypeMap.first,
            unavailableTypeMap = calendarAndTypeMap.second
        )
        // Held in disposables and released in onDestroy. Partial mode opens the hour sheet;
        // full-day mode only refreshes whether the add button is enabled.
        customCalendarView.onDataChangeObservable.subscribe {
            if (!fullDayCheckBox.isChecked) {
                showPartialPeriodDialog()
            } else {
                addPeriodBtn.isEnabled = customCalendarView.selectedDates.isNotEmpty()
            }
        }.addTo(disposables)

    }

    private fun setupToolbar() {
        toolbar_title.text = car.carModel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) toolbar.elevation = 2F
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter and tracker fields are set before
        // the MVI base class or the tracking call reads them.
        val component = DaggerUnavailabilityCalendarComponent.builder()
            .applicationComponent((application as BrivomexApplication).component)
            .unavailabilityCalendarModule(UnavailabilityCalendarModule())
            .build()
        component.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unavailability_calendar)
        tracker.track(VisitEvent("Calend\u00e1rio de indisponibilidade"), this)

        checkCar()
        // checkCar finishes the activity for a blank carID; stopping here keeps the steps below
        // from using the car.
        if (isFinishing) return
        checkPeriods()
        setupToolbar()
        setCalendarData(SelectionType.MULTIPLE)
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(1)
    }

    private fun showCommunicationError() {
        loadingView.visibility = GONE
        showErrorDialog(getString(R.string.communication_error2))
    }

    private fun showErrorDialog(message: String) {
        // Only one error dialog is kept; it cannot be cancelled by back or an outside touch, only
        // by its OK button.
        errorDialog?.dismiss()
        errorDialog = AlertDialog.Builder(this)
            .setTitle(R.string.ops_sad)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(R.string.confirm_ok) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
        errorDialog?.show()
    }

    private fun showSuccessSnackbar() {
        // The action leaves through onBackPressed, which by now returns RESULT_OK because render
        // has set periodsChanged.
        Snackbar.make(uc_layout, R.string.period_added_with_success, Snackbar.LENGTH_LONG)
            .setAction(R.string.availability) { onBackPressed() }
            .show()
    }

    private fun showLoadingState() {
        loadingView.visibility = VISIBLE
    }

    override fun render(state: UnavailabilityCalendarViewState) {
        when (state) {
            is UnavailabilityCalendarViewState.SuccessState -> {
                // Marks the result as RESULT_OK for onBackPressed. The range and the picked days
                // are cleared, so the next add sends only what is picked after this one.
                periodsChanged = true
                startDate = null
                endDate = null
                customCalendarView.clearSelectedDates()

                // New periods carry no booking; appending them lets the rebuilt calendar disable
                // those days without reloading.
                periods.addAll(state.unavailablePeriods.map {
                    UnavailablePeriodAndBooking(
                        it.periodId,
                        it.startPeriod,
                        it.endPeriod,
                        null
                    )
                })
                // Rebuilt in the mode the checkbox shows, so the user stays in full-day or partial
                // mode after a success.
                setCalendarData(
                    if (fullDayCheckBox.isChecked) {
                        SelectionType.MULTIPLE
                    } else {
                        SelectionType.SINGLE
                    }
                )
                loadingView.visibility = GONE
                showSuccessSnackbar()
            }
            is UnavailabilityCalendarViewState.LoadingState -> showLoadingState()
            is UnavailabilityCalendarViewState.ErrorState -> showCommunicationError()
        }
    }

    override fun onDestroy() {
        // Dismissed here so the dialogs' windows are not left attached to the destroyed activity.
        errorDialog?.dismiss()
        bottomSheetDialog?.dismiss()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun showPartialPeriodDialog() {
        // Does nothing when no day is picked, which also guards the index read below.
        if (customCalendarView.selectedDates.isNotEmpty()) {
            val layout = R.layout.bottom_dialog_partial_periods
            // The activity's calendar: inside apply the synthetic name would look in the sheet.
            val calendarView = customCalendarView
            createBottomSheet(layout)?.apply {
                // Partial mode uses single selection, so the first picked day is the one tapped.
                val selectedDate = calendarView.selectedDates[0]
                val availableHours = calendarView.getAvailableHours(selectedDate)
                setupPartialPeriod(
                    calendar = selectedDate,
                    availableHours = availableHours
                ).subscribe { dates ->
                    startDate = dates.first
                    endDate = dates.second
                    addPeriodSubject.onNext(Unit)
                }
                show()
                setOnDismissListener {
                    calendarView.clearSelectedDates()
                }
            }
        }
    }

    fun dismissBottomSheet() {
        bottomSheetDialog?.dismiss()
    }

    fun createBottomSheet(@LayoutRes contentView: Int) : BottomSheetDialog? {
        // Only one sheet is kept at a time. While finishing, no new sheet is built and the field
        // is returned as it stands, possibly null, which the caller's safe call skips.
        bottomSheetDialog?.dismiss()
        if (!isFinishing){
            bottomSheetDialog = BottomSheetDialog(this,R.style.BottomSheetDialogTheme)
            bottomSheetDialog?.setContentView(contentView)
        }
        return bottomSheetDialog
    }

    override fun addPeriods(): Observable<AddUnavailablePeriodsV2Request> {
        return addPeriodSubject
            .filter { startDate != null && endDate != null ||  customCalendarView.selectedDates.isNotEmpty() }
            .map {
                // The hour range wins over picked days. For example, 10:00 to 12:00 on one day
                // gives one UnavailablePeriodV2 with a null periodId and both ends formatted by
                // asIsoStringV2, while three picked full days go through toPeriodV2.
                if (startDate != null && endDate != null) {

                    AddUnavailablePeriodsV2Request(
                        car.carID,
                        listOf(
                            UnavailablePeriodV2(
                                periodId = null,
                                startPeriod = startDate?.time?.asIsoStringV2(),
                                endPeriod = endDate?.time?.asIsoStringV2()
                            )
                        )
                    )

                } else {
                    AddUnavailablePeriodsV2Request(
                        car.carID,
                        customCalendarView
                            .selectedDates
                            .toPeriodV2()
                    )
                }
            }
    }

    override fun onBackPressed() {
        // The caller gets RESULT_OK only after at least one successful add; the toolbar's home
        // button and the snackbar action both come through here.
        setResult(if (periodsChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        private const val CAR = "CAR"
        private const val PERIODS = "PERIODS"

        fun createIntent(context: Context?, car: Car, periods: List<UnavailablePeriodAndBooking>) : Intent {
            val intent = Intent(context, UnavailabilityCalendarActivity::class.java)
            intent.putExtra(CAR, car)
            val array = periods.toTypedArray()
            // The cast selects the Serializable overload of putExtra, and checkPeriods reads the
            // value back as an Array.
            intent.putExtra(PERIODS, array as Serializable)
            return intent
        }
    }
}
