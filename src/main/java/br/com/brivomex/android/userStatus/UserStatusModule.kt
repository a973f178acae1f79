/*
 * Dagger module for the user status screen, wiring repository and executors into the interactor
 * and presenter.
 */
package br.com.brivomex.android.userStatus

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.user.CloudUserRepository
import dagger.Module
import dagger.Provides

@Module
class UserStatusModule {

    /**
     * Unscoped: each request builds a new interactor that runs repository work on the thread
     * executor.
     */
    @Provides
    fun provideUserStatusInteractor(userRepository: CloudUserRepository,
                                    threadExecutor: ThreadExecutor) =
            UserStatusInteractor(
                    userRepository,
                    threadExecutor
            )

    /**
     * The presenter takes the interactor this module provides.
     */
    @Provides
    fun provideUserStatusPresenter(userStatusInteractor: UserStatusInteractor,
                                   postExecutionThread: PostExecutionThread) =
            UserStatusPresenter(
                    userStatusInteractor,
                    postExecutionThread
            )
}
