/*
 * Contract for the emergency screen: each Unit emitted requests the phone number.
 */
package br.com.brivomex.android.emergency

import br.com.brivomex.android.base.MviView
import io.reactivex.Observable

interface EmergencyView : MviView<EmergencyViewState> {
    fun getEmergencyPhone(): Observable<Unit>
}
