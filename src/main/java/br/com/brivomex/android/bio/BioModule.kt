/*
 * Dagger module that builds the bio interactor and presenter from a repository, thread executor
 * and post-execution thread supplied from outside it.
 */
package br.com.brivomex.android.bio

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.user.CloudUserRepository
import dagger.Module
import dagger.Provides

@Module
class BioModule {

    @Provides
    fun provideInteractor(
            userRepository: CloudUserRepository,
            threadExecutor: ThreadExecutor
    ): BioInteractor =
            BioInteractor(
                    userRepository = userRepository,
                    threadExecutor = threadExecutor
            )

    /**
     * Neither provider is scoped, so each presenter gets a new interactor.
     */
    @Provides
    fun providePresenter(
            bioInteractor: BioInteractor,
            postExecutionThread: PostExecutionThread
    ): BioPresenter =
            BioPresenter(bioInteractor, postExecutionThread)
}
