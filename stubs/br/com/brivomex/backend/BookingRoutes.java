// Stand-in for the backend's booking side (booking-query, booking-service) and the payment service: fares,
// bookings and their life cycle (request, accept, reject, cancel, payment, check-in, check-out, rating), the owners'
// unavailable periods and the customers' saved cards, kept in memory. Part of BackendStandIn.
package br.com.brivomex.backend;

import static br.com.brivomex.backend.BackendStandIn.a;
import static br.com.brivomex.backend.BackendStandIn.b;
import static br.com.brivomex.backend.BackendStandIn.blank;
import static br.com.brivomex.backend.BackendStandIn.contains;
import static br.com.brivomex.backend.BackendStandIn.d;
import static br.com.brivomex.backend.BackendStandIn.fail;
import static br.com.brivomex.backend.BackendStandIn.iso;
import static br.com.brivomex.backend.BackendStandIn.isoV2;
import static br.com.brivomex.backend.BackendStandIn.o;
import static br.com.brivomex.backend.BackendStandIn.obj;
import static br.com.brivomex.backend.BackendStandIn.route;
import static br.com.brivomex.backend.BackendStandIn.s;
import static br.com.brivomex.backend.BackendStandIn.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BookingRoutes {
    private static final List<String> OPEN = List.of("WAITING_OWNER", "WAITING_PAYMENT", "PAYMENT_REJECTED",
            "WAITING_FOR_WITHDRAWAL", "STARTED", "WAITING_ANALYSIS", "WAITING_BOOKING_ANALYSIS");
    private static final Map<String, JsonObject> BOOKINGS = new LinkedHashMap<>(), PAYMENTS = new HashMap<>();
    private static final Map<String, List<JsonObject>> UNAVAILABLE = new HashMap<>(), CARDS = new HashMap<>();
    private static final long HOUR = 3_600_000, DAY = 24 * HOUR;

    private BookingRoutes() {
    }

    static void install() {
        BOOKINGS.clear();
        PAYMENTS.clear();
        UNAVAILABLE.clear();
        CARDS.clear();
        seed();

        route("GET", "/bookings/rejection-reasons", null, false, r -> List.of(
                o("label", "Não me sinto seguro com este cliente", "type", "NOT_TRUST"),
                o("label", "O carro não está disponível", "type", "UNAVAILABLE_CAR"),
                o("label", "O valor não compensa", "type", "DOES_NOT_PAY"),
                o("label", "Outro motivo", "type", "OTHER_REASON")));
        route("GET", "/bookings/calculateFares/v2", null, true, r -> {
            JsonObject car = CarRoutes.find(r.q("carId"));
            long from = time(r.q("startDate")), to = time(r.q("endDate"));
            String invalid = invalidPeriod(from, to);
            if (invalid != null) return o("errorResponse", o("errors", o("period", invalid)));
            return o("fareDetails", fares(car, from, to, "true".equals(r.q("rideshareDriver")), "true".equals(r.q("bookingPackage"))));
        });
        route("GET", "/bookings/user/{}", null, true, r -> {
            r.self(r.p(0));
            return list(r.user, "userID");
        });
        route("GET", "/bookings/v1/partner/{}", null, true, r -> {
            r.self(r.p(0));
            List<JsonObject> bookings = list(r.user, "partnerID");
            long answered = bookings.stream().filter(x -> x.has("acceptDate") || x.has("rejectDate")).count();
            return o("bookings", a(bookings), "totalBookings", bookings.size(), "totalAnswered", answered,
                    "answeredPercentage", bookings.isEmpty() ? 0 : Math.round(answered * 1000.0 / bookings.size()) / 1000.0);
        });
        route("GET", "/bookings/v2/cars/{}/unavailabilities", null, false, r -> {
            CarRoutes.find(r.p(0));
            List<JsonObject> periods = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (JsonObject p : UNAVAILABLE.getOrDefault(r.p(0), List.of())) if (d(p, "_to") > now) periods.add(p);
            for (JsonObject x : BOOKINGS.values()) {
                if (r.p(0).equals(s(x, "carID")) && OPEN.contains(s(x, "status")) && d(x, "_to") > now)
                    periods.add(o("id", s(x, "bookingID"), "start", isoV2((long) d(x, "_from")), "end", isoV2((long) d(x, "_to")),
                            "type", "BOOKING", "_from", d(x, "_from")));
            }
            periods.sort(Comparator.comparingDouble(p -> d(p, "_from")));
            return o("unavailabilities", a(periods));
        });
        route("GET", "/bookings/{}", null, true, r -> view(party(r, r.p(0)), r.user));

        route("POST", "/bookings/v2", null, true, r -> {
            JsonObject c = r.body();
            r.self(s(c, "userID"));
            JsonObject car = CarRoutes.find(s(c, "carID")), user = UserRoutes.USERS.get(r.user);
            long from = time(s(c, "bookingStartDate")), to = time(s(c, "bookingEndDate"));
            String error = invalidPeriod(from, to);
            if (r.user.equals(s(car, "partnerID"))) error = "Você não pode reservar o seu próprio carro.";
            else if (!String.valueOf(s(user, "status")).matches("ACTIVE|WAITING_FOR_APPROVAL")) error = "Sua conta não está liberada para reservas.";
            else if (user.get("license") == null) error = "Cadastre a sua CNH antes de reservar.";
            if (error != null) return o("errorResponse", o("errors", o("booking", error)), "smartMatchCount", 0);
            JsonObject booking;
            try {
                booking = create(r.user, car, from, to, s(c, "requestMessage"), b(c, "rideshareDriver"), b(c, "bookingPackage"));
            } catch (BackendStandIn.Fail f) {
                return o("errorResponse", o("errors", o("booking", s((JsonObject) f.body, "errorMessage"))), "smartMatchCount", 0);
            }
            return o("bookingId", s(booking, "bookingID"), "smartMatchCount", CarRoutes.similarFree(car, from, to));
        });
        route("PUT", "/bookings/{}/accept", null, true, r -> {
            JsonObject x = party(r, r.p(0));
            side(r, x, "partnerID");
            move(x, "acceptDate", "WAITING_PAYMENT", "WAITING_OWNER");
            return view(x, r.user);
        });
        route("PUT", "/bookings/{}/reject", null, true, r -> {
            JsonObject x = party(r, r.p(0)), c = r.body();
            side(r, x, "partnerID");
            move(x, "rejectDate", "REJECTED", "WAITING_OWNER");
            x.add("_rejection", o("reason", s(c, "reason"), "comment", s(c, "comment")));
            // The car is not available in that period: it becomes an unavailable period of the car.
            if ("UNAVAILABLE_CAR".equals(s(c, "reason")))
                UNAVAILABLE.computeIfAbsent(s(x, "carID"), k -> new ArrayList<>()).add(period((long) d(x, "_from"), (long) d(x, "_to")));
            return view(x, r.user);
        });
        route("PUT", "/bookings/{}/cancellation", null, true, r -> {
            JsonObject x = party(r, r.p(0));
            move(x, "cancelDate", "CANCELLED", "WAITING_OWNER", "WAITING_PAYMENT", "PAYMENT_REJECTED", "WAITING_FOR_WITHDRAWAL");
            x.add("_cancellation", o("by", r.user, "reason", s(r.body(), "reason"), "comment", s(r.body(), "comment")));
            return view(x, r.user);
        });
        route("PUT", "/bookings/v3/{}/checkin", null, true, r -> {
            JsonObject x = party(r, r.p(0)), c = evidence(r.body());
            move(x, "checkInDate", "STARTED", "WAITING_FOR_WITHDRAWAL");
            x.add("checkinEvidence", c);
            return view(x, r.user);
        });
        route("PUT", "/bookings/v3/{}/checkout", null, true, r -> {
            JsonObject x = party(r, r.p(0)), c = evidence(r.body());
            if (d(c, "odometer") < d(obj(x, "checkinEvidence"), "odometer")) throw fail(400, "A quilometragem é menor que a da retirada.");
            move(x, "checkOutDate", "FINISHED", "STARTED");
            x.add("_checkoutEvidence", c);
            x.addProperty("odometer", String.valueOf((int) d(c, "odometer")));
            CarRoutes.find(s(x, "carID")).addProperty("odometer", String.valueOf((int) d(c, "odometer")));
            return view(x, r.user);
        });
        route("POST", "/bookings/rate", null, true, r -> {
            JsonObject c = r.body(), x = BOOKINGS.get(s(c, "bookingId"));
            String error = null;
            if (x == null || !involves(x, r.user)) error = "Reserva não encontrada.";
            else if (!"FINISHED".equals(s(x, "status"))) error = "A reserva ainda não terminou.";
            else if (contains(x.getAsJsonArray("_ratedBy"), r.user)) error = "Você já avaliou esta reserva.";
            else if (blank(s(c, "comment"))) error = "Escreva um comentário.";
            for (String key : new String[]{"punctuality", "cordiality", "cleanliness"}) {
                if (error == null && (d(c, key) < 1 || d(c, key) > 5)) error = "As notas vão de 1 a 5.";
            }
            if (error != null) return new BackendStandIn.Reply(400, o("errorResponse", error));
            rate(x, r.user, c);
            return new JsonObject();
        });
        route("POST", "/bookings/v2/payment", null, true, r -> {
            JsonObject c = r.body();
            String reference = s(c, "paymentReference");
            if (blank(reference)) throw fail(400, "paymentReference ausente.");
            if (PAYMENTS.containsKey(reference)) return PAYMENTS.get(reference);
            JsonObject x = party(r, s(c, "bookingId"));
            side(r, x, "userID");
            r.self(s(c, "userId"));
            if (!"WAITING_PAYMENT".equals(s(x, "status")) && !"PAYMENT_REJECTED".equals(s(x, "status")))
                throw fail(409, "Esta reserva não aguarda pagamento.");
            int installments = (int) d(c, "installments");
            if (installments < 1 || installments > obj(x, "fareDetails").getAsJsonArray("installments").size())
                throw fail(400, "Número de parcelas inválido.");
            JsonObject card = null;
            for (JsonObject k : CARDS.getOrDefault(r.user, List.of()))
                if (String.valueOf(s(c, "recurringDetailReference")).equals(s(k, "recurringDetailReference"))) card = k;
            JsonObject out;
            String paymentId = UUID.randomUUID().toString();
            if (card == null) {
                x.addProperty("status", "PAYMENT_REJECTED");
                out = o("paymentId", paymentId, "resultCode", "Refused", "error", "CARD_NOT_FOUND",
                        "errorResponse", "Cartão não encontrado. Cadastre um novo cartão.");
            } else {
                move(x, "paidDate", "WAITING_FOR_WITHDRAWAL", "WAITING_PAYMENT", "PAYMENT_REJECTED");
                // A booking paid through the app passes the analysis at once.
                x.addProperty("doubleCheckDate", s(x, "paidDate"));
                x.add("_payment", o("paymentId", paymentId, "installments", installments, "card", s(card, "recurringDetailReference")));
                out = o("paymentId", paymentId, "resultCode", "Authorised", "lastFourNumbers", s(card, "lastFourNumbers"),
                        "brand", s(card, "brand"));
            }
            PAYMENTS.put(reference, out);
            return out;
        });
        route("POST", "/bookings/v2/unavailablePeriods", null, true, r -> {
            JsonObject c = r.body(), car = CarRoutes.own(r, s(c, "carId"));
            List<JsonObject> added = new ArrayList<>(), out = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("periods")) {
                long from = time(s(e.getAsJsonObject(), "start")), to = time(s(e.getAsJsonObject(), "end"));
                if (to <= from) throw fail(400, "O fim do período deve ser depois do início.");
                if (booked(s(car, "carID"), from, to)) throw fail(409, "Há uma reserva neste período.");
                added.add(period(from, to));
            }
            UNAVAILABLE.computeIfAbsent(s(car, "carID"), k -> new ArrayList<>()).addAll(added);
            for (JsonObject p : added) out.add(o("periodId", s(p, "id"), "start", s(p, "start"), "end", s(p, "end")));
            return o("carId", s(car, "carID"), "periods", a(out));
        });
        route("DELETE", "/bookings/v1/unavailablePeriods/car/{}", null, true, r -> {
            CarRoutes.own(r, r.p(0));
            List<JsonObject> periods = UNAVAILABLE.getOrDefault(r.p(0), new ArrayList<>());
            List<JsonObject> removed = new ArrayList<>();
            for (JsonElement id : r.body().getAsJsonArray("periodIds")) {
                JsonObject p = periods.stream().filter(x -> id.getAsString().equals(s(x, "id"))).findFirst().orElse(null);
                if (p == null) throw fail(404, "Período não encontrado: " + id.getAsString());
                removed.add(p);
            }
            periods.removeAll(removed);
            return null;
        });

        route("GET", "/v1/listCards/me", null, true, r -> o("creditCards", a(CARDS.getOrDefault(r.user, List.of()))));
        route("POST", "/v1/addCreditCard", null, true, r -> {
            JsonObject c = r.body();
            String[] envelope = String.valueOf(s(c, "creditCard")).split("\\$");
            String psp = s(c, "pspReference");
            boolean seen = CARDS.values().stream().flatMap(List::stream).anyMatch(k -> String.valueOf(psp).equals(s(k, "_pspReference")));
            // The card travels encrypted for the payment processor: its number cannot be read here.
            if (blank(psp) || seen || envelope.length != 3 || !envelope[0].startsWith("adyen") || !base64(envelope[1]) || !base64(envelope[2]))
                throw fail(422, "Cartão recusado.");
            CARDS.computeIfAbsent(r.user, k -> new ArrayList<>()).add(o("recurringDetailReference", UUID.randomUUID().toString(),
                    "_pspReference", psp));
            return o("resultCode", "Authorised");
        });
    }

    // ---- bookings ----

    private static JsonObject party(BackendStandIn.Req r, String bookingId) {
        JsonObject x = BOOKINGS.get(bookingId);
        if (x == null || !involves(x, r.user)) throw fail(404, "Reserva não encontrada.");
        return x;
    }

    /** True when the user is the booking's customer or the car's owner. */
    private static boolean involves(JsonObject x, String user) {
        return user.equals(s(x, "userID")) || user.equals(s(x, "partnerID"));
    }

    private static void side(BackendStandIn.Req r, JsonObject x, String key) {
        if (!r.user.equals(s(x, key))) throw fail(400, "Esta ação cabe à outra parte da reserva.");
    }

    private static void move(JsonObject x, String dateKey, String to, String... from) {
        if (!List.of(from).contains(s(x, "status"))) throw fail(409, "Ação inválida para uma reserva em " + s(x, "status") + ".");
        x.addProperty("status", to);
        x.addProperty(dateKey, iso(System.currentTimeMillis()));
    }

    private static JsonObject view(JsonObject x, String user) {
        JsonObject v = x.deepCopy();
        v.addProperty("ratingPending", "FINISHED".equals(s(x, "status")) && !contains(x.getAsJsonArray("_ratedBy"), user));
        return v;
    }

    private static List<JsonObject> list(String user, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : BOOKINGS.values()) if (user.equals(s(x, key))) out.add(view(x, user));
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "requestDate")).reversed());
        return out;
    }

    private static JsonObject evidence(JsonObject c) {
        if (d(c, "odometer") <= 0) throw fail(400, "Informe a quilometragem.");
        if (d(c, "fuelLevel") < 0 || d(c, "fuelLevel") > 8) throw fail(400, "Nível de combustível inválido.");
        if (!String.valueOf(s(c, "carCleanliness")).matches("CLEAN|PARTIALLY_CLEAN|NOT_CLEAN")) throw fail(400, "Informe a limpeza.");
        if (b(c, "carDamaged") && blank(s(c, "comments"))) throw fail(400, "Descreva as avarias.");
        if (blank(s(c, "signatureUrlImage"))) throw fail(400, "Assinatura ausente.");
        return o("odometer", (int) d(c, "odometer"), "fuelLevel", (int) d(c, "fuelLevel"), "carCleanliness", s(c, "carCleanliness"),
                "carDamaged", b(c, "carDamaged"), "comments", s(c, "comments"), "_signature", s(c, "signatureUrlImage"));
    }

    private static void rate(JsonObject x, String rater, JsonObject c) {
        boolean customer = rater.equals(s(x, "userID"));
        double overall = UserRoutes.rate(s(x, customer ? "partnerID" : "userID"), customer ? "PARTNER" : "CUSTOMER", rater, c,
                System.currentTimeMillis());
        if (customer) x.add("customerRating", o("punctuality", d(c, "punctuality"), "cordiality", d(c, "cordiality"),
                "cleanliness", d(c, "cleanliness"), "overall", overall));
        x.getAsJsonArray("_ratedBy").add(rater);
    }

    private static String invalidPeriod(long from, long to) {
        if (to <= from) return "O fim da reserva deve ser depois do início.";
        if (from < System.currentTimeMillis() - HOUR) return "A reserva não pode começar no passado.";
        return null;
    }

    /** True when an open booking or an unavailable period of the car overlaps [from, to). */
    static boolean busy(String carId, long from, long to) {
        if (booked(carId, from, to)) return true;
        for (JsonObject p : UNAVAILABLE.getOrDefault(carId, List.of())) if (from < d(p, "_to") && d(p, "_from") < to) return true;
        return false;
    }

    /** True when an open booking of the car overlaps [from, to). */
    private static boolean booked(String carId, long from, long to) {
        for (JsonObject x : BOOKINGS.values()) {
            if (carId.equals(s(x, "carID")) && OPEN.contains(s(x, "status")) && from < d(x, "_to") && d(x, "_from") < to) return true;
        }
        return false;
    }

    static int finishedCount(String userId) {
        int n = 0;
        for (JsonObject x : BOOKINGS.values())
            if ("FINISHED".equals(s(x, "status")) && involves(x, userId)) n++;
        return n;
    }

    /** The fare of a period; 406 when the car cannot be booked for it as asked. */
    private static JsonObject fares(JsonObject car, long from, long to, boolean rideshare, boolean monthly) {
        JsonObject pack = obj(car, "bookingPackage");
        if (!CarRoutes.bookable(car) || busy(s(car, "carID"), from, to)) throw fail(406, "O carro não está disponível neste período.");
        if (monthly && pack == null) throw fail(406, "Este carro não tem plano mensal.");
        if (rideshare && !CarRoutes.rideshare(car)) throw fail(406, "Este carro não aceita motoristas de aplicativo.");
        long totalHours = (long) Math.ceil((to - from) / (double) HOUR);
        int days = (int) (totalHours / 24), hours = (int) (totalHours % 24), charged = days + (hours > 0 ? 1 : 0);
        double daily = d(car, "price");
        int rent = (int) Math.round(monthly ? d(pack, "price") * Math.max(1, charged) / 30.0
                : days * daily + Math.min(hours * CarRoutes.hourly(car), daily));
        int discount = !monthly && days >= 7 ? (int) Math.round(rent * 0.1) : 0;
        int tax = (int) Math.round((rent - discount) * 0.15), insurance = charged * (rideshare ? 35 : 25);
        // totalFare is the price before the discount; what is booked and paid is the net price.
        int total = rent + tax + insurance, net = total - discount;
        List<JsonObject> installments = new ArrayList<>();
        for (int q = 1; q <= (net >= 300 ? 3 : 1); q++)
            installments.add(o("quantity", q, "price", Math.round(net * 100.0 / q) / 100.0, "total", net, "hasInterest", false));
        return o("totalFare", total, "_net", net, "brivomexTax", tax, "insuranceTax", insurance, "rentValue", rent, "hours", hours, "days", days,
                "discount", discount > 0 ? o("name", "Desconto semanal", "value", discount) : null,
                "bookingPackageFare", monthly ? o("rentValue", rent, "brivomexTax", tax, "category", s(pack, "category")) : null,
                "installments", a(installments));
    }

    private static JsonObject create(String customer, JsonObject car, long from, long to, String message, boolean rideshare, boolean monthly) {
        JsonObject fare = fares(car, from, to, rideshare, monthly), user = UserRoutes.USERS.get(customer);
        String partner = s(car, "partnerID"), id = UUID.randomUUID().toString();
        long commission = Math.round(d(fare, "rentValue") * 0.2);
        JsonObject x = o("bookingID", id, "status", "WAITING_OWNER", "requestDate", iso(System.currentTimeMillis()),
                "bookingStartDate", iso(from), "bookingEndDate", iso(to), "amount", d(fare, "_net"),
                "partnerAmount", d(fare, "rentValue") - commission, "bookingPackage", monthly, "carBrand", s(car, "carBrand"),
                "carModel", s(car, "carModel"), "carPlate", s(car, "carPlate"), "carID", s(car, "carID"),
                "carThumbURL", CarRoutes.thumb(car), "carRental", b(car, "carRental"), "carLocation", obj(car, "carLocation"),
                "eligibleForSelfCheckin", false, "fareDetails", fare, "userMobile", s(user, "mobile"),
                "partnerBill", o("amount", d(fare, "rentValue") - commission, "brivomexCommission", o("percentage", 20, "value", commission)),
                "partnerCpf", s(UserRoutes.USERS.get(partner), "cpf"), "partnerID", partner, "partnerName", UserRoutes.name(partner),
                "partnerThumbURL", UserRoutes.thumb(partner), "requestMessage", message, "rideshareDriver", rideshare,
                "userRating", Math.round(d(UserRoutes.summary(customer, "CUSTOMER"), "overall")), "userCpf", s(user, "cpf"),
                "userDriverLicense", s(user, "driverLicense"), "userID", customer, "userBio", s(user, "bio"),
                "userMembershipSince", s(user, "membershipSince"), "userName", s(user, "fullName"),
                "userThumbURL", UserRoutes.thumb(customer), "_from", from, "_to", to, "_ratedBy", new JsonArray());
        BOOKINGS.put(id, x);
        ChatRoutes.open(id, customer, partner, message);
        return x;
    }

    private static JsonObject period(long from, long to) {
        return o("id", UUID.randomUUID().toString(), "start", isoV2(from), "end", isoV2(to), "type", "UNAVAILABILITY", "_from", from, "_to", to);
    }

    private static boolean base64(String s) {
        try {
            return Base64.getDecoder().decode(s).length > 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    // ---- seed ----

    private static void seed() {
        long hour = System.currentTimeMillis() / HOUR * HOUR;
        CARDS.put("user-ana", new ArrayList<>(List.of(o("brand", "visa", "holderName", "ANA SOUZA", "lastFourNumbers", "1111",
                "recurringDetailReference", "card-ana-visa"))));
        UNAVAILABLE.put("car-onix", new ArrayList<>(List.of(period(hour + 14 * DAY, hour + 16 * DAY))));
        JsonObject onix = CarRoutes.find("car-onix"), corolla = CarRoutes.find("car-corolla");
        // Past bookings: one rated both ways, one waiting for the ratings.
        JsonObject rated = create("user-ana", corolla, hour - 40 * DAY, hour - 38 * DAY, "Viagem para o interior.", false, false);
        finish(rated, 52000, 52410);
        rate(rated, "user-ana", o("punctuality", 5, "cordiality", 5, "cleanliness", 4, "comment", "Carro impecável e dono pontual."));
        rate(rated, "user-bruno", o("punctuality", 5, "cordiality", 5, "cleanliness", 5, "comment", "Cliente cuidadosa."));
        finish(create("user-ana", onix, hour - 10 * DAY, hour - 8 * DAY, "Preciso para o fim de semana.", false, false), 44500, 44800);
        // Open bookings, one at each step the owner or the customer acts on next.
        create("user-ana", onix, hour + 3 * DAY, hour + 5 * DAY, "Olá! Preciso do carro para uma viagem curta.", false, false);
        move(create("user-ana", corolla, hour + 7 * DAY, hour + 9 * DAY, "Vou a um casamento.", false, false), "acceptDate", "WAITING_PAYMENT", "WAITING_OWNER");
        // Two paid bookings: one past the analysis, picked up today, and one still in analysis.
        JsonObject paid = create("user-ana", CarRoutes.find("car-compass"), hour, hour + 2 * DAY, "Passeio com a família.", false, false);
        move(paid, "acceptDate", "WAITING_PAYMENT", "WAITING_OWNER");
        move(paid, "paidDate", "WAITING_FOR_WITHDRAWAL", "WAITING_PAYMENT");
        paid.addProperty("doubleCheckDate", s(paid, "paidDate"));
        JsonObject analysis = create("user-ana", CarRoutes.find("car-compass"), hour + 10 * DAY, hour + 12 * DAY, "Feriado na praia.", false, false);
        move(analysis, "acceptDate", "WAITING_PAYMENT", "WAITING_OWNER");
        move(analysis, "paidDate", "WAITING_FOR_WITHDRAWAL", "WAITING_PAYMENT");
        JsonObject started = create("user-ana", CarRoutes.find("car-strada"), hour - DAY, hour + DAY, "Mudança de apartamento.", false, false);
        move(started, "acceptDate", "WAITING_PAYMENT", "WAITING_OWNER");
        move(started, "paidDate", "WAITING_FOR_WITHDRAWAL", "WAITING_PAYMENT");
        move(started, "checkInDate", "STARTED", "WAITING_FOR_WITHDRAWAL");
        started.add("checkinEvidence", o("odometer", 61000, "fuelLevel", 6, "carCleanliness", "CLEAN", "carDamaged", false, "comments", ""));
    }

    private static void finish(JsonObject x, int odometerIn, int odometerOut) {
        move(x, "acceptDate", "WAITING_PAYMENT", "WAITING_OWNER");
        move(x, "paidDate", "WAITING_FOR_WITHDRAWAL", "WAITING_PAYMENT");
        move(x, "checkInDate", "STARTED", "WAITING_FOR_WITHDRAWAL");
        move(x, "checkOutDate", "FINISHED", "STARTED");
        x.add("checkinEvidence", o("odometer", odometerIn, "fuelLevel", 8, "carCleanliness", "CLEAN", "carDamaged", false, "comments", ""));
        x.addProperty("odometer", String.valueOf(odometerOut));
    }
}
