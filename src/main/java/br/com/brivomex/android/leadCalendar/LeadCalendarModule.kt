/*
 * Dagger module that builds the interactor from ThreadExecutor and the presenter from that
 * interactor plus PostExecutionThread. The providers carry no scope, so Dagger creates new
 * instances on each request.
 */
package br.com.brivomex.android.leadCalendar

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import dagger.Module
import dagger.Provides

@Module
class LeadCalendarModule {
    @Provides
    fun provideInteractor(threadExecutor: ThreadExecutor): LeadCalendarInteractor {
        return LeadCalendarInteractor(threadExecutor)
    }

    @Provides
    fun providePresenter(leadCalendarInteractor: LeadCalendarInteractor,
                         postExecutionThread: PostExecutionThread): LeadCalendarPresenter {
        return LeadCalendarPresenter(leadCalendarInteractor, postExecutionThread)
    }
}
