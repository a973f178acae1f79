/*
 * Dagger module that builds the help interactor and presenter under HelpScope. The presenter is
 * given the interactor provided here.
 */
package br.com.brivomex.android.help

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.AppRepository
import br.com.brivomex.android.repository.help.HelpRepository
import dagger.Module
import dagger.Provides

@Module
class HelpModule {

    @HelpScope
    @Provides
    fun createHelpInteractor(helpRepository: HelpRepository, appRepository: AppRepository, threadExecutor: ThreadExecutor): HelpInteractor {
        return HelpInteractor(helpRepository, appRepository, threadExecutor)
    }

    @HelpScope
    @Provides
    fun createHelpPresenter(helpInteractor: HelpInteractor, postExecutionThread: PostExecutionThread): HelpPresenter {
        return HelpPresenter(helpInteractor, postExecutionThread)
    }
}
