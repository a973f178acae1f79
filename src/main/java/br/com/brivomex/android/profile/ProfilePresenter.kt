/*
 * Wires the view's photo upload intent to the interactor and renders each resulting state through
 * Mosby's MVI presenter.
 */
package br.com.brivomex.android.profile

import br.com.brivomex.android.domain.executor.PostExecutionThread
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

class ProfilePresenter(
    private val interactor: ProfileInteractor,
    private val postExecutionThread: PostExecutionThread
) :
    MviBasePresenter<ProfileView, ProfileViewState>() {

  override fun bindIntents() {

    val uploadPhotos = intent(ProfileView::uploadPhoto)
        .switchMap {
          interactor.uploadProfilePhoto(it.first, it.second)
        }
        .observeOn(postExecutionThread.scheduler)

    subscribeViewState(uploadPhotos, ProfileView::render)
  }
}
