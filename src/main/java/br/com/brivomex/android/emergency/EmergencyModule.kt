/*
 * Provides the emergency screen's interactor and presenter to Dagger. Both are @PerActivity, so
 * each component hands out one shared instance of each.
 */
package br.com.brivomex.android.emergency

import br.com.brivomex.android.di.PerActivity
import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.AppRepository
import dagger.Module
import dagger.Provides

@Module
class EmergencyModule {

    @Provides
    @PerActivity
    fun provideEmergencyInteractor(
        appRepository: AppRepository,
        threadExecutor: ThreadExecutor
    ) = EmergencyInteractor(appRepository, threadExecutor)

    /**
     * The presenter gets the interactor from the method above, plus the thread whose scheduler
     * delivers states to the view.
     */
    @Provides
    @PerActivity
    fun provideEmergencyPresenter(
        emergencyInteractor: EmergencyInteractor,
        postExecutionThread: PostExecutionThread
    ) = EmergencyPresenter(emergencyInteractor, postExecutionThread)
}
