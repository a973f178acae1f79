/*
 * Builds the profile screen's collaborators by hand: the interactor is made from the application,
 * cloud user repository and thread executor, and the presenter then needs that interactor, so
 * create it first.
 */
package br.com.brivomex.android.profile

import android.app.Application
import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.user.CloudUserRepository

class ProfileModule {
  fun createProfileInteractor(
      application: Application,
      cloudUserRepository: CloudUserRepository,
      threadExecutor: ThreadExecutor) =
      ProfileInteractor(application, cloudUserRepository, threadExecutor)

  fun createProfilePresenter(
      profileInteractor: ProfileInteractor,
      postExecutionThread: PostExecutionThread) =
      ProfilePresenter(profileInteractor, postExecutionThread)
}
