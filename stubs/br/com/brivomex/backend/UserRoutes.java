// Stand-in for the backend's user side (user-service, user-query, rating; the Meerkat record; the e-mails the
// backend sends): accounts, sessions, e-mail confirmation, password reset, profile, driver licence, payout bank
// accounts and ratings, kept in memory. Part of BackendStandIn.
package br.com.brivomex.backend;

import static br.com.brivomex.backend.BackendStandIn.a;
import static br.com.brivomex.backend.BackendStandIn.base;
import static br.com.brivomex.backend.BackendStandIn.blank;
import static br.com.brivomex.backend.BackendStandIn.d;
import static br.com.brivomex.backend.BackendStandIn.digits;
import static br.com.brivomex.backend.BackendStandIn.fail;
import static br.com.brivomex.backend.BackendStandIn.iso;
import static br.com.brivomex.backend.BackendStandIn.o;
import static br.com.brivomex.backend.BackendStandIn.obj;
import static br.com.brivomex.backend.BackendStandIn.route;
import static br.com.brivomex.backend.BackendStandIn.s;
import static br.com.brivomex.backend.BackendStandIn.time;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class UserRoutes {
    static final Map<String, JsonObject> USERS = new LinkedHashMap<>();
    private static final Map<String, JsonObject> ACCOUNTS = new HashMap<>();
    private static final List<JsonObject> BANKS = new ArrayList<>(), RATINGS = new ArrayList<>();
    private static final Map<String, String> FACEBOOK = new HashMap<>(), CONFIRMATIONS = new HashMap<>(), RESETS = new HashMap<>();
    private static final Map<String, List<String>> MAILS = new HashMap<>();

    private UserRoutes() {
    }

    /** What Facebook answers for an access token: the Facebook user id it belongs to. */
    public static void facebookToken(String token, String facebookId) {
        synchronized (BackendStandIn.class) {
            FACEBOOK.put(token, facebookId);
        }
    }

    /** The e-mails the backend sent to this address, oldest first (confirmation and reset links). */
    public static List<String> mails(String email) {
        synchronized (BackendStandIn.class) {
            return new ArrayList<>(MAILS.getOrDefault(String.valueOf(email).toLowerCase(), new ArrayList<>()));
        }
    }

    /** The user the backend holds under the id, itself (null when none): a test changes it as the backend would. */
    public static JsonObject user(String id) {
        synchronized (BackendStandIn.class) {
            return USERS.get(id);
        }
    }

    static void install() {
        USERS.clear();
        ACCOUNTS.clear();
        BANKS.clear();
        RATINGS.clear();
        FACEBOOK.clear();
        CONFIRMATIONS.clear();
        RESETS.clear();
        MAILS.clear();
        seed();

        route("POST", "/users/login", null, false, r -> {
            JsonObject c = r.body();
            String login = String.valueOf(s(c, "login")).trim();
            JsonObject u = byLogin(login);
            if (u == null || !String.valueOf(s(c, "password")).equals(s(u, "_password")))
                return o("errorMessage", "E-mail/CPF ou senha incorretos.");
            if (s(c, "deviceId") != null) u.addProperty("deviceId", s(c, "deviceId"));
            return signIn(u);
        });
        route("POST", "/users/login/facebook", null, false, r -> {
            String facebookId = FACEBOOK.get(String.valueOf(s(r.body(), "facebookToken")));
            JsonObject u = facebookId == null ? null : USERS.values().stream()
                    .filter(x -> facebookId.equals(s(x, "facebookId"))).findFirst().orElse(null);
            if (u == null) return o("errorMessage", "Não encontramos nenhuma conta ligada a este Facebook.");
            return signIn(u);
        });
        route("POST", "/users/v1", null, false, r -> {
            JsonObject c = r.body();
            String email = email(s(c, "email")), cpf = digits(s(c, "cpf"));
            if (blank(s(c, "fullName"))) return o("errorMessage", "Informe o nome completo.");
            if (email == null) return o("errorMessage", "E-mail inválido.");
            if (!validCpf(cpf)) return o("errorMessage", "CPF inválido.");
            String invalid = invalidPassword(s(c, "password"));
            if (invalid != null) return o("errorMessage", invalid);
            if (digits(s(c, "mobile")).length() < 10) return o("errorMessage", "Celular inválido.");
            if (byLogin(email) != null) return o("errorMessage", "Este e-mail já está cadastrado.");
            if (byLogin(cpf) != null) return o("errorMessage", "Este CPF já está cadastrado.");
            boolean confirmed = BackendStandIn.b(c, "facebookEmail") && "ACTIVE".equals(s(c, "status"));
            JsonObject u = o("userId", UUID.randomUUID().toString(), "fullName", s(c, "fullName").trim(), "email", email,
                    "cpf", cpf, "birthDate", s(c, "birthDate"), "mobile", digits(s(c, "mobile")),
                    "membershipSince", iso(System.currentTimeMillis()), "status", confirmed ? "ACTIVE" : "UNCONFIRMED",
                    "thumbs", obj(c, "thumbs"), "facebookId", s(c, "facebookId"), "temporarilyRejected", false,
                    "_password", s(c, "password"));
            USERS.put(s(u, "userId"), u);
            if (!confirmed) sendConfirmation(u);
            return signIn(u);
        });
        route("PUT", "/users/{}/tokens/{}", null, false, r -> {
            JsonObject u = USERS.get(r.p(0));
            String[] tokens = u == null || "BLOCKED".equals(s(u, "status")) ? null : BackendStandIn.refreshTokens(r.p(0), r.p(1));
            if (tokens == null) return new BackendStandIn.Reply(400,
                    o("errorResponse", o("errors", o("refreshToken", "Sessão expirada. Entre novamente."))));
            return o("tokens", o("token", tokens[0], "refreshToken", tokens[1]), "errorResponse", o("errors", new JsonObject()));
        });
        route("POST", "/users/changePassword", null, false, r -> {
            JsonObject u = byLogin(String.valueOf(s(r.body(), "login")).trim());
            if (u == null) return o("errorResponse", o("errors", o("login", "Não encontramos um usuário com este e-mail ou CPF.")));
            String code = UUID.randomUUID().toString();
            RESETS.put(code, s(u, "userId"));
            mail(u, "Para criar uma nova senha, acesse " + base + "/password/reset/" + code);
            return new JsonObject();
        });
        route("POST", "/password/reset/{}", null, false, r -> {
            String userId = RESETS.get(r.p(0)), password = s(r.body(), "password");
            if (userId == null) throw fail(404, "Link de redefinição inválido ou já usado.");
            String invalid = invalidPassword(password);
            if (invalid != null) throw fail(400, invalid);
            USERS.get(userId).addProperty("_password", password);
            RESETS.remove(r.p(0));
            return new JsonObject();
        });
        route("GET", "/email/confirm/{}", null, false, r -> {
            JsonObject u = USERS.get(CONFIRMATIONS.remove(r.p(0)));
            if (u == null) throw fail(404, "Link de confirmação inválido ou já usado.");
            if ("UNCONFIRMED".equals(s(u, "status"))) u.addProperty("status", "ACTIVE");
            return o("email", s(u, "email"), "status", s(u, "status"));
        });
        route("POST", "/users/email/confirmation/retry", null, true, r -> {
            JsonElement e = r.json();
            String key = e.isJsonPrimitive() ? e.getAsString().trim() : r.user;
            JsonObject u = key.contains("@") ? byLogin(key) : USERS.get(key);
            if (u == null || !r.user.equals(s(u, "userId"))) return o("errorMessage", "E-mail não encontrado.");
            if (!"UNCONFIRMED".equals(s(u, "status"))) return o("errorMessage", "Seu e-mail já está confirmado.");
            sendConfirmation(u);
            return new JsonObject();
        });
        route("POST", "/email", null, true, r -> {
            r.self(r.q("userID"));
            String email = email(s(r.body(), "email"));
            if (email == null) return o("errorMessage", "E-mail inválido.");
            JsonObject other = byLogin(email), u = USERS.get(r.user);
            if (other != null && other != u) return o("errorMessage", "Este e-mail já está cadastrado.");
            u.addProperty("email", email);
            if ("UNCONFIRMED".equals(s(u, "status"))) sendConfirmation(u);
            return new JsonObject();
        });
        route("PUT", "/users/v1/{}/pictures", null, true, r -> {
            r.self(r.p(0));
            JsonObject thumbs = obj(r.body(), "thumbs");
            if (thumbs == null || blank(s(thumbs, "SIZE_3x"))) throw fail(400, "Foto ausente.");
            USERS.get(r.user).add("thumbs", thumbs);
            return null;
        });
        route("PUT", "/users/cnh", null, true, r -> {
            r.self(r.q("userID"));
            JsonObject c = r.body();
            String number = digits(s(c, "cnhNumber"));
            if (number.length() != 11) return o("errorMessage", "Número da CNH inválido.");
            if (blank(s(c, "securityCode"))) return o("errorMessage", "Informe o código de segurança.");
            if (blank(s(c, "cnhPhoto"))) return o("errorMessage", "Envie a foto da CNH.");
            long expires = time(s(c, "expireDate"));
            if (expires < System.currentTimeMillis()) return o("errorMessage", "CNH vencida.");
            JsonObject u = USERS.get(r.user);
            u.add("license", o("cnhNumber", number, "cnhPhoto", s(c, "cnhPhoto"), "expireDate", iso(expires),
                    "securityCode", s(c, "securityCode"), "userID", r.user));
            u.addProperty("driverLicense", number);
            return new JsonObject();
        });
        route("PUT", "/users/v1/user/{}/banks", null, true, r -> {
            r.self(r.p(0));
            JsonObject account = obj(r.body(), "bankAccountWithDigit");
            if (account == null) throw fail(400, "Conta bancária ausente.");
            String bank = s(account, "bankNumber");
            if (BANKS.stream().noneMatch(x -> s(x, "bankNumber").equals(bank))) throw fail(400, "Banco inválido.");
            if (!String.valueOf(s(account, "agency")).matches("\\d{1,5}")) throw fail(400, "Agência inválida.");
            if (!String.valueOf(s(account, "accountNumber")).matches("\\d{1,12}")) throw fail(400, "Conta inválida.");
            if (!String.valueOf(s(account, "digit")).matches("[0-9Xx]")) throw fail(400, "Dígito inválido.");
            if (!String.valueOf(s(account, "accountType")).matches("CURRENT_ACCOUNT|SAVINGS_ACCOUNT")) throw fail(400, "Tipo de conta inválido.");
            account.addProperty("userID", r.user);
            ACCOUNTS.put(r.user, account);
            return null;
        });
        route("PUT", "/users/{}/bio", null, true, r -> {
            r.self(r.p(0));
            String bio = s(r.body(), "bio");
            if (blank(bio)) throw fail(400, "Escreva algo sobre você.");
            USERS.get(r.user).addProperty("bio", bio.trim());
            return null;
        });
        route("POST", "/users/{}/meerkat", null, true, r -> {
            r.self(r.p(0));
            JsonObject c = r.body();
            if (!String.valueOf(s(c, "status")).matches("PROCESSING|REAL_PERSON|FRAUD|SHAKING|UNKNOWN")) throw fail(400, "Status inválido.");
            USERS.get(r.user).add("_liveness", c);
            return null;
        });
        route("GET", "/banks", null, false, r -> BANKS);
        route("GET", "/users/userId/{}", null, true, r -> {
            r.self(r.p(0));
            return view(USERS.get(r.user));
        });
        route("GET", "/users/profile/{}", null, false, r -> {
            JsonObject u = USERS.get(r.p(0));
            if (u == null) throw fail(404, "Usuário não encontrado.");
            return o("fullName", s(u, "fullName"), "userAge", age(s(u, "birthDate")),
                    "finishedBookings", BookingRoutes.finishedCount(r.p(0)), "picture", String.valueOf(thumb(r.p(0))),
                    "membershipSince", s(u, "membershipSince"), "bio", s(u, "bio"));
        });
        route("GET", "/users/{}/banks", null, true, r -> {
            r.self(r.p(0));
            JsonObject account = ACCOUNTS.get(r.user);
            if (account == null) throw fail(404, "Nenhuma conta bancária cadastrada.");
            return o("bankAccounts", a(List.of(account)));
        });
        route("GET", "/v1/user/{}/type/{}", null, false, r -> {
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject x : RATINGS) if (r.p(0).equals(s(x, "_rated")) && r.p(1).equals(s(x, "_type"))) comments.add(x);
            return o("avg", summary(r.p(0), r.p(1)), "count", comments.size(), "comments", a(comments));
        });
    }

    // ---- accounts ----

    static JsonObject byLogin(String login) {
        String cpf = digits(login);
        for (JsonObject u : USERS.values()) {
            if (login.equalsIgnoreCase(s(u, "email")) || (!login.contains("@") && cpf.length() == 11 && cpf.equals(s(u, "cpf")))) return u;
        }
        return null;
    }

    private static JsonObject signIn(JsonObject u) {
        if ("BLOCKED".equals(s(u, "status"))) {
            BackendStandIn.revokeTokens(s(u, "userId"));
            return o("errorMessage", "Usuário bloqueado. Fale com o nosso atendimento.");
        }
        String[] tokens = BackendStandIn.issueTokens(s(u, "userId"));
        JsonObject user = view(u);
        user.addProperty("token", tokens[0]);
        user.addProperty("refreshToken", tokens[1]);
        user.addProperty("tokenTTL", "3600");
        return o("user", user);
    }

    /** The user as the app reads it: without the password, with the rating as partner and customer. */
    static JsonObject view(JsonObject u) {
        JsonObject user = u.deepCopy();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject x : RATINGS) if (s(u, "userId").equals(s(x, "_rated"))) mine.add(x);
        user.addProperty("rating", average(mine, "_overall"));
        return user;
    }

    static String name(String userId) {
        return s(USERS.get(userId), "fullName");
    }

    static String thumb(String userId) {
        return s(obj(USERS.get(userId), "thumbs"), "SIZE_3x");
    }

    /** The address trimmed and in lower case, or null when it is not an e-mail address. */
    private static String email(String address) {
        String email = String.valueOf(address).trim().toLowerCase();
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? email : null;
    }

    /** Why the password cannot be used, or null when it can. */
    private static String invalidPassword(String password) {
        return String.valueOf(password).length() < 6 ? "A senha deve ter ao menos 6 caracteres." : null;
    }

    static boolean validCpf(String cpf) {
        return cpf.length() == 11 && cpf.chars().distinct().count() > 1 && cpf.equals(withCheckDigits(cpf.substring(0, 9)));
    }

    private static String withCheckDigits(String nine) {
        String cpf = nine;
        for (int n = 9; n <= 10; n++) {
            int sum = 0;
            for (int i = 0; i < n; i++) sum += (cpf.charAt(i) - '0') * (n + 1 - i);
            cpf += sum * 10 % 11 % 10;
        }
        return cpf;
    }

    private static int age(String birthDate) {
        if (blank(birthDate)) return 0;
        Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
        born.setTimeInMillis(time(birthDate));
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
    }

    private static void sendConfirmation(JsonObject u) {
        String code = UUID.randomUUID().toString();
        CONFIRMATIONS.put(code, s(u, "userId"));
        mail(u, "Confirme seu e-mail em " + base + "/email/confirm/" + code);
    }

    private static void mail(JsonObject u, String text) {
        MAILS.computeIfAbsent(s(u, "email"), k -> new ArrayList<>()).add(text);
    }

    // ---- ratings ----

    /** Keeps a rating of one booking party by the other; type is PARTNER or CUSTOMER (the rated side); returns its overall. */
    static double rate(String rated, String type, String rater, JsonObject c, long when) {
        double overall = (d(c, "punctuality") + d(c, "cordiality") + d(c, "cleanliness")) / 3;
        RATINGS.add(o("_rated", rated, "_type", type, "_overall", overall, "_punctuality", d(c, "punctuality"),
                "_cordiality", d(c, "cordiality"), "_cleanliness", d(c, "cleanliness"), "user_id", rater,
                "user_name", name(rater), "user_photo", thumb(rater), "date", iso(when), "comment", s(c, "comment")));
        return overall;
    }

    static JsonObject summary(String userId, String type) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject x : RATINGS) if (userId.equals(s(x, "_rated")) && type.equals(s(x, "_type"))) mine.add(x);
        return o("punctuality", average(mine, "_punctuality"), "cordiality", average(mine, "_cordiality"),
                "cleanliness", average(mine, "_cleanliness"), "overall", average(mine, "_overall"));
    }

    private static double average(List<JsonObject> items, String key) {
        double sum = 0;
        for (JsonObject x : items) sum += d(x, key);
        return items.isEmpty() ? 0 : Math.round(sum / items.size() * 100) / 100.0;
    }

    // ---- seed ----

    private static void seed() {
        String[][] banks = {{"001", "Banco Federal"}, {"033", "Banco Paulista"}, {"104", "Caixa Popular"},
                {"237", "Banco Horizonte"}, {"260", "Banco Digital Roxo"}, {"341", "Banco Laranja"}};
        for (String[] bank : banks) BANKS.add(o("bankNumber", bank[0], "name", bank[1]));
        // login, password, status; the customer and the partner can book and rent, one waits for the e-mail link,
        // one is blocked.
        user("user-ana", "Ana Souza", "ana@example.com", "529982247", "15/03/1990", "ACTIVE", 0x3b7dd8, "fb-1001");
        user("user-bruno", "Bruno Lima", "bruno@example.com", "111444777", "02/08/1985", "ACTIVE", 0x2e9d5b, null);
        user("user-carla", "Carla Dias", "carla@example.com", "123456789", "20/11/1995", "UNCONFIRMED", 0xd88a3b, null);
        user("user-diego", "Diego Rocha", "diego@example.com", "987654321", "05/05/1988", "BLOCKED", 0x8a3bd8, null);
        for (String id : new String[]{"user-ana", "user-bruno"}) {
            JsonObject u = USERS.get(id);
            u.add("license", o("cnhNumber", "0" + s(u, "cpf").substring(1), "cnhPhoto", BackendStandIn.seedImage(0xcccccc),
                    "expireDate", iso(System.currentTimeMillis() + 3L * 365 * 86_400_000), "securityCode", "123456789",
                    "userID", id));
            u.addProperty("driverLicense", s(obj(u, "license"), "cnhNumber"));
        }
        USERS.get("user-ana").addProperty("bio", "Gosto de viajar pelo litoral nos fins de semana.");
        USERS.get("user-bruno").addProperty("bio", "Alugo meus carros com cuidado e pontualidade.");
        sendConfirmation(USERS.get("user-carla"));
        facebookToken("fb-token-ana", "fb-1001");
        ACCOUNTS.put("user-bruno", o("userID", "user-bruno", "agency", "1234", "accountType", "CURRENT_ACCOUNT",
                "bankNumber", "341", "digit", "5", "accountNumber", "98765"));
    }

    private static void user(String id, String name, String email, String cpf9, String birth, String status, int rgb, String fb) {
        String picture = BackendStandIn.seedImage(rgb);
        USERS.put(id, o("userId", id, "fullName", name, "email", email, "cpf", withCheckDigits(cpf9), "birthDate", birth,
                "mobile", "119" + cpf9.substring(0, 8), "membershipSince", iso(System.currentTimeMillis() - 400L * 86_400_000),
                "status", status, "thumbs", o("SIZE_1x", picture, "SIZE_2x", picture, "SIZE_3x", picture),
                "facebookId", fb, "temporarilyRejected", false, "_password", "senha123"));
    }
}
