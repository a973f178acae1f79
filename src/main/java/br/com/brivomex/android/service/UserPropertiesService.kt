/*
 * Contract for posting a UserProperties object, with the result or failure delivered as an
 * Observable.
 */
package br.com.brivomex.android.service

import br.com.brivomex.android.model.UserProperties
import io.reactivex.Observable

interface UserPropertiesService {
    fun sendUserProperties(userProperties: UserProperties): Observable<Unit>
}
