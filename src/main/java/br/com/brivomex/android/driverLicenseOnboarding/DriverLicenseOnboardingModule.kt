package br.com.brivomex.android.driverLicenseOnboarding

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.AppRepository
import dagger.Module
import dagger.Provides

@Module
class DriverLicenseOnboardingModule {
    /**
     * These are unscoped, so each injection builds a new interactor and presenter. The presenter
     * receives the interactor from provideDriverLicenseOnboardingInteractor.
     */
    @Provides
    fun provideDriverLicenseOnboardingInteractor(appRepository: AppRepository, threadExecutor: ThreadExecutor) = DriverLicenseOnboardingInteractor(appRepository, threadExecutor)

    @Provides
    fun provideDriverLicenseOnboardingPresenter(driverLicenseOnboardingInteractor: DriverLicenseOnboardingInteractor, postExecutionThread: PostExecutionThread) = DriverLicenseOnboardingPresenter(driverLicenseOnboardingInteractor, postExecutionThread)
}
