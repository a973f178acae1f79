/*
 * Three screen states: success carries the user image, error a nullable throwable, loading
 * nothing.
 */
package br.com.brivomex.android.profile

sealed class ProfileViewState{
  data class SuccessState(val userImage:String) : ProfileViewState()
  object LoadingState : ProfileViewState()
  data class ErrorState(val throwable: Throwable?) : ProfileViewState()
}
