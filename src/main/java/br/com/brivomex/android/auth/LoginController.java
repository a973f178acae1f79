/*
 * Session contract: local logout and synchronous token refresh for a user id.
 */
package br.com.brivomex.android.auth;

import br.com.brivomex.android.model.DefaultTokenResponse;

public interface LoginController {
    void logout();

    DefaultTokenResponse confirmCredentials(String userId);
}
