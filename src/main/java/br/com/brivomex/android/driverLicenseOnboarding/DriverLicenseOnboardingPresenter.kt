/*
 * Each isMeerkatEnabled intent from the view is turned into the interactor's state stream, and the
 * resulting states are delivered to render on the post-execution thread's scheduler.
 */
package br.com.brivomex.android.driverLicenseOnboarding

import br.com.brivomex.android.domain.executor.PostExecutionThread

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

class DriverLicenseOnboardingPresenter(
    private val interactor: DriverLicenseOnboardingInteractor,
    private val postExecutionThread: PostExecutionThread
) : MviBasePresenter<DriverLicenseOnboardingView, DriverLicenseOnboardingViewState>() {

    override fun bindIntents() {
        // switchMap drops the stream from an earlier intent when a new one arrives, so only the
        // latest request's states reach the view.
        val isMeerkatEnabled = intent(DriverLicenseOnboardingView::isMeerkatEnabled)
            .switchMap { interactor.isMeerkatEnabled() }
            .observeOn(postExecutionThread.scheduler)

        subscribeViewState(isMeerkatEnabled, DriverLicenseOnboardingView::render)
    }
}
