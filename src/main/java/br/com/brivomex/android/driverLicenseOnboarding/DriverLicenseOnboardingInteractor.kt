/*
 * Turns the repository's Meerkat-enabled stream into view states for the onboarding presenter.
 */
package br.com.brivomex.android.driverLicenseOnboarding

import br.com.brivomex.android.base.MviViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.AppRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class DriverLicenseOnboardingInteractor(private val appRepository: AppRepository, private val threadExecutor: ThreadExecutor) {

    /**
     * Emits LOADING first, then a SUCCESS state carrying each repository value.
     */
    fun isMeerkatEnabled(): Observable<DriverLicenseOnboardingViewState> {
        return appRepository
                .observeMeerkatEnabled()
                .subscribeOn(Schedulers.from(threadExecutor))
                .map { DriverLicenseOnboardingViewState(MviViewState.ViewState.SUCCESS, it) }
                .cast(DriverLicenseOnboardingViewState::class.java)
                .startWith(DriverLicenseOnboardingViewState(MviViewState.ViewState.LOADING))
                .onErrorReturn {
                    // Because startWith comes before onErrorReturn, LOADING is still emitted
                    // first; a failure yields one ERROR state asking to navigate back, then the
                    // stream completes.
                    DriverLicenseOnboardingViewState(MviViewState.ViewState.ERROR, errorAction = MviViewState.ErrorAction.NAVIGATE_BACK)
                }
    }
}
