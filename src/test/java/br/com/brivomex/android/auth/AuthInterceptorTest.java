/*
 * Checks the app's authenticated calls through its own repositories and ServiceGenerator. A stale
 * token is refreshed and the call retried, and requests carry a bearer header except the login. A
 * failed refresh or a BLOCKED status logs the user out to ShowRoomActivity, and the login response
 * fills the session slots. Each test signs in first and reads the session back through prefs().
 * BackendStandIn.expireTokens() makes the signed-in tokens stale on the server side.
 */
package br.com.brivomex.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import br.com.brivomex.android.AppTestCase;
import br.com.brivomex.android.model.DefaultUserResponse;
import br.com.brivomex.android.model.LoginUserCommand;
import br.com.brivomex.android.model.User;
import br.com.brivomex.android.service.api.ProtocolPolicy;
import br.com.brivomex.android.service.api.ServiceGenerator;
import br.com.brivomex.android.service.api.UserQueryApiClient;
import br.com.brivomex.android.service.api.UserServiceApiClient;
import br.com.brivomex.android.showRoom.ShowRoomActivity;
import br.com.brivomex.backend.BackendStandIn;

public class AuthInterceptorTest extends AppTestCase {

    @Test
    public void job6_staleTokenIsRefreshedAndTheCallRetried() {
        signIn("ana@example.com");
        // Both tokens are kept to prove the refresh replaced each of them.
        String token = prefs().getAuthToken(), refresh = prefs().getRefreshToken();
        BackendStandIn.expireTokens();
        // off the main thread, as the app's calls run: the refresh reply comes back on the main looper
        TestObserver<DefaultUserResponse> call = app().getComponent().getCloudUserRepository().getUserById("user-ana")
                .subscribeOn(Schedulers.io()).test();
        // Waits for either outcome; if the call failed, values().get(0) below throws and the test
        // fails.
        waitUntil("the retried call", () -> call.valueCount() + call.errorCount() > 0);
        assertEquals("Ana Souza", call.values().get(0).getUser().getFullName());
        assertNotEquals(token, prefs().getAuthToken());
        assertNotEquals(refresh, prefs().getRefreshToken());
        assertEquals("user-ana", prefs().getUserId());
    }

    @Test
    public void bearerTokenOnEveryCallButSkipAuthOnes() throws Exception {
        signIn("ana@example.com");
        List<Headers> seen = new ArrayList<>();
        // Port 0 lets the system pick a free loopback port, read back through getAddress(). The
        // handler records each request's headers and answers 200 with the two-byte body {}.
        HttpServer capture = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        capture.createContext("/", exchange -> {
            seen.add(exchange.getRequestHeaders());
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        capture.start();
        String backend = System.getProperty(BackendStandIn.PROPERTY);
        // The property points at the capture server before the services are created, and finally
        // restores it even if a call throws, so later tests reach BackendStandIn again.
        System.setProperty(BackendStandIn.PROPERTY, "http://127.0.0.1:" + capture.getAddress().getPort());
        try {
            ServiceGenerator services = app().getComponent().getServiceGenerator();
            ProtocolPolicy http = new ProtocolPolicy(ProtocolPolicy.Protocol.HTTP, ProtocolPolicy.Protocol.HTTPS);
            // blockingFirst makes each request finish before the next, so seen holds the query
            // first and the login second.
            services.createService(UserQueryApiClient.class, "user-query", ServiceGenerator.EnvironmentPolicy.DEFAULT, http)
                    .getUserById("user-ana").blockingFirst();
            services.createService(UserServiceApiClient.class, "user-service", ServiceGenerator.EnvironmentPolicy.DEFAULT, http)
                    .login(new LoginUserCommand()).blockingFirst();
        } finally {
            System.setProperty(BackendStandIn.PROPERTY, backend);
            capture.stop(0);
        }
        assertEquals("Bearer " + prefs().getAuthToken(), seen.get(0).getFirst("X-Authorization"));
        assertEquals("application/json", seen.get(0).getFirst("Content-Type"));
        // The login must arrive with no X-Authorization header, and no SKIP_AUTH header may reach
        // the server either.
        assertNull(seen.get(1).getFirst("X-Authorization"));
        assertNull(seen.get(1).getFirst("SKIP_AUTH"));
    }

    @Test
    public void failedRefreshOrBlockedUserLogsOutToTheShowRoom() {
        signIn("ana@example.com");
        // The unauth token is set to show that logout leaves it in place.
        prefs().setUnauthToken("unauth-1");
        // The expired token forces a refresh, and the unknown refresh token set next makes that
        // refresh fail; the failure path needs both steps.
        BackendStandIn.expireTokens();
        prefs().setRefreshToken("rt-unknown");
        TestObserver<DefaultUserResponse> call = app().getComponent().getCloudUserRepository().getUserById("user-ana")
                .subscribeOn(Schedulers.io()).test();
        waitUntil("the failed call", () -> call.errorCount() > 0);
        assertLoggedOutToShowRoom();
        assertEquals("unauth-1", prefs().getUnauthToken());
        // A user stored as blocked is logged out on the next call.
        signIn("ana@example.com");
        // The status is set only through prefs(), and the next call, awaited for up to 20 seconds,
        // must log out again.
        prefs().setStatus("BLOCKED");
        app().getComponent().getCloudUserRepository().getUserProfile("user-ana").test().awaitDone(20, TimeUnit.SECONDS);
        assertLoggedOutToShowRoom();
    }

    @Test
    public void theSessionSlotsAreReadBackByTheirReaders() {
        User user = signIn("ana@example.com").getUser();
        assertEquals("user-ana", prefs().getUserId());
        assertEquals(user.getToken(), prefs().getAuthToken());
        assertEquals(user.getRefreshToken(), prefs().getRefreshToken());
        assertEquals("ACTIVE", prefs().getUserStatus());
        assertEquals("ana@example.com", prefs().getUsername());
        assertEquals("Ana Souza", prefs().getFullName());
        // The stored photo URL must be the 3x thumbnail from the login response.
        assertEquals(user.getThumbs().getThumb3x(), prefs().getPhotoUrl());
        assertTrue(prefs().hasDriverLicense());
    }

    /**
     * Unlike the blocker's masked check, the flags must equal NEW_TASK|CLEAR_TASK exactly. Logout
     * leaves the user id and auth token reading as empty strings.
     */
    private static void assertLoggedOutToShowRoom() {
        Intent next = nextStarted(ShowRoomActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals("", prefs().getUserId());
        assertEquals("", prefs().getAuthToken());
    }
}
