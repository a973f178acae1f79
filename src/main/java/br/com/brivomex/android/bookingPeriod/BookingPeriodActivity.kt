/*
 * Lets the user pick a booking period: a calendar shows unavailable periods, the user picks a day
 * or range, then chooses start and end hours from bottom-sheet pickers, and the footer button
 * sends the chosen times to the summary screen. The presenter holds the shared state: startDate
 * and endDate (calendar days with hours applied), selectedStartDate and selectedEndDate (the
 * picked hours), selectedDuration and bookingFlow. initViews reads the flow from the intent,
 * getUnavailablePeriods then triggers loading, and renderSuccess hands the result to
 * showUnavailablePeriods, which configures the calendar. Each calendar change clears the picked
 * hours and calls refreshDateViews, which decides which controls are enabled and whether booking
 * can continue.
 */
package br.com.brivomex.android.bookingPeriod

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.bookingSummary.BookingSummaryActivity
import br.com.brivomex.android.customViews.calendar.CustomCalendarView
import br.com.brivomex.android.customViews.dialog.CustomPartialDayDialog
import br.com.brivomex.android.model.BookingFlow
import br.com.brivomex.android.model.LOCALE
import br.com.brivomex.android.model.TIMEZONE
import br.com.brivomex.android.model.UnavailablePeriodAndBooking
import br.com.brivomex.android.model.UserStatus
import br.com.brivomex.android.model.bookingToCalendarAndTypeMap
import br.com.brivomex.android.sharedpreferences.UserPreferences
import br.com.brivomex.android.util.applyHourAndMinuteFromCalendar
import br.com.brivomex.android.util.asBookingPeriod
import br.com.brivomex.android.util.dismissQuietly
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.getColorCompat
import br.com.brivomex.android.util.getPossibleEndHours
import br.com.brivomex.android.util.getPossibleStartHours
import br.com.brivomex.android.util.getPossibleStartHoursForSameDay
import br.com.brivomex.android.util.isSameDay
import br.com.brivomex.android.util.showDialogAllowingStateLoss

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo

import kotlinx.android.synthetic.main.activity_booking_period.*

import java.util.Calendar

import javax.inject.Inject

class BookingPeriodActivity :
    MviActivity<BookingPeriodViewState, BookingPeriodView, BookingPeriodPresenter>(), BookingPeriodView {
  
  @Inject
  lateinit var userPreferences: UserPreferences
  private var timePickerDialog: TimePickerDialog? = null
  /**
   * Kept so onDestroy can dismiss the partial-day dialog.
   */
  private var partialDayDialog: DialogFragment? = null
  /**
   * Both hour buttons start disabled; refreshDateViews enables them once a day and then a start
   * hour are chosen.
   */
  private fun setupDateButtons() {
    startDateBtn.isEnabled = false
    RxView.clicks(startDateBtn)
      .subscribe {
        val tpd: BottomSheetDialog? = this.createBottomSheetDialog(R.layout.bottom_dialog_hour_picker)
        if (tpd != null) {

          // On a single day, start hours come from getPossibleStartHoursForSameDay on the day's
          // available hours; across days, from getPossibleStartHours.
          val startList = if (presenter.startDate.time.isSameDay(presenter.endDate.time))
            // se for no mesmo dia => disponibilidade entre inicio e fim
            calendarPickerView.getAvailableHours(presenter.startDate).getPossibleStartHoursForSameDay()
          else
          // se for em dias diferentes => possibilidade de reserva a partir do horário de inicio
            calendarPickerView.getAvailableHours(presenter.startDate).getPossibleStartHours()

          // The first argument marks this picker as the start picker; it emits the chosen Calendar
          // and preselects the current start.
          tpd.setupBookingHourPicker(true, startList, presenter.selectedStartDate)
                  .subscribe {

                    // With a fixed duration the end follows the start by whole days, e.g. start
                    // 10:00 on day 5 with duration 3 gives end 10:00 on day 8. A new Calendar is
                    // used so the picked instance is not changed. Without a duration the end is
                    // cleared, since it may no longer fit the new start.
                    if (presenter.selectedDuration > 0) {
                      presenter.selectedStartDate = it
                      val endDate = Calendar.getInstance()
                      endDate.time = it.time
                      endDate.add(Calendar.DAY_OF_MONTH, presenter.selectedDuration)
                      presenter.selectedEndDate = endDate
                    } else {
                      presenter.selectedStartDate = it
                      presenter.selectedEndDate = null
                    }

                    refreshDateViews()

                  }

          tpd.show()
        }
      }
    endDateBtn.isEnabled = false
    RxView.clicks(endDateBtn)
      .subscribe {

        val tpd: BottomSheetDialog? = this.createBottomSheetDialog(R.layout.bottom_dialog_hour_picker)
        if (tpd != null) {
          // End hours depend on the chosen start; with no start the picker gets an empty list.
          val endList: List<Calendar> = presenter.selectedStartDate?.let {
            calendarPickerView.getAvailableHours(presenter.endDate).getPossibleEndHours(it)
          } ?: java.util.ArrayList()
          tpd.setupBookingHourPicker(false, endList, presenter.selectedEndDate)
            .subscribe {
              // Mirrors the start picker: with a fixed duration the start is the end minus
              // selectedDuration days.
              if (presenter.selectedDuration > 0) {
                presenter.selectedEndDate = it
                val startDate = Calendar.getInstance()
                startDate.time = it.time
                startDate.add(Calendar.DAY_OF_MONTH, -presenter.selectedDuration)
                presenter.selectedStartDate = startDate
              } else {
                // In range mode only the end changes; the start stays as picked.
                presenter.selectedEndDate = it
              }

              refreshDateViews()
            }

          tpd.show()
        }
      }

    // Writes the picked times into the flow's booking request, then opens the summary with that
    // same flow.
    RxView.clicks(footerBtn).subscribe {
      presenter.bookingFlow?.let {
        it.bookingRequest?.bookingStartDate = presenter.selectedStartDate?.time
      }

      presenter.bookingFlow?.let {
        it.bookingRequest?.bookingEndDate = presenter.selectedEndDate?.time
      }
      startActivity(
        BookingSummaryActivity.createIntent(
          this@BookingPeriodActivity,
          presenter.bookingFlow
        )
      )
    }
  }

  /**
   * Emits on each lifecycle event only while a booking flow is set; this is what triggers loading
   * the unavailable periods.
   */
  override fun getUnavailablePeriods(): Observable<Unit> =
    lifecycleRelay.filter {
      presenter.bookingFlow != null
    }.map { Unit }


  /**
   * If the extra is not a BookingFlow the cast throws, the warning is logged and the flow stays
   * null, so getUnavailablePeriods never emits.
   */
  override fun initViews() {
    try {

      intent.extras?.get("BOOKING_FLOW")?.let {
        presenter.bookingFlow = it as BookingFlow
        presenter.selectedDuration = it.periodInDays
      }
    } catch (e: Exception) {
      Log.w("BookingPeriodActivity", "initExtras failed")
    }
  }

  /**
   * The start button needs a day picked on the calendar, the end button needs a start hour; until
   * a day is picked the overlay covers the period layout.
   */
  fun refreshDateViews() {
    startDateBtn.isEnabled = calendarPickerView.startOfPeriod != null
    endDateBtn.isEnabled = presenter.selectedStartDate != null
    periodOverlayLayout.isVisible = !startDateBtn.isEnabled
    periodLayout.isInvisible = !startDateBtn.isEnabled

    txtFooterMessage.text = getString(if (endDateBtn.isEnabled) R.string.booking_end_date_desc else R.string.booking_start_date_desc)
    txtEndDate.setTextColor(getColorCompat(if (endDateBtn.isEnabled) R.color.DarkOrange else R.color.Platinum))
    txtStartDate.setTextColor(getColorCompat(if (!startDateBtn.isEnabled) R.color.Platinum else R.color.DarkOrange))

    txtEndDate.text = presenter.selectedEndDate?.time?.asBookingPeriod() ?: getString(R.string.choose_hour)
    txtStartDate.text = presenter.selectedStartDate?.time?.asBookingPeriod() ?: getString(R.string.choose_hour)

    val defaultTitle = getString(R.string.choose_hour)

    // the booking button only shows once both hours are chosen and the period lasts at least one hour
    if (defaultTitle != txtStartDate.text.toString() && defaultTitle != txtEndDate.text.toString()
      && presenter.selectedStartDate != null && (presenter.selectedEndDate?.timeInMillis ?: 0L) - (presenter.selectedStartDate?.timeInMillis
        ?: 0L) >= 1000 * 60 * 60
    ) {
      // The threshold is 3,600,000 ms. A missing end counts as 0, so the difference is negative,
      // and 10:00 to 10:30 gives 1,800,000; in both cases the message shows instead of the button.
      txtFooterMessage.isGone = true
      footerBtn.isVisible = true
    } else {
      txtFooterMessage.isVisible = true
      footerBtn.isGone = true
    }
  }

  fun showUnavailablePeriods(unavailablePeriods: MutableList<UnavailablePeriodAndBooking>) {
    // The returned pair's first and second values are passed straight to setupCalendar.
    val availabilities =
      unavailablePeriods.bookingToCalendarAndTypeMap(true, presenter.selectedDuration)
    // Users without a driver license or still awaiting approval get the flow's hoursToApprove as
    // the calendar limit; everyone else, or a flow without params, gets 0.
    val limit = if ((presenter.bookingFlow?.hasDriverLicense == false ||
              presenter.bookingFlow?.userStatus == UserStatus.WAITING_FOR_APPROVAL.name)) presenter.bookingFlow?.bookingParams?.hoursToApprove
      ?: 0 else 0
    // A fixed duration selects whole periods; otherwise the user picks a free range.
    calendarPickerView.setupCalendar(
      null,
      null,
      limit,
      if (presenter.selectedDuration > 0) CustomCalendarView.SelectionType.PERIOD else CustomCalendarView.SelectionType.RANGE,
      CustomCalendarView.SelectionStyle.ENABLE,
      availabilities.first,
      availabilities.second,
      presenter.selectedDuration
    )
    calendarPickerView.visibility = View.VISIBLE
    // Each selection change moves the presenter dates onto the new days, keeping hour and minute
    // from the previous startDate and endDate.
    calendarPickerView.onDataChangeObservable.subscribe {
      val startTime = presenter.startDate
      val endTime = presenter.endDate
      with(calendarPickerView) {
        when {
          // Nothing selected: the presenter dates are left as they were.
          startOfPeriod == null && endOfPeriod == null -> {
          }
          // Only a start day chosen: both presenter dates are assigned from that day.
          startOfPeriod != null && endOfPeriod == null -> {
            presenter.startDate = startOfPeriod?.apply {
              applyHourAndMinuteFromCalendar(startTime)
            } ?: Calendar.getInstance(TIMEZONE, LOCALE)

            presenter.endDate = startOfPeriod?.apply {
              applyHourAndMinuteFromCalendar(endTime)
            } ?: Calendar.getInstance(TIMEZONE, LOCALE)
          }
          else -> {
            // In period mode the start day moves with the selection; in range mode it was already
            // set when the first day was picked, so only the end moves.
            if (presenter.selectedDuration > 0) {
              presenter.startDate = startOfPeriod?.apply {
                applyHourAndMinuteFromCalendar(startTime)
              } ?: Calendar.getInstance(TIMEZONE, LOCALE)
            }

            presenter.endDate = endOfPeriod?.apply {
              applyHourAndMinuteFromCalendar(endTime)
            } ?: Calendar.getInstance(TIMEZONE, LOCALE)
          }
        }
      }

      // Any calendar change drops the picked hours, as they may not exist on the new days.
      presenter.selectedStartDate = null
      presenter.selectedEndDate = null
      refreshDateViews()
    }.addTo(disposables)
    // The partial-day dialog shows only until the user dismisses it once; dismissal stores the
    // flag in preferences.
    calendarPickerView.onPartialDayClickObservable.subscribe {
      if (!userPreferences.isPartialDayDialogShown) {
        partialDayDialog = CustomPartialDayDialog().apply {
          this.dismissSubject.subscribe {
            userPreferences.isPartialDayDialogShown = true
          }.addTo(disposables)
        }
        showDialogAllowingStateLoss(
          partialDayDialog,
          "partialDayDialog"
        )
      }
    }.addTo(disposables)
  }

  override fun render(viewState: BookingPeriodViewState) {
    // Copies the loaded booking params into the flow before the base render runs.
    presenter.bookingFlow?.bookingParams = viewState.params
    super.render(viewState)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs first so the injected fields are set before the base onCreate runs.
    DaggerBookingPeriodComponent.builder()
      .applicationComponent(getApplicationComponent())
      .bookingPeriodModule(BookingPeriodModule())
      .build()
      .inject(this)
    setContentView(R.layout.activity_booking_period)
    super.onCreate(savedInstanceState)
    setupToolbar(getString(R.string.period_booking_btn_text), R.color.colorAccent)

    setupDateButtons()
  }

  override fun onDestroy() {
    // Open dialogs are dismissed before the activity is destroyed.
    timePickerDialog?.dismiss()
    partialDayDialog?.dismissQuietly()

    super.onDestroy()

  }

  override fun renderSuccess(successData: Any?) {
    hideProgress()
    // Only list results are handled: an empty list, or one starting with an
    // UnavailablePeriodAndBooking, opens the calendar; an empty list means no periods are blocked.
    // Any other result only hides the progress.
    if (successData is ArrayList<*>) when {
      successData.isEmpty() || successData[0] is UnavailablePeriodAndBooking -> this.showUnavailablePeriods(
        successData.toMutableList() as MutableList<UnavailablePeriodAndBooking>
      )
    }
  }

  companion object {
    /**
     * Stores the flow under the key initViews reads; a null flow adds no extra.
     */
    fun newIntent(context: Context?, bookingFlow: BookingFlow?) =
      Intent(context, BookingPeriodActivity::class.java).apply {
        bookingFlow?.let { putExtra("BOOKING_FLOW", it) }
      }
  }

}
