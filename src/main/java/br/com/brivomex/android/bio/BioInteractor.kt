package br.com.brivomex.android.bio

import br.com.brivomex.android.base.MviViewState.ViewState
import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.UpdateBioRequest
import br.com.brivomex.android.repository.user.CloudUserRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class BioInteractor(
        private val userRepository: CloudUserRepository,
        private val threadExecutor: ThreadExecutor
) {

    /**
     * A success message becomes a SUCCESS state carrying it. LOADING is handed to startWith. The lambda
     * for onErrorReturn ignores its input and returns ERROR with no data, so the view shows the generic error
     * text.
     */
    fun updateBio(
            updateBioRequest: UpdateBioRequest
    ): Observable<BioViewState> =
            userRepository.updateBio(updateBioRequest)
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .map { message ->
                        BioViewState(
                                state = ViewState.SUCCESS,
                                data = message
                        ) as BioViewState
                    }
                    .startWith(
                            BioViewState(
                                    state = ViewState.LOADING
                            )
                    )
                    .onErrorReturn {
                        BioViewState(
                                state = ViewState.ERROR
                        )
                    }
}
