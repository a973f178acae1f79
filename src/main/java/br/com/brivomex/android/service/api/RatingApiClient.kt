/*
 * Declares one Retrofit GET that fetches a UserRating, with both the user id and the user type
 * filled into the path.
 */
package br.com.brivomex.android.service.api

import br.com.brivomex.android.model.UserRating
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface RatingApiClient {

    @GET("/v1/user/{userID}/type/{userType}")
    fun getUserRating(
        @Path("userID") userIDPath: String,
        @Path("userType") userType: String
    ): Observable<UserRating>
}
