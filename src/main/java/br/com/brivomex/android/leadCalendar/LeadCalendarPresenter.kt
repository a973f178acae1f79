/*
 * Holds the selected booking days and hours that LeadCalendarActivity reads and writes directly;
 * no intents are bound, so it keeps state and renders nothing.
 */
package br.com.brivomex.android.leadCalendar

import br.com.brivomex.android.base.MviView
import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.model.LOCALE
import br.com.brivomex.android.model.LeadFlow
import br.com.brivomex.android.model.TIMEZONE

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

import java.util.Calendar

class LeadCalendarPresenter(interactor: LeadCalendarInteractor, private val postExecutionThread: PostExecutionThread) : MviBasePresenter<MviView<MviViewState>, MviViewState>() {
    
    /**
     * Both dates default to the current time until setLeadFlow or a calendar selection replaces
     * them.
     */
    var startDate: Calendar = Calendar.getInstance(TIMEZONE, LOCALE)
    var endDate: Calendar = Calendar.getInstance(TIMEZONE, LOCALE)

    /**
     * Both hours stay null until picked, and the activity treats null as "not chosen".
     */
    var startHour: Calendar? = null
    var endHour: Calendar? = null

    override fun bindIntents() {
    }

    fun setLeadFlow(leadFlow: LeadFlow) {
        // The existing Calendar objects are updated in place rather than replaced.
        startDate.time = leadFlow.startDate
        endDate.time = leadFlow.endDate
    }
}
