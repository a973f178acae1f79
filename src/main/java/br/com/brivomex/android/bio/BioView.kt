/*
 * MVI view contract whose updateBio exposes an Observable of String values.
 */
package br.com.brivomex.android.bio

import br.com.brivomex.android.base.MviView
import io.reactivex.Observable

interface BioView : MviView<BioViewState> {

    fun updateBio(): Observable<String>
}
