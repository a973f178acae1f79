/*
 * Builds the objects behind the holder screen: provideMatchInteractor wires three repositories and
 * a ThreadExecutor into a MatchInteractor, and provideMatchPresenter passes that interactor, plus
 * a PostExecutionThread, into a MatchPresenter. Because the presenter needs the interactor, the
 * interactor has to be built first.
 */
package br.com.brivomex.android.match.holder.di

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.match.holder.MatchInteractor
import br.com.brivomex.android.match.holder.MatchPresenter
import br.com.brivomex.android.match.holder.MatchViewState
import br.com.brivomex.android.repository.AppRepository
import br.com.brivomex.android.repository.CarRepository
import br.com.brivomex.android.repository.favorite.FavoriteRepository
import io.reactivex.subjects.BehaviorSubject

class HolderModule(val viewStates: BehaviorSubject<MatchViewState>) {

    /**
     * Each call returns a new instance; nothing is cached in this class.
     */
    fun provideMatchInteractor(carRepository: CarRepository,
                               appRepository: AppRepository,
                               favoriteRepository: FavoriteRepository,
                               threadExecutor: ThreadExecutor) : MatchInteractor {
        return MatchInteractor(carRepository,appRepository, favoriteRepository, threadExecutor)
    }

    /**
     * The interactor runs work on the ThreadExecutor, while the presenter gets the
     * PostExecutionThread for delivering results.
     */
    fun provideMatchPresenter(matchInteractor: MatchInteractor,
                              postExecutionThread: PostExecutionThread) : MatchPresenter {
        return MatchPresenter(matchInteractor, postExecutionThread)
    }
}
