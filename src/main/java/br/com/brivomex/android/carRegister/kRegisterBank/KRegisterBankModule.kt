/*
 * Wires the screen's objects by hand. The repository is built from the module's Context, user
 * preferences and a service generator. The interactor takes that repository and a thread executor,
 * and the presenter takes the interactor and a post-execution thread. Each object feeds the next,
 * so the repository must exist before the interactor, and the interactor before the presenter.
 */
package br.com.brivomex.android.carRegister.kRegisterBank

import android.content.Context
import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.RegisterCarPrice.RegisterCarBankRepository
import br.com.brivomex.android.repository.RegisterCarPrice.RegisterCarBankRepositoryImpl
import br.com.brivomex.android.service.api.ServiceGenerator
import br.com.brivomex.android.sharedpreferences.UserPreferences

class KRegisterBankModule(private val context: Context) {

    fun provideInteractor(registerCarBankRepository: RegisterCarBankRepository,
                          threadExecutor: ThreadExecutor): KRegisterBankInteractor {

        return KRegisterBankInteractor(registerCarBankRepository, threadExecutor)
    }

    fun providePresenter(registerBankInteractor: KRegisterBankInteractor, postExecutionThread: PostExecutionThread): KRegisterBankPresenter {
        return KRegisterBankPresenter(registerBankInteractor, postExecutionThread)
    }

    fun provideRepository(userPreferences: UserPreferences, serviceGenerator: ServiceGenerator): RegisterCarBankRepository {
        return RegisterCarBankRepositoryImpl(context, userPreferences, serviceGenerator)
    }
}
