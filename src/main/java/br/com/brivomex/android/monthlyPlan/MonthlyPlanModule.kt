/*
 * Dagger module that builds the monthly-plan interactor from the thread executor and repository,
 * then builds the presenter from that interactor and the post-execution thread.
 */
package br.com.brivomex.android.monthlyPlan

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.monthlyPlan.MonthlyPlanRepository
import dagger.Module
import dagger.Provides

@Module
class MonthlyPlanModule {

    /**
     * Unscoped, so each request for the interactor builds a new instance.
     */
    @Provides
    fun provideInteractor(threadExecutor: ThreadExecutor, monthlyPlanRepository: MonthlyPlanRepository): MonthlyPlanInteractor =
            MonthlyPlanInteractor(threadExecutor, monthlyPlanRepository)

    /**
     * The interactor argument is supplied by provideInteractor above.
     */
    @Provides
    fun providePresenter(monthlyPlanInteractor: MonthlyPlanInteractor, postExecutionThread: PostExecutionThread): MonthlyPlanPresenter =
            MonthlyPlanPresenter(monthlyPlanInteractor, postExecutionThread)

}
