/*
 * Holds a ThreadExecutor given by LeadCalendarModule and declares no members.
 */
package br.com.brivomex.android.leadCalendar

import br.com.brivomex.android.domain.executor.ThreadExecutor

class LeadCalendarInteractor(private val threadExecutor: ThreadExecutor) {
    
}
