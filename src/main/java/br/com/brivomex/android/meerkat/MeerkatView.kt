/*
 * Declares the intents the presenter binds: an init trigger, and a bitmap paired with the status
 * that gets uploaded.
 */
package br.com.brivomex.android.meerkat

import android.graphics.Bitmap
import br.com.brivomex.android.base.MviView
import br.com.brivomex.android.model.MeerkatStatus
import io.reactivex.Observable

interface MeerkatView : MviView<MeerkatViewState> {
    fun sendInfo(): Observable<Pair<Bitmap, MeerkatStatus>>
    fun initializeAva(): Observable<Unit>
}
