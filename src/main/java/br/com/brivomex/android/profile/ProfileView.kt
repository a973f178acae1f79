/*
 * View contract that emits uploads as a string paired with a file and renders states.
 */
package br.com.brivomex.android.profile

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import java.io.File

interface ProfileView : MvpView {
  fun uploadPhoto(): Observable<Pair<String, File>>
  fun render(state: ProfileViewState)
}
