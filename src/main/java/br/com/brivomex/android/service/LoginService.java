/*
 * Callback-style contract for obtaining a token for a user on a given device.
 */
package br.com.brivomex.android.service;

import br.com.brivomex.android.model.DefaultTokenResponse;

import retrofit2.Callback;

public interface LoginService {

    void login(final String userId, final String deviceId, final Callback<DefaultTokenResponse> callback);

}
