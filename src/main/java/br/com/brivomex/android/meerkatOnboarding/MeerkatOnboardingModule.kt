/*
 * Provides the interactor and presenter under MeerkatOnboardingScope, so each component gets one
 * instance of each. ThreadExecutor and PostExecutionThread are expected from the
 * ApplicationComponent dependency. The presenter receives the same scoped interactor.
 */
package br.com.brivomex.android.meerkatOnboarding

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor

import dagger.Module
import dagger.Provides

@Module
class MeerkatOnboardingModule {
    @MeerkatOnboardingScope
    @Provides
    fun createInteractor(threadExecutor: ThreadExecutor) = MeerkatOnboardingInteractor(threadExecutor)

    @Provides
    @MeerkatOnboardingScope
    fun createPresenter(meerkatOnboardingInteractor: MeerkatOnboardingInteractor,
                        postExecutionThread: PostExecutionThread) = MeerkatOnboardingPresenter(meerkatOnboardingInteractor, postExecutionThread)
}
