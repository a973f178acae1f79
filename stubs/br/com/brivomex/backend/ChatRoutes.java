// Stand-in for the backend's chat service: one conversation per booking between the customer and the car's owner,
// opened with the booking request, kept in memory. Part of BackendStandIn.
package br.com.brivomex.backend;

import static br.com.brivomex.backend.BackendStandIn.a;
import static br.com.brivomex.backend.BackendStandIn.blank;
import static br.com.brivomex.backend.BackendStandIn.d;
import static br.com.brivomex.backend.BackendStandIn.fail;
import static br.com.brivomex.backend.BackendStandIn.o;
import static br.com.brivomex.backend.BackendStandIn.route;
import static br.com.brivomex.backend.BackendStandIn.s;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ChatRoutes {
    private static final Map<String, JsonObject> CHATS = new LinkedHashMap<>();
    private static final Map<String, List<JsonObject>> MESSAGES = new LinkedHashMap<>();
    private static long lastCreated;

    private ChatRoutes() {
    }

    static void install() {
        CHATS.clear();
        MESSAGES.clear();

        route("GET", "/v1/chat/me", null, true, r -> {
            List<JsonObject> chats = new ArrayList<>();
            for (JsonObject chat : CHATS.values()) {
                String customer = s(chat, "_customer"), partner = s(chat, "_partner");
                if (!involves(chat, r.user)) continue;
                String other = r.user.equals(customer) ? partner : customer;
                List<JsonObject> messages = MESSAGES.get(s(chat, "chat_id"));
                JsonObject last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
                chats.add(o("chat_id", s(chat, "chat_id"), "last_message_body", s(last, "body"),
                        "last_message_timestamp", last == null ? null : (long) d(last, "created_at"), "last_message_type", s(last, "type"),
                        "sender_id", s(last, "sender_id"),
                        "recipient", o("id", other, "name", UserRoutes.name(other), "picture", UserRoutes.thumb(other))));
            }
            chats.sort(Comparator.comparingDouble((JsonObject c) -> d(c, "last_message_timestamp")).reversed());
            return chats;
        });
        route("GET", "/v1/chat/{}/message", null, true, r -> {
            member(r, r.p(0));
            long after = r.q("after") == null ? Long.MIN_VALUE : Long.parseLong(r.q("after"));
            long before = r.q("before") == null ? Long.MAX_VALUE : Long.parseLong(r.q("before"));
            // Newest first, as the app lists them.
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : MESSAGES.get(r.p(0))) if (d(m, "created_at") > after && d(m, "created_at") < before) out.add(0, m);
            return out;
        });
        route("POST", "/v1/chat/{}/message", null, true, r -> {
            member(r, r.p(0));
            JsonObject c = r.body();
            if (blank(s(c, "body")) || blank(s(c, "type"))) throw fail(400, "Mensagem vazia.");
            if (s(c, "sender_id") != null) r.self(s(c, "sender_id"));
            JsonObject m = post(r.p(0), r.user, s(c, "body"), s(c, "type"), c.has("sent_date") ? (long) d(c, "sent_date") : System.currentTimeMillis());
            return o("createdAt", (long) d(m, "created_at"), "id", s(m, "id"));
        });
        route("GET", "/v1/chat/booking/{}", null, true, r -> {
            for (JsonObject chat : CHATS.values()) {
                if (r.p(0).equals(s(chat, "_booking")) && involves(chat, r.user))
                    return o("chat_id", s(chat, "chat_id"));
            }
            throw fail(404, "Conversa não encontrada.");
        });
    }

    /** Opens the booking's conversation; the request message, when there is one, is its first message. */
    static void open(String bookingId, String customer, String partner, String requestMessage) {
        String id = UUID.randomUUID().toString();
        CHATS.put(id, o("chat_id", id, "_booking", bookingId, "_customer", customer, "_partner", partner));
        MESSAGES.put(id, new ArrayList<>());
        if (!blank(requestMessage)) post(id, customer, requestMessage.trim(), "text", System.currentTimeMillis());
    }

    private static void member(BackendStandIn.Req r, String chatId) {
        JsonObject chat = CHATS.get(chatId);
        if (chat == null || !involves(chat, r.user)) throw fail(404, "Conversa não encontrada.");
    }

    /** True when the user is the conversation's customer or partner. */
    private static boolean involves(JsonObject chat, String user) {
        return user.equals(s(chat, "_customer")) || user.equals(s(chat, "_partner"));
    }

    private static JsonObject post(String chatId, String sender, String body, String type, long sent) {
        lastCreated = Math.max(System.currentTimeMillis(), lastCreated + 1);
        JsonObject m = o("id", UUID.randomUUID().toString(), "sent_date", sent, "body", body, "type", type,
                "sender_id", sender, "created_at", lastCreated);
        MESSAGES.get(chatId).add(m);
        return m;
    }
}
