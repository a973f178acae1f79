/*
 * Declares one Retrofit call that POSTs a BuzinaRequest to the relative path users with a vendor
 * Accept header and returns the raw Response.
 */
package br.com.brivomex.android.service.api

import br.com.brivomex.android.model.BuzinaRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface BuzinaApiClient {

    @Headers(
        "Accept: application/vnd.buzina.exampleapp.v1+json"
    )
    @POST("users")
    fun registerUser(@Body buzinaRequest: BuzinaRequest): Observable<Response<Void>>
}
