/*
 * Dagger module with unscoped providers, so each injection gets a new interactor and presenter.
 * The repository and thread executor are wired into the interactor, and that interactor plus the
 * post-execution thread are wired into the presenter.
 */
package br.com.brivomex.android.collection

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.CarRepository

import dagger.Module
import dagger.Provides

@Module
class CollectionModule {

    @Provides
    fun provideInteractor(carRepository: CarRepository,
                          threadExecutor: ThreadExecutor): CollectionInteractor {
        return CollectionInteractor(carRepository, threadExecutor)
    }

    @Provides
    fun providePresenter(collectionInteractor: CollectionInteractor,
                         postExecutionThread: PostExecutionThread): CollectionPresenter {
        return CollectionPresenter(collectionInteractor, postExecutionThread)
    }
}
