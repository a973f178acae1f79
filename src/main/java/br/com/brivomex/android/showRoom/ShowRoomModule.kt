/*
 * Builds the show-room objects by hand: the interactor takes the repository and executor, and the
 * presenter takes that interactor plus the post-execution thread.
 */
package br.com.brivomex.android.showRoom

import br.com.brivomex.android.domain.executor.PostExecutionThread
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.repository.AppRepository

class ShowRoomModule {

    fun createInteractor(appRepository: AppRepository, threadExecutor: ThreadExecutor) = ShowRoomInteractor(appRepository, threadExecutor)

    fun createPresenter(showRoomInteractor: ShowRoomInteractor,
                        postExecutionThread: PostExecutionThread) = ShowRoomPresenter(showRoomInteractor, postExecutionThread)

}
