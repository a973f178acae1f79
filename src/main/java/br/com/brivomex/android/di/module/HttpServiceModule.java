/*
 * Builds the HTTP stack: base URLs, the debug flag and the environment it selects, an OkHttp
 * client with an authentication interceptor, 20-second timeouts and TLS 1.2 on older devices, a
 * Retrofit builder with RxJava2 and Gson, and the ServiceGenerator built from them. Data flows in
 * a chain: interceptor into client, client into Retrofit builder, builder plus environment and
 * URLs into ServiceGenerator, and the generator into each service implementation.
 */
package br.com.brivomex.android.di.module;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import br.com.brivomex.android.Tls12SocketFactory;
import br.com.brivomex.android.auth.LoginController;
import br.com.brivomex.android.auth.BrivomexOkHttpAuthenticationInterceptor;
import br.com.brivomex.android.service.CarQueryService;
import br.com.brivomex.android.service.CarQueryServiceImpl;
import br.com.brivomex.android.service.CarService;
import br.com.brivomex.android.service.CarServiceImpl;
import br.com.brivomex.android.service.FacebookService;
import br.com.brivomex.android.service.FacebookServiceImpl;
import br.com.brivomex.android.service.FipeService;
import br.com.brivomex.android.service.FipeServiceImpl;
import br.com.brivomex.android.service.GeocodingService;
import br.com.brivomex.android.service.GeocodingServiceImpl;
import br.com.brivomex.android.service.LoginService;
import br.com.brivomex.android.service.LoginServiceImpl;
import br.com.brivomex.android.service.UserPropertiesService;
import br.com.brivomex.android.service.UserPropertiesServiceImpl;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.sharedpreferences.UserPreferences;

import com.google.gson.Gson;

import dagger.Lazy;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpServiceModule {

    /**
     * Returned with the {protocol} and {serviceSubdomain} placeholders still in place; nothing in
     * this module fills them in.
     */
    String provideBrivomexProdApiBaseUrl() {
        return "{protocol}//{serviceSubdomain}.carshare.example";
    }

    String provideBrivomexQaApiBaseUrl() {
        return "{protocol}//qa.{serviceSubdomain}.carshare.example";
    }

    /**
     * Always false, so the chain through selectEnvironment ends at PRODUCTION: isDebug false, so
     * the else branch is taken and PRODUCTION is returned.
     */
    boolean isDebug() {
        return false;
    }

    @SuppressWarnings("unused")
    ServiceGenerator.Environment selectEnvironment(boolean isDebug) {
        if (isDebug)
            return ServiceGenerator.Environment.QA;
        else
            return ServiceGenerator.Environment.PRODUCTION;
    }

    LoginService createLoginService(ServiceGenerator generator) {
        return new LoginServiceImpl(generator);
    }

    CarQueryService createCarQueryService(ServiceGenerator generator) {
        return new CarQueryServiceImpl(generator);
    }

    CarService createCarService(ServiceGenerator generator) {
        return new CarServiceImpl(generator);
    }

    /**
     * Unlike the other services it takes no ServiceGenerator, so it does not go through the
     * Retrofit client built here.
     */
    FacebookService createFacebookService() {
        return new FacebookServiceImpl();
    }

    UserPropertiesService createUserPropertiesService(ServiceGenerator generator) {
        return new UserPropertiesServiceImpl(generator);
    }

    FipeService createFipeService(ServiceGenerator generator) {
        return new FipeServiceImpl(generator);
    }

    GeocodingService createGeocodingService(ServiceGenerator generator) {
        return new GeocodingServiceImpl(generator);
    }

    /**
     * LoginController arrives as Lazy, so building the interceptor does not build the
     * LoginController; it is created only when the interceptor first asks for it.
     */
    BrivomexOkHttpAuthenticationInterceptor createBrivomexOkHttpAuthenticationInterceptor(
            Application application,
            Lazy<LoginController> loginController,
            UserPreferences userPreferences) {
        return new BrivomexOkHttpAuthenticationInterceptor(application, loginController, userPreferences);
    }

    /**
     * The interceptor is added with addInterceptor, so it sees each request once before OkHttp's
     * own retry and redirect handling.
     */
    OkHttpClient createOkHttpClient(BrivomexOkHttpAuthenticationInterceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.connectTimeout(20, TimeUnit.SECONDS);
        // enableTls12 changes the builder in place, so it must run before build() for its socket
        // factory and connection specs to take effect.
        enableTls12(builder);
        return builder.build();
    }

    /** Enables TLS v1.2 when creating SSLSockets on API 19 to 21. */
    @SuppressWarnings("deprecation")
    final OkHttpClient.Builder enableTls12(OkHttpClient.Builder client) {
        // Lower bound inclusive, upper exclusive: SDK 19, 20 and 21 enter the block, while 18 and
        // 22 skip it and keep OkHttp's defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                // Nulls make SSLContext use the default key managers, trust managers and random
                // source.
                sc.init(null, null, null);

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trust store.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // sslSocketFactory needs exactly one X509TrustManager, so any other shape is
                // rejected here and lands in the catch below.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

                client.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()), trustManager);

                // Copy of ConnectionSpec.MODERN_TLS narrowed to TLS 1.2. It goes first in the list so it is
                // tried before ConnectionSpec.COMPATIBLE_TLS and ConnectionSpec.CLEARTEXT.
                ConnectionSpec.Builder csBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
                csBuilder.tlsVersions(TlsVersion.TLS_1_2);
                ConnectionSpec cs = csBuilder.build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                // Replaces the client's whole connection spec list with these three, in this
                // order.
                client.connectionSpecs(specs);

            } catch (Exception exc) {
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        return client;
    }

    /**
     * No base URL is set on this builder; it is handed on to ServiceGenerator together with both
     * URLs and the environment.
     */
    Retrofit.Builder createRetrofitBuilder(Gson gson, OkHttpClient okHttpClient) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.client(okHttpClient);
        return retrofitBuilder;
    }

    ServiceGenerator createServiceGenerator(Retrofit.Builder builder, ServiceGenerator.Environment defaultEnvironment, String productionUrl, String qaUrl) {
        return new ServiceGenerator(builder, defaultEnvironment, productionUrl, qaUrl);
    }
}
