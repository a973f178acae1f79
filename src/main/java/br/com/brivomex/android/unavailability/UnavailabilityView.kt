/*
 * Declares the intent streams the presenter binds: a string that starts a load, and a request
 * paired with a string that starts a removal.
 */
package br.com.brivomex.android.unavailability

import br.com.brivomex.android.base.MviView
import br.com.brivomex.android.model.RemoveUnavailablePeriodsRequest
import io.reactivex.Observable

interface UnavailabilityView : MviView<UnavailabilityViewState>{

    fun getUnavailablePeriods() : Observable<String>

    fun removeUnavailablePeriods() : Observable<Pair<RemoveUnavailablePeriodsRequest, String>>

}
