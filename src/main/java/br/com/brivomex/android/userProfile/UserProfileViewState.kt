/*
 * Holds the three states of the profile screen: loading, success with both the profile and the
 * rating, or an error carrying the throwable.
 */
package br.com.brivomex.android.userProfile

import br.com.brivomex.android.model.UserProfile
import br.com.brivomex.android.model.UserRating

sealed class UserProfileViewState {
    data class SuccessState(val userProfile: UserProfile,
                            val userRating: UserRating) : UserProfileViewState()

    data class LoadingState(val loading: Boolean = true) : UserProfileViewState()

    data class ErrorState(val throwable: Throwable) : UserProfileViewState()
}
