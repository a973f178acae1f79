/*
 * Dagger module for the user profile screen: the presenter provider takes the interactor as a
 * parameter, so Dagger builds the interactor first and passes it in.
 */
package br.com.brivomex.android.userProfile.di

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.user.CloudUserRepository
import br.com.brivomex.android.userProfile.UserProfileInteractor
import br.com.brivomex.android.userProfile.UserProfilePresenter
import dagger.Module
import dagger.Provides

@Module
class UserProfileModule {

    /**
     * Has no scope annotation, so Dagger creates a new interactor on every request.
     */
    @Provides
    fun provideUserProfileInteractor(cloudUserRepository: CloudUserRepository,
                                     threadExecutor: ThreadExecutor) =
            UserProfileInteractor(
                    cloudUserRepository,
                    threadExecutor
            )

    /**
     * Also unscoped; a new presenter is built for each injection.
     */
    @Provides
    fun provideUserProfilePresenter(userProfileInteractor: UserProfileInteractor,
                                    postExecutionThread: PostExecutionThread) =
            UserProfilePresenter(
                    userProfileInteractor,
                    postExecutionThread
            )
}
