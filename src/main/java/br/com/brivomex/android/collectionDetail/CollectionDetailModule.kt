/*
 * Builds the collection detail interactor and presenter by passing the given dependencies straight
 * to their constructors; the presenter needs an interactor, so createCollectionDetailInteractor is
 * called first.
 */
package br.com.brivomex.android.collectionDetail

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.CarRepository
import br.com.brivomex.android.repository.favorite.FavoriteRepository

class CollectionDetailModule {

    fun createCollectionDetailInteractor(carRepository : CarRepository,
                                         favoriteRepository: FavoriteRepository,
                                         threadExecutor: ThreadExecutor):CollectionDetailInteractor {
        return CollectionDetailInteractor(carRepository, favoriteRepository, threadExecutor)
    }

    /**
     * postExecutionThread supplies the scheduler the presenter uses to deliver states to the view.
     */
    fun createCollectionDetailPresenter(collectionDetailInteractor: CollectionDetailInteractor,
                                        postExecutionThread: PostExecutionThread): CollectionDetailPresenter {
        return CollectionDetailPresenter(collectionDetailInteractor, postExecutionThread)
    }
}
