/*
 * Retrofit interface for read-only user queries: the bank list, a user by id, a user profile and a
 * user's bank accounts. Every call sends the user v1 Accept header and returns an Observable.
 */
package br.com.brivomex.android.service.api;

import br.com.brivomex.android.model.Bank;
import br.com.brivomex.android.model.BankAccounts;
import br.com.brivomex.android.model.User;
import br.com.brivomex.android.model.UserProfile;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface UserQueryApiClient {

    @GET("/banks")
    @Headers("Accept: application/vnd.user.brivomex.v1+json")
    Observable<List<Bank>> getBanks();

    /**
     * This path has a literal userId segment before the id. getUserProfile uses a profile segment
     * instead, and getUserBankAccounts puts the id directly after users.
     */
    @GET("/users/userId/{id}")
    @Headers("Accept: application/vnd.user.brivomex.v1+json")
    Observable<User> getUserById(
            @Path("id") String id
    );

    @GET("/users/profile/{userId}")
    @Headers("Accept: application/vnd.user.brivomex.v1+json")
    Observable<UserProfile> getUserProfile(@Path("userId") String userId);

    @GET("/users/{id}/banks")
    @Headers("Accept: application/vnd.user.brivomex.v1+json")
    Observable<BankAccounts> getUserBankAccounts(
            @Path("id") String userId
    );
}
