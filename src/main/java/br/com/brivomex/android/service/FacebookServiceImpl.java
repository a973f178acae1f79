/*
 * Wraps an asynchronous Facebook Graph "me" request in an RxJava Observable. Nothing is sent until
 * subscription. Each subscriber then builds its own request for the current SDK access token,
 * asking for id, name, email and a 500x500 picture. When the Graph callback arrives, the JSON
 * fields are copied into a UserFB and emitted, or an error is signalled.
 */
package br.com.brivomex.android.service;

import android.os.Bundle;
import android.util.Log;

import br.com.brivomex.android.model.FacebookToken;
import br.com.brivomex.android.model.UserFB;

import com.facebook.AccessToken;
import com.facebook.FacebookGraphResponseException;
import com.facebook.GraphRequest;

import io.reactivex.Observable;

import org.json.JSONException;

public class FacebookServiceImpl implements FacebookService {

    @Override
    public Observable<UserFB> fetchUser(final FacebookToken token) {
        return Observable.create(e -> {
            // A new UserFB is made per subscription and filled inside the callback before it is
            // emitted.
            final UserFB facebookUser = new UserFB();
            final GraphRequest request = GraphRequest.newMeRequest(
                    AccessToken.getCurrentAccessToken(), (object, response) -> {
                        // If either the response or the parsed JSON object is null, there is no
                        // profile to read, so the stream fails with a
                        // FacebookGraphResponseException.
                        if (response != null && object != null) {
                            Log.d("Status", "Graph response " + String.valueOf(object));
                            try {
                                facebookUser.setId((String) object.get("id"));
                                facebookUser.setName((String) object.get("name"));
                                facebookUser.setEmail((String) object.get("email"));
                                // The picture URL is nested as picture.data.url. A missing key at
                                // any level throws JSONException, which goes to onError.
                                facebookUser.setUrl((String) object.getJSONObject("picture").getJSONObject("data").get("url"));
                                // The silhouette flag is read from the same nested picture.data
                                // object and cast to Boolean.
                                facebookUser.setSilhouette(((Boolean) object.getJSONObject("picture").getJSONObject("data").get("is_silhouette")));
                                e.onNext(facebookUser);
                            } catch (final JSONException jsonException) {
                                e.onError(jsonException);
                            }
                        } else {
                            e.onError(new FacebookGraphResponseException(response, "Facebook GraphResquestError"));
                        }
                    }
            );
            final Bundle parameters = new Bundle();
            // Limits the response to the listed fields. picture.width(500).height(500) asks Graph
            // for a picture of that size instead of the default.
            parameters.putString("fields", "id, name, email, picture.width(500).height(500)");
            request.setParameters(parameters);
            // executeAsync returns immediately. The emitter is completed only from the callback
            // above.
            request.executeAsync();
        });

    }

}
