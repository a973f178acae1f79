/*
 * Implements LoginService on a user-service Retrofit client. The public constructor builds that
 * client and hands it to a private constructor that only stores it. login then enqueues a token
 * refresh for the user and device pair.
 */
package br.com.brivomex.android.service;

import br.com.brivomex.android.model.DefaultTokenResponse;
import br.com.brivomex.android.service.api.ProtocolPolicy;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.service.api.UserServiceApiClient;

import retrofit2.Callback;

public class LoginServiceImpl implements LoginService {

    private final UserServiceApiClient apiClient;

    public LoginServiceImpl(ServiceGenerator generator) {
        // Builds the client with the DEFAULT environment and HTTP/HTTPS protocol arguments, then
        // delegates to the private constructor.
        this(generator.createService(UserServiceApiClient.class, "user-service",
                ServiceGenerator.EnvironmentPolicy.DEFAULT,
                new ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS)));
    }

    @Override
    public void login(String userId, String deviceId, Callback<DefaultTokenResponse> callback) {
        // Login here means asking the API to refresh the user's token. The response is delivered
        // asynchronously to the callback.
        apiClient.refreshUserToken(userId, deviceId).enqueue(callback);
    }

    private LoginServiceImpl(UserServiceApiClient apiClient) {
        this.apiClient = apiClient;
    }

}
