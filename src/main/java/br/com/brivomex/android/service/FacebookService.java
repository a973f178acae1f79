/*
 * Contract for loading the signed-in user's Facebook profile as an RxJava stream.
 */
package br.com.brivomex.android.service;

import br.com.brivomex.android.model.FacebookToken;
import br.com.brivomex.android.model.UserFB;

import io.reactivex.Observable;

public interface FacebookService {

    Observable<UserFB> fetchUser(FacebookToken token);

}
