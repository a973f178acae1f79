// Stand-in for the app's backend (the auth, user, car, booking, chat, payment, image, search, pricing, rating,
// user-properties and Buzina services of api-endpoints.md), the FIPE table, the CEP lookup, the liveness SDK's
// licence server and Branch's link service: one HTTP server on 127.0.0.1 keeping everything in memory, routed by
// method + path (+ Accept); its port answers https too (SecurePort). The app reaches it through the system property
// brivomex.api.url, which start() sets.
package br.com.brivomex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class BackendStandIn {
    public static final String PROPERTY = "brivomex.api.url";
    /** App versions below this one are told to upgrade (POST /auth/versionCheck). */
    public static String minimumVersion = "1.20.0";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static String base;
    private static HttpServer server;
    private static ServerSocket port;
    private static final List<Route> ROUTES = new ArrayList<>();
    private static final Map<String, String> TOKENS = new HashMap<>(), REFRESH = new HashMap<>();
    private static final Map<String, byte[]> IMAGES = new HashMap<>();
    private static final List<JsonObject> PROPERTIES = new ArrayList<>();
    private static final Map<String, JsonObject> DEVICES = new HashMap<>();

    private BackendStandIn() {
    }

    /** Starts on a free port with freshly seeded data, sets the property and returns the base URL. */
    public static synchronized String start() {
        if (server != null) return base;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        port = SecurePort.open(server.getAddress());
        base = "http://127.0.0.1:" + port.getLocalPort();
        TOKENS.clear();
        REFRESH.clear();
        IMAGES.clear();
        PROPERTIES.clear();
        DEVICES.clear();
        ROUTES.clear();
        routes();
        UserRoutes.install();
        CarRoutes.install();
        ChatRoutes.install();
        BookingRoutes.install();
        BranchRoutes.install();
        server.createContext("/", BackendStandIn::handle);
        server.start();
        System.setProperty(PROPERTY, base);
        return base;
    }

    public static synchronized void stop() {
        if (server == null) return;
        try {
            port.close();
        } catch (IOException ignored) {
            // already closed
        }
        server.stop(0);
        server = null;
        System.clearProperty(PROPERTY);
    }

    /** Every access token issued so far goes stale: the next call answers 401 and the app must refresh. */
    public static synchronized void expireTokens() {
        TOKENS.clear();
    }

    /** The user properties (POST /user-properties) and Buzina devices (POST /users) received so far. */
    public static synchronized List<JsonObject> userProperties() {
        return new ArrayList<>(PROPERTIES);
    }

    public static synchronized List<JsonObject> devices() {
        return new ArrayList<>(DEVICES.values());
    }

    public static void main(String[] args) {
        System.out.println(start());
    }

    private static void routes() {
        route("POST", "/auth/versionCheck", null, false, r -> {
            JsonObject v = r.body();
            return o("upgradeRequired", compareVersions(s(v, "version"), minimumVersion) < 0,
                    "detailsUrl", base + "/app/" + String.valueOf(s(v, "platform")).toLowerCase());
        });
        route("POST", "/user-properties", null, false, r -> {
            JsonObject p = r.body();
            if (s(p, "userId") == null || s(p, "trigger") == null) throw fail(400, "userId e trigger são obrigatórios.");
            PROPERTIES.add(p);
            return new JsonObject();
        });
        route("POST", "/users", null, false, r -> {
            JsonObject d = r.body();
            if (s(d, "deviceIdentifier") == null) throw fail(400, "deviceIdentifier é obrigatório.");
            DEVICES.put(s(d, "deviceIdentifier"), d);
            return null;
        });
        route("POST", "/v1/profile", null, false, r -> {
            String url = keepImage(r);
            return o("links", o("SIZE_1x", url + "?size=1x", "SIZE_2x", url + "?size=2x", "SIZE_3x", url + "?size=3x"));
        });
        route("POST", "/v1/cnh", null, true, r -> o("links", o("url", keepImage(r))));
        route("POST", "/v1/generic", null, true, r -> o("links", o("url", keepImage(r))));
        route("POST", "/v1/car", null, true, r -> {
            String url = keepImage(r);
            JsonObject links = new JsonObject();
            for (String size : CarRoutes.PHOTO_SIZES) links.addProperty(size, url + "?size=" + size);
            return o("links", links);
        });
        route("GET", "/images/{}", null, false, r -> {
            byte[] image = IMAGES.get(r.p(0));
            if (image == null) throw fail(404, "Imagem não encontrada.");
            return new Reply(200, image);
        });
        // The liveness SDK's licence server: no licence is ever granted here.
        route("POST", "/dredd/auth", null, false, r -> new Reply(403, o("error", "Licença recusada.")));
        route("POST", "/dredd/daily_count", null, false, r -> new Reply(403, o("error", "Licença recusada.")));
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method, accept;
        final String[] parts;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, String accept, boolean auth, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/", -1);
            this.accept = accept;
            this.auth = auth;
            this.handler = handler;
        }

        List<String> match(String method, String[] path, String acceptHeader) {
            if (!this.method.equals(method) || parts.length != path.length) return null;
            if (accept != null && (accept.startsWith("!") ? acceptHeader.contains(accept.substring(1))
                    : !acceptHeader.contains(accept))) return null;
            List<String> params = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("{}")) params.add(path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return params;
        }
    }

    /** accept: a text the Accept header must hold, or "!text" it must not hold; auth: a valid token is required. */
    static void route(String method, String pattern, String accept, boolean auth, Handler handler) {
        ROUTES.add(new Route(method, pattern, accept, auth, handler));
    }

    static final class Req {
        final String raw;
        final List<String> params;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final String user;

        Req(String raw, List<String> params, String query, String user) {
            this.raw = raw;
            this.params = params;
            this.user = user;
            if (query != null) for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (pair.isEmpty()) continue;
                this.query.computeIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), k -> new ArrayList<>())
                        .add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        String p(int i) {
            return params.get(i);
        }

        String q(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        List<String> qs(String name) {
            return query.getOrDefault(name, new ArrayList<>());
        }

        JsonElement json() {
            try {
                return raw.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(raw);
            } catch (RuntimeException e) {
                throw fail(400, "JSON inválido.");
            }
        }

        JsonObject body() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw fail(400, "Corpo da requisição ausente.");
            return e.getAsJsonObject();
        }

        /** The caller may act only on its own user id. */
        void self(String userId) {
            if (userId == null || !userId.equals(user)) throw fail(400, "Usuário não corresponde à sessão.");
        }
    }

    static final class Reply {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    static final class Fail extends RuntimeException {
        final int code;
        final Object body;

        Fail(int code, Object body) {
            super(String.valueOf(body), null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    static Fail fail(int code, String message) {
        return new Fail(code, o("errorMessage", message));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Fail f) {
            reply = new Reply(f.code, f.body);
        } catch (Exception e) {
            reply = new Reply(500, o("errorMessage", "Erro interno: " + e));
        }
        byte[] bytes;
        if (reply.body instanceof byte[]) {
            bytes = (byte[]) reply.body;
            ex.getResponseHeaders().set("Content-Type", png(bytes) ? "image/png" : "image/jpeg");
        } else {
            bytes = reply.body == null ? new byte[0] : GSON.toJson(publicView(GSON.toJsonTree(reply.body)))
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized Reply dispatch(HttpExchange ex) throws Exception {
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String accept = String.valueOf(ex.getRequestHeaders().getFirst("Accept"));
        String[] path = ex.getRequestURI().getRawPath().split("/", -1);
        for (int i = 0; i < path.length; i++) path[i] = decode(path[i]);
        for (Route route : ROUTES) {
            List<String> params = route.match(ex.getRequestMethod(), path, accept);
            if (params == null) continue;
            String header = ex.getRequestHeaders().getFirst("X-Authorization");
            String user = header != null && header.startsWith("Bearer ") ? TOKENS.get(header.substring(7).trim()) : null;
            if (route.auth && user == null) return new Reply(401, o("errorMessage", "Sessão expirada."));
            Object out = route.handler.handle(new Req(raw, params, ex.getRequestURI().getRawQuery(), user));
            return out instanceof Reply ? (Reply) out : new Reply(200, out);
        }
        return new Reply(404, o("errorMessage", "Rota não encontrada: " + ex.getRequestMethod() + " " + ex.getRequestURI()));
    }

    /** Keys starting with "_" are the store's own and never leave it. */
    private static JsonElement publicView(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(publicView(item));
            return out;
        }
        if (!e.isJsonObject()) return e;
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            if (!entry.getKey().startsWith("_")) out.add(entry.getKey(), publicView(entry.getValue()));
        }
        return out;
    }

    // ---- tokens and images ----

    /** Issues a fresh token pair for the user: [token, refreshToken]. */
    static String[] issueTokens(String userId) {
        String token = "at-" + UUID.randomUUID(), refresh = "rt-" + UUID.randomUUID();
        TOKENS.put(token, userId);
        REFRESH.put(refresh, userId);
        return new String[]{token, refresh};
    }

    /** Trades a refresh token of the user for a new pair, or null when it is not that user's. */
    static String[] refreshTokens(String userId, String refreshToken) {
        if (!userId.equals(REFRESH.get(refreshToken))) return null;
        REFRESH.remove(refreshToken);
        return issueTokens(userId);
    }

    /** Drops every token of the user (a blocked user keeps no session). */
    static void revokeTokens(String userId) {
        TOKENS.values().removeIf(userId::equals);
        REFRESH.values().removeIf(userId::equals);
    }

    private static String keepImage(Req r) {
        String data = s(r.body(), "image");
        if (data == null || data.isEmpty()) throw fail(400, "Imagem ausente.");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            throw fail(400, "Imagem inválida.");
        }
        boolean png = png(image);
        if (!png && !(image.length > 2 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8))
            throw fail(400, "Formato de imagem não suportado.");
        return keepImage(image, png ? "png" : "jpg");
    }

    private static boolean png(byte[] image) {
        return image.length > 4 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
    }

    static String keepImage(byte[] image, String extension) {
        String name = UUID.randomUUID() + "." + extension;
        IMAGES.put(name, image);
        return base + "/images/" + name;
    }

    /** A small plain picture in one colour, kept like an upload (for the seed data). */
    static String seedImage(int rgb) {
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) for (int y = 0; y < 40; y++) image.setRGB(x, y, y < 30 ? rgb : 0x333333);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return keepImage(out.toByteArray(), "png");
    }

    // ---- JSON, dates and numbers ----

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(GSON.toJsonTree(item));
        return a;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException ignored) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** True when the array holds the string (ids and step names are plain strings). */
    static boolean contains(JsonArray array, String value) {
        return array.contains(new JsonPrimitive(value));
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** The app's Gson date format. */
    static String iso(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(millis);
    }

    /** The unavailability format the app writes: local wall-clock time marked -0000. */
    static String isoV2(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'-0000'").format(millis);
    }

    /**
     * Reads the app's dates: both its Gson dates and its '-0000' strings carry the device's wall-clock
     * time, so the first 19 characters are read in the local zone; also yyyy-MM-dd and dd/MM/yyyy.
     */
    static long time(String s) {
        if (blank(s)) throw fail(400, "Data ausente.");
        try {
            if (s.length() >= 19 && s.charAt(10) == 'T') return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(s.substring(0, 19)).getTime();
            return new SimpleDateFormat(s.contains("/") ? "dd/MM/yyyy" : "yyyy-MM-dd").parse(s).getTime();
        } catch (ParseException e) {
            throw fail(400, "Data inválida: " + s);
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseInt(String s) {
        String d = digits(s);
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}
