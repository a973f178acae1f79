/*
 * Declares one Retrofit call that POSTs a MeerkatRequest to users/{userId}/meerkat, with userId
 * filled into the path, and returns the raw Response with no body type.
 */
package br.com.brivomex.android.service.api

import br.com.brivomex.android.model.MeerkatRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface MeerkatApiClient {

    @Headers(
        "Accept: application/vnd.user.exampleapp.v1+json"
    )
    @POST("users/{userId}/meerkat")
    fun postMeerkatRequest(
        @Body meerkatRequest: MeerkatRequest,
        @Path("userId") userId: String
    ): Observable<Response<Void>>
}
