/*
 * Builds the price screen's interactor and presenter from passed-in dependencies. The interactor
 * returned by the first method is the one the second method expects.
 */
package br.com.brivomex.android.carRegister.kRegisterCarPrice

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.CarRepository

class KRegisterCarPriceModule {

    fun createRegisterCarPriceInteractor(carRepository: CarRepository,
                                         threadExecutor: ThreadExecutor): KRegisterCarPriceInteractor =
            KRegisterCarPriceInteractor(carRepository, threadExecutor)

    /**
     * The presenter uses this thread's scheduler to deliver states to the view.
     */
    fun createRegisterCarPricePresenter(registerCarPriceInteractor: KRegisterCarPriceInteractor,
                                        postExecutionThread: PostExecutionThread): KRegisterCarPricePresenter =
            KRegisterCarPricePresenter(registerCarPriceInteractor, postExecutionThread)
}
