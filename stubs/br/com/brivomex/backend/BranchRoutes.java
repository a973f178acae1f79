// Stand-in for Branch's API (the one Branch's SDK 5.0.0 calls, over https: see SecurePort): short links on the
// stand-in's own address that keep the data they were created with, and sessions (install, open, close) that answer
// the data of the link they were opened with as their parameters, kept in memory. Part of BackendStandIn.
package br.com.brivomex.backend;

import static br.com.brivomex.backend.BackendStandIn.base;
import static br.com.brivomex.backend.BackendStandIn.fail;
import static br.com.brivomex.backend.BackendStandIn.o;
import static br.com.brivomex.backend.BackendStandIn.obj;
import static br.com.brivomex.backend.BackendStandIn.route;
import static br.com.brivomex.backend.BackendStandIn.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class BranchRoutes {
    private static final String LETTERS = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    /** The link's code (its path) → the parameters a session opened with it gets. */
    private static final Map<String, JsonObject> LINKS = new LinkedHashMap<>();

    private BranchRoutes() {
    }

    static void install() {
        LINKS.clear();

        // A short link: the link's data (control parameters and content) plus its analytics as "~" parameters.
        route("POST", "/v1/url", null, false, r -> {
            JsonObject request = key(r);
            String code = code();
            JsonObject link = o("~id", code, "~referring_link", base + "/" + code);
            for (String field : new String[]{"channel", "feature", "campaign", "stage", "tags"}) {
                if (request.has(field)) link.add("~" + field, request.get(field));
            }
            JsonObject data = obj(request, "data");
            if (data != null) for (Map.Entry<String, JsonElement> entry : data.entrySet()) link.add(entry.getKey(), entry.getValue());
            LINKS.put(code, link);
            return o("url", base + "/" + code);
        });
        route("POST", "/v1/install", null, false, r -> session(key(r), true));
        route("POST", "/v1/open", null, false, r -> session(key(r), false));
        route("POST", "/v1/close", null, false, r -> {
            key(r);
            return new JsonObject();
        });
    }

    /** The request, which must carry a Branch key. */
    private static JsonObject key(BackendStandIn.Req r) {
        JsonObject request = r.body();
        if (!String.valueOf(s(request, "branch_key")).startsWith("key_")) throw fail(400, "Invalid or missing app id, Branch key, or secret");
        return request;
    }

    /**
     * A session: an install makes the device's identity, an open keeps it. Opened with one of the links (the app
     * link the SDK was started with), its parameters are that link's data; otherwise it has none.
     */
    private static JsonObject session(JsonObject request, boolean install) {
        String identity = install || s(request, "identity_id") == null ? id() : s(request, "identity_id");
        String device = install || s(request, "device_fingerprint_id") == null ? id() : s(request, "device_fingerprint_id");
        JsonObject link = LINKS.get(code(s(request, "android_app_link_url")));
        JsonObject data = link == null ? new JsonObject() : link.deepCopy();
        data.addProperty("+clicked_branch_link", link != null);
        data.addProperty("+is_first_session", install);
        if (link != null) data.addProperty("+click_timestamp", System.currentTimeMillis() / 1000);
        return o("session_id", id(), "identity_id", identity, "device_fingerprint_id", device,
                "link", base + "/a/" + s(request, "branch_key") + "?%24identity_id=" + identity, "data", data.toString());
    }

    /** Branch's ids are numbers. */
    private static String id() {
        return String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
    }

    /** A new link code, as Branch's: eleven letters and digits. */
    private static String code() {
        StringBuilder code = new StringBuilder();
        do {
            code.setLength(0);
            for (int i = 0; i < 11; i++) code.append(LETTERS.charAt((int) (Math.random() * LETTERS.length())));
        } while (LINKS.containsKey(code.toString()));
        return code.toString();
    }

    /** The code of a link on the stand-in's address (query and fragment aside), or null. */
    private static String code(String url) {
        if (url == null) return null;
        String path = url.replaceFirst("[?#].*", "");
        return path.startsWith(base + "/") ? path.substring(base.length() + 1) : null;
    }
}
