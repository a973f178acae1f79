/*
 * Declares one Retrofit POST of a UserProperties body to /user-properties that accepts any
 * response media type, with the result typed as Unit.
 */
package br.com.brivomex.android.service.api

import br.com.brivomex.android.model.UserProperties
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Api client for User-Properties service.
 *
 */
interface UserPropertiesApiClient {

    @Headers(
        "Accept: */*",
    )
    @POST("/user-properties")
    fun postUserProperties(
        @Body userProperties: UserProperties
    ): Observable<Unit>
}
