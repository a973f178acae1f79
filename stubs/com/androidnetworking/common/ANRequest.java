// Stand-in for Fast Android Networking's ANRequest (android-networking, not served here): the
// request is made with OkHttp and the listener is answered on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests share one OkHttpClient, made on first use with OkHttp's defaults, and every outcome
 * reaches the listener on the main thread: a connection failure as connectionError with code 0, a
 * non-2xx status as responseFromServerError with its body, and a body that is not a JSON object,
 * an empty one included, as parseError.
 */
public class ANRequest {
    private static OkHttpClient client;
    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    public static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    /** A 2xx answer whose body is a JSON object goes to onResponse; anything else to onError. */
    public void getAsJSONObject(JSONObjectRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(new ANError("connectionError", 0, null, e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String body = r.body() == null ? "" : r.body().string();
                    if (!r.isSuccessful()) {
                        main.post(() -> listener.onError(new ANError("responseFromServerError", r.code(), body, null)));
                        return;
                    }
                    JSONObject json = new JSONObject(body);
                    main.post(() -> listener.onResponse(json));
                } catch (IOException | JSONException e) {
                    main.post(() -> listener.onError(new ANError("parseError", response.code(), null, e)));
                }
            }
        });
    }

    public static class PostRequestBuilder {
        private final String url;
        private String body = "";
        private Object tag;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject json) {
            body = json == null ? "" : json.toString();
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Ignored: every request is queued with OkHttp alike. */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            Request.Builder builder = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
            if (tag != null) builder.tag(tag);
            return new ANRequest(builder.build());
        }
    }
}
