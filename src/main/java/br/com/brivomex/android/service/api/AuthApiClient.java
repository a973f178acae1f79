/*
 * Retrofit interface for the authentication API's single endpoint, which checks the app version.
 */
package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.AppVersion;
import br.com.brivomex.android.model.UpdateInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthApiClient {

    /**
     * Posts the AppVersion as the JSON body and asks for the v1 vendor media type. The result
     * arrives as an Observable.
     */
    @Headers("Accept: application/vnd.auth.carhub.v1+json")
    @POST("/auth/versionCheck")
    Observable<UpdateInfo> checkVersion(@Body AppVersion appVersion);

}
