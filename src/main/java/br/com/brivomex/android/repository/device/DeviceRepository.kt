/*
 * Contract for reading a device identifier and its last location as Observables.
 */
package br.com.brivomex.android.repository.device

import io.reactivex.Observable

interface DeviceRepository {
    fun getId(): Observable<String>
    fun getLocation(): Observable<Pair<Double?, Double?>>
}
