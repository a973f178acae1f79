// Stand-in for the https of Branch's servers (Branch's SDK takes no other address for its API and CDN): the backend
// stand-in's one port answers https as well as http. A connection that opens with a TLS handshake is decrypted with a
// certificate for 127.0.0.1, made once per process with the JDK's keytool and from then on the one certificate this
// process's HttpsURLConnections trust; every connection goes on as plain HTTP to the stand-in's server. Part of
// BackendStandIn.
package br.com.brivomex.backend;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

final class SecurePort {
    /** The first byte of a TLS record carrying a handshake. */
    private static final int HANDSHAKE = 0x16;
    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static final ExecutorService RELAYS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in relay");
        t.setDaemon(true);
        return t;
    });
    private static SSLContext tls;

    private SecurePort() {
    }

    /** Listens on a free loopback port and relays each connection, decrypted when it speaks TLS, to the server. */
    static ServerSocket open(InetSocketAddress server) {
        try {
            SSLContext context = tls();
            ServerSocket front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> {
                while (!front.isClosed()) {
                    try {
                        Socket client = front.accept();
                        RELAYS.execute(() -> relay(context, client, server));
                    } catch (IOException closed) {
                        // stop() closed the port
                    }
                }
            }, "stand-in port " + front.getLocalPort());
            accept.setDaemon(true);
            accept.start();
            return front;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Relays the connection: read the first byte, layer TLS over it when that byte opens a handshake. */
    private static void relay(SSLContext context, Socket raw, InetSocketAddress server) {
        try (raw; Socket plain = new Socket(server.getAddress(), server.getPort())) {
            int first = raw.getInputStream().read();
            if (first < 0) return;
            byte[] head = {(byte) first};
            Socket client = first == HANDSHAKE
                    ? context.getSocketFactory().createSocket(raw, new ByteArrayInputStream(head), true) : raw;
            if (client == raw) plain.getOutputStream().write(head);
            RELAYS.execute(() -> pump(plain, client));
            pump(client, plain);
        } catch (IOException ignored) {
            // either side went away
        }
    }

    /** Copies until either side ends, then closes both (which ends the other direction too). */
    private static void pump(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
            // the other side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** The certificate for 127.0.0.1, made once per process; HttpsURLConnection trusts it alone from then on. */
    private static synchronized SSLContext tls() throws IOException {
        if (tls != null) return tls;
        Path store = Files.createTempDirectory("stand-in-tls").resolve("stand-in.p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "stand-in", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.toString(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        try {
            String output = new String(keytool.getInputStream().readAllBytes());
            if (keytool.waitFor() != 0) throw new IOException("keytool: " + output);
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, PASSWORD);
            }
            Files.delete(store);
            Files.delete(store.getParent());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
            // Sets up the provider's TLS now: under Robolectric, Conscrypt goes first among the providers once a
            // test starts, and the JDK's TLS could not set up its EC groups with Conscrypt's parameters.
            context.createSSLEngine();
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            return tls = context;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
