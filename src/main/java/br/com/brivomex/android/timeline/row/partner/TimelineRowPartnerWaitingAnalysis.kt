/*
 * Builds a timeline row for a booking awaiting analysis, with a constant icon, button drawable and
 * status label. The date shown comes from doubleCheckDate, not from the start date. The call
 * button text, subtitle and emergency call action appear only while isEnabled holds. isEnabled
 * depends on how many minutes separate bookingStartDate from the current time.
 */
package br.com.brivomex.android.timeline.row.partner

import android.content.Context
import br.com.brivomex.android.R
import br.com.brivomex.android.help.emergencyCall
import br.com.brivomex.android.model.Booking
import br.com.brivomex.android.timeline.model.TimelineDisplayStatus
import br.com.brivomex.android.timeline.model.TimelineStatus
import br.com.brivomex.android.timeline.row.TimelineExtras
import br.com.brivomex.android.timeline.row.TimelineRow
import br.com.brivomex.android.util.diffInMinutes
import io.reactivex.functions.Action
import java.util.Calendar
import java.util.Date

class TimelineRowPartnerWaitingAnalysis(
    booking: Booking?,
    timelineDisplayStatus: TimelineDisplayStatus?,
    timelineStatus: TimelineStatus?,
    context: Context?,
    private val timelineExtras: TimelineExtras
) : TimelineRow(booking, timelineDisplayStatus, timelineStatus, context) {

    override fun getIconRes(): Int = R.drawable.img_timeline_pending

    override fun getDate(): Date? = booking.doubleCheckDate

    override fun getButtonRes(): Int {
        return R.drawable.btn_blue_new
    }

    override fun getDescription(): String {
        return if (isEnabled()) context.getString(R.string.timeline_row_waiting_analysis_call_btn)
        else ""
    }

    override fun getAction(): Action {
        // isEnabled is checked again inside the Action, so a stale row cannot start the emergency
        // call once the time window no longer holds.
        return Action {
            if (isEnabled()) {
                context.emergencyCall(timelineExtras.emergencyPhone)
            }
        }
    }

    override fun getSubtitle(): String {
        return if (isEnabled()) context.getString(R.string.timeline_row_waiting_analysis_call_text)
        else ""
    }

    override fun getStatusLabel(): String {
        return context.getString(R.string.timeline_row_waiting_analysis)
    }

    override fun isEnabled(): Boolean {

        val calCheckin = Calendar.getInstance().apply { time = booking.bookingStartDate }
        val calNow = Calendar.getInstance()

        val diffInMinutes = calCheckin.diffInMinutes(calNow)

        // Equality counts as enabled. For example, with a threshold of 30, a difference of exactly
        // 30 minutes shows the button.
        return diffInMinutes <= timelineExtras.minutesToShowButtonBeforeCheckin
    }

}
