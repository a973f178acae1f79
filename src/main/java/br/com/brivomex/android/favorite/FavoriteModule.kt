/*
 * Builds the favorites screen's interactor and presenter from dependencies passed in by the
 * caller. The interactor is created with the repository and thread executor, and the presenter
 * wraps that interactor together with the post-execution thread.
 */
package br.com.brivomex.android.favorite

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.favorite.FavoriteRepository

class FavoriteModule {

    fun provideInteractor(
        favoriteRepository: FavoriteRepository,
        threadExecutor: ThreadExecutor): FavoriteInteractor =
            FavoriteInteractor(favoriteRepository, threadExecutor)


    fun providePresenter(favoriteInteractor: FavoriteInteractor, postExecutionThread: PostExecutionThread): FavoritePresenter =
            FavoritePresenter(favoriteInteractor, postExecutionThread)
}
