/*
 * Lets the user pick a booking period: a range of days on a calendar, then a start hour and an end
 * hour from bottom-sheet pickers. All picks are stored in the presenter's startDate, endDate,
 * startHour and endHour fields. Every calendar change or hour pick writes those fields and then
 * calls updateViews, which derives button states, colours, texts and footer visibility from them.
 * Each start pick clears the end hour, and each calendar change clears both hours, so an earlier
 * choice always resets the later ones. Once both hours are valid, the footer button opens
 * LeadCarListActivity.
 */
package br.com.brivomex.android.leadCalendar

import android.app.TimePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.content.Intent
import br.com.brivomex.android.R
import br.com.brivomex.android.base.MviActivity
import br.com.brivomex.android.base.MviView
import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.bookingPeriod.setupBookingHourPicker
import br.com.brivomex.android.customViews.calendar.CustomCalendarView
import br.com.brivomex.android.leadCarList.LeadCarListActivity
import br.com.brivomex.android.model.LeadFlow
import br.com.brivomex.android.model.LOCALE
import br.com.brivomex.android.model.TIMEZONE
import br.com.brivomex.android.util.applyHourAndMinuteFromCalendar
import br.com.brivomex.android.util.asBookingPeriod
import br.com.brivomex.android.util.getApplicationComponent
import br.com.brivomex.android.util.getColorCompat
import br.com.brivomex.android.util.getPossibleEndHours
import br.com.brivomex.android.util.getPossibleStartHours
import br.com.brivomex.android.util.getPossibleStartHoursForSameDay
import br.com.brivomex.android.util.isSameDay
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_lead_calendar.*
import java.util.Calendar

class LeadCalendarActivity : MviActivity<MviViewState, MviView<MviViewState>, LeadCalendarPresenter>(), MviView<MviViewState> {

    private var timePickerDialog: TimePickerDialog? = null

    override fun initViews() {
        // A missing or non-LeadFlow "LEAD_FLOW" extra is skipped, leaving the presenter's default
        // current-time dates; any exception is only logged.
        try {
            (intent.extras?.get("LEAD_FLOW") as? LeadFlow)?.let { presenter.setLeadFlow(it) }
        } catch (e: Exception) {
            Log.w("LeadCalendarActivity", "initExtras failed")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else so that presenter is assigned before initViews or
        // any handler reads it.
        DaggerLeadCalendarComponent.builder()
            .applicationComponent(getApplicationComponent())
            .leadCalendarModule(LeadCalendarModule())
            .build()
            .inject(this)

        setContentView(R.layout.activity_lead_calendar)
        super.onCreate(savedInstanceState)

        setupToolbar(getString(R.string.lead_calendar_toolbar), R.color.colorAccent)
        setupDateButtons()
        setupCalendar()
    }

    fun setupCalendar() {
        calendarPickerView.setupCalendar(selectionType = CustomCalendarView.SelectionType.RANGE,
                                         selectionStyle = CustomCalendarView.SelectionStyle.ENABLE)
        calendarPickerView.visibility = View.VISIBLE
        calendarPickerView.onDataChangeObservable
            .subscribe {
                var start= presenter.startDate
                var end = presenter.endDate

                // With no day selected, the stored dates are kept. With only a start day, the same
                // Calendar from the view is written to both startDate and endDate, so both fields
                // point to one object. Otherwise only endDate changes and startDate keeps its
                // earlier value. Each selected Calendar is passed through
                // applyHourAndMinuteFromCalendar with the previous presenter value before being
                // stored.
                if(calendarPickerView.startOfPeriod != null || calendarPickerView.endOfPeriod != null) {
                    if (calendarPickerView.startOfPeriod != null && calendarPickerView.endOfPeriod == null) {
                        start = calendarPickerView.startOfPeriod?.apply { applyHourAndMinuteFromCalendar(start)} ?: Calendar.getInstance(TIMEZONE, LOCALE)
                        presenter.startDate = start

                        end = calendarPickerView.startOfPeriod?.apply { applyHourAndMinuteFromCalendar(end) } ?: Calendar.getInstance(TIMEZONE, LOCALE)
                        presenter.endDate = end
                    } else {
                        end = calendarPickerView.endOfPeriod?.apply { applyHourAndMinuteFromCalendar(end) } ?: Calendar.getInstance(TIMEZONE, LOCALE)
                        presenter.endDate = end
                    }
                }


                // Any change to the days invalidates the chosen hours, so both are cleared and the
                // end button becomes disabled again.
                presenter.startHour = null
                presenter.endHour = null
                updateViews()
            }
            .addTo(disposables)
    }

    override fun renderSuccess(successData: Any?) {
        hideProgress()
    }

    override fun onDestroy() {
        timePickerDialog?.dismiss()
        super.onDestroy()
    }

    private fun setupDateButtons() {
        // Both hour buttons start disabled; updateViews enables them once a day or a start hour
        // exists.
        startDateBtn.isEnabled = false
        RxView.clicks(startDateBtn)
            .subscribe {
                this.createBottomSheetDialog(R.layout.bottom_dialog_hour_picker_new)?.apply {
                    val startDate = presenter.startDate
                    val endDate = presenter.endDate

                    // Choosing between getPossibleStartHoursForSameDay and getPossibleStartHours
                    // depends on whether the range is a single day.
                    val availableHours = if (startDate.time.isSameDay(endDate.time)) {
                        this@LeadCalendarActivity.calendarPickerView.getAvailableHours(presenter.startDate).getPossibleStartHoursForSameDay()
                    } else {
                        this@LeadCalendarActivity.calendarPickerView.getAvailableHours(presenter.startDate).getPossibleStartHours()
                    }
                    setupBookingHourPicker(true, availableHours, presenter.startHour)
                        .subscribe {
                            presenter.startHour = it
                            // The valid end hours depend on the start hour, so a new start pick
                            // drops any earlier end pick.
                            presenter.endHour = null
                            updateViews()
                        }
                    show()
                }
            }

        endDateBtn.isEnabled = false
        RxView.clicks(endDateBtn)
            .subscribe {
                this.createBottomSheetDialog(R.layout.bottom_dialog_hour_picker_new)?.apply {
                    // With no start hour the list is empty, though this branch is not reachable
                    // from the UI because updateViews keeps endDateBtn disabled until a start hour
                    // exists.
                    val possibleHours = if (presenter.startHour != null) {
                        this@LeadCalendarActivity.calendarPickerView.getAvailableHours(presenter.endDate).getPossibleEndHours(presenter.startHour!!)
                    } else {
                        mutableListOf<Calendar>()
                    }
                    setupBookingHourPicker(false, possibleHours, presenter.endHour)
                        .subscribe {
                            presenter.endHour = it
                            updateViews()
                        }
                    show()
                }
            }

        // The car list is opened without extras.
        RxView.clicks(footerBtn)
            .subscribe { startActivity(Intent(this@LeadCalendarActivity, LeadCarListActivity::class.java))}
    }

    fun updateViews() {
        startDateBtn.isEnabled = calendarPickerView.startOfPeriod != null
        endDateBtn.isEnabled = presenter.startHour != null
        // The overlay covers the period row until a start day is selected, then gives way to it.
        periodOverlayLayout.visibility = if (startDateBtn.isEnabled) View.GONE else View.VISIBLE
        periodLayout.visibility = if (startDateBtn.isEnabled) View.VISIBLE else View.INVISIBLE
        txtFooterMessage.text = getString(if (endDateBtn.isEnabled) R.string.booking_end_date_desc else R.string.booking_start_date_desc)
        txtEndDate.setTextColor(getColorCompat(if (endDateBtn.isEnabled) R.color.DarkOrange else R.color.Platinum))
        txtStartDate.setTextColor(getColorCompat(if (!startDateBtn.isEnabled) R.color.Platinum else R.color.DarkOrange))
        // An unpicked hour shows the choose_hour text, and the footer check below compares against
        // that same text.
        txtEndDate.text = presenter.endHour?.time?.asBookingPeriod() ?: getString(R.string.choose_hour)
        txtStartDate.text = presenter.startHour?.time?.asBookingPeriod() ?: getString(R.string.choose_hour)

        // The footer button shows only once both hours are chosen and at least one hour apart
        if (txtStartDate.text.toString() != getString(R.string.choose_hour) &&
                txtEndDate.text.toString() != getString(R.string.choose_hour) && presenter.startHour != null &&
                !((presenter.endHour?.timeInMillis ?: 0L) - (presenter.startHour?.timeInMillis ?: 0L) < 3600000)) {
            // For example, 10:00 to 10:30 gives 1,800,000 ms, which is below 3,600,000, so the
            // message stays and the button hides; 10:00 to 11:00 shows the button.
            txtFooterMessage.visibility = View.GONE
            footerBtn.visibility = View.VISIBLE
        } else {
            txtFooterMessage.visibility = View.VISIBLE
            footerBtn.visibility = View.GONE
        }
    }
}
