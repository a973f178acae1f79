/*
 * Loads a user's profile and rating together as a stream of view states. Both repository requests
 * run on the threadExecutor's scheduler and are zipped into one pair. The stream emits a loading
 * state first, then a success state holding both results. Any error becomes an error state rather
 * than ending the stream with an error.
 */
package br.com.brivomex.android.userProfile

import br.com.brivomex.android.domain.executor.ThreadExecutor
import br.com.brivomex.android.model.UserProfile
import br.com.brivomex.android.model.UserRating
import br.com.brivomex.android.repository.user.CloudUserRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class UserProfileInteractor(private val cloudUserRepository: CloudUserRepository,
                            private val threadExecutor: ThreadExecutor) {

    /**
     * The cast widens SuccessState to UserProfileViewState so that startWith and onErrorReturn can
     * emit the other state types.
     */
    fun loadUserProfileAndRating(userId: String, userType: String): Observable<UserProfileViewState> =
            Observable.zip(cloudUserRepository.getUserProfile(userId),
                    cloudUserRepository.getUserRating(userId, userType),
                    BiFunction<UserProfile, UserRating, Pair<UserProfile, UserRating>> { userProfile, userRating ->
                        Pair(userProfile, userRating)
                    })
                    .subscribeOn(Schedulers.from(threadExecutor))
                    .map { it ->
                        UserProfileViewState.SuccessState(it.first, it.second)
                    }
                    .cast(UserProfileViewState::class.java)
                    .startWith(UserProfileViewState.LoadingState())
                    .onErrorReturn {
                        err -> UserProfileViewState.ErrorState(err)
                    }
}
