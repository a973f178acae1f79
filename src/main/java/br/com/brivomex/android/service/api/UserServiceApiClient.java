/*
 * Retrofit interface for user account commands. These cover email and Facebook login, sign-up,
 * token refresh, password change, photo, email, driver licence, bank accounts and bio. Every call
 * sends the user v1 Accept header. The first four also carry a SKIP_AUTH: true header, which the
 * rest lack.
 */
package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.BankAccountCommand;
import br.com.brivomex.android.model.CnhCommand;
import br.com.brivomex.android.model.CreateUserCommand;
import br.com.brivomex.android.model.DefaultResponse;
import br.com.brivomex.android.model.DefaultTokenResponse;
import br.com.brivomex.android.model.DefaultUserResponse;
import br.com.brivomex.android.model.FacebookToken;
import br.com.brivomex.android.model.LoginUserCommand;
import br.com.brivomex.android.model.ResetPasswordRequest;
import br.com.brivomex.android.model.ResetPasswordResponse;
import br.com.brivomex.android.model.UpdateBioRequest;
import br.com.brivomex.android.model.UpdateEmailCommand;
import br.com.brivomex.android.model.UpdateEmailResponse;
import br.com.brivomex.android.model.UpdateUserPhotoRequest;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserServiceApiClient {

    @Headers({"Accept: application/vnd.user.brivomex.v1+json", "SKIP_AUTH: true"})
    @POST("/users/login")
    Observable<DefaultUserResponse> login(@Body LoginUserCommand loginUserCommand);

    @Headers({"Accept: application/vnd.user.brivomex.v1+json", "SKIP_AUTH: true"})
    @POST("/users/login/facebook")
    Observable<DefaultUserResponse> loginWithFacebook(@Body FacebookToken facebookToken);

    @Headers({"Accept: application/vnd.user.brivomex.v1+json", "SKIP_AUTH: true"})
    @POST("/users/v1")
    Observable<DefaultUserResponse> createUser(@Body CreateUserCommand createUserCommand);

    /**
     * Unlike the other calls this one returns a Call, which the caller runs with execute() or
     * enqueue(). Both the user id and the refresh token travel as path segments, so the token is
     * part of the request URL.
     */
    @Headers({"Accept: application/vnd.user.brivomex.v1+json", "SKIP_AUTH: true"})
    @PUT("/users/{userId}/tokens/{refreshToken}")
    Call<DefaultTokenResponse> refreshUserToken(
            @Path("userId") String userId,
            @Path("refreshToken") String refreshToken
    );

    @Headers("Accept: application/vnd.user.brivomex.v1+json")
    @POST("/users/changePassword")
    Observable<ResetPasswordResponse> changePassword(@Body ResetPasswordRequest resetPasswordRequest);

    /**
     * Response<Void> exposes the status code and headers without parsing a body. The Observable
     * emits it for non-2xx codes too instead of signalling an error.
     */
    @Headers("Accept: application/vnd.user.brivomex.v1+json")
    @PUT("/users/v1/{userId}/pictures")
    Observable<Response<Void>> updateUserPhoto(@Path("userId") String userId, @Body UpdateUserPhotoRequest updateUserPhotoRequest);

    /**
     * The user id is sent as the whole request body, not in the path or the query.
     */
    @Headers("Accept: application/vnd.user.brivomex.v1+json")
    @POST("/users/email/confirmation/retry")
    Observable<DefaultResponse> retryEmailConfirmation(@Body String userId);

    /**
     * The user id travels as the userID query parameter here and in updateCnh. Most other calls
     * put the id in the path.
     */
    @Headers("Accept: application/vnd.user.brivomex.v1+json")
    @POST("/email")
    Observable<UpdateEmailResponse> updateEmail(@Query("userID") String userId, @Body UpdateEmailCommand updateEmailCommand);

    @Headers("Accept: application/vnd.user.brivomex.v1+json")
    @PUT("/users/cnh")
    Observable<DefaultResponse> updateCnh(
            @Query("userID") String userId,
            @Body CnhCommand cnhCommand);

    @Headers("Accept: application/vnd.user.brivomex.v1+json")
    @PUT("/users/v1/user/{userID}/banks")
    Observable<Response<Void>> updateBankAccounts(@Path("userID") String userId,
                                                  @Body BankAccountCommand bankAccountCommand);

    @Headers("Accept: application/vnd.user.brivomex.v1+json")
    @PUT("/users/{userId}/bio")
    Observable<Response<Void>> updateBio(@Path("userId") String userId, @Body UpdateBioRequest updateBioRequest);
}
