/*
 * Declares the two intent streams the favorites presenter binds: a load trigger and the ids to
 * remove.
 */
package br.com.brivomex.android.favorite

import br.com.brivomex.android.base.MviView
import io.reactivex.Observable

interface FavoriteView : MviView<FavoriteViewState> {

    fun getFavorites(): Observable<Unit>

    fun removeFavorite(): Observable<String>
}
