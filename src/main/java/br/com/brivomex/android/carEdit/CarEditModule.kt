/*
 * Provides the car edit dependencies. The interactor is built from the car repository, the thread
 * executor and the application. The presenter is then built from that interactor together with the
 * post-execution thread, so the interactor has to be provided first.
 */
package br.com.brivomex.android.carEdit

import android.app.Application

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.CarRepository

class CarEditModule {

	fun provideCarEditInteractor(
		carRepository: CarRepository,
		threadExecutor: ThreadExecutor,
		application: Application
	): CarEditInteractor {
		return CarEditInteractor(
			carRepository,
			threadExecutor,
			application
		)
	}

	fun provideCarEditPresenter(
		carEditInteractor: CarEditInteractor,
		postExecutionThread: PostExecutionThread
	): CarEditPresenter {
		return CarEditPresenter(carEditInteractor, postExecutionThread)
	}
}
