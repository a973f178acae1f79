/*
 * View contract adding the intent that emits user ids to look up.
 */
package br.com.brivomex.android.userStatus

import br.com.brivomex.android.base.MviView
import io.reactivex.Observable

interface UserStatusView : MviView<UserStatusViewState> {

    fun getUserById(): Observable<String>
}
