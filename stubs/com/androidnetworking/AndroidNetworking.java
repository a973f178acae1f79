// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking, not served
// here): requests go out through OkHttp, which the app already has.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    public static void initialize(Context context) {
        ANRequest.client();
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
