// Stand-in for the backend's car side (car-query, car-service, search, pricing-suggestion, geocoding-service) and for
// the FIPE price table: cars and their registration steps, the catalogues, search with the filter's parameters,
// collections, price suggestions and CEP lookup, kept in memory. Part of BackendStandIn.
package br.com.brivomex.backend;

import static br.com.brivomex.backend.BackendStandIn.a;
import static br.com.brivomex.backend.BackendStandIn.blank;
import static br.com.brivomex.backend.BackendStandIn.contains;
import static br.com.brivomex.backend.BackendStandIn.d;
import static br.com.brivomex.backend.BackendStandIn.digits;
import static br.com.brivomex.backend.BackendStandIn.fail;
import static br.com.brivomex.backend.BackendStandIn.o;
import static br.com.brivomex.backend.BackendStandIn.obj;
import static br.com.brivomex.backend.BackendStandIn.route;
import static br.com.brivomex.backend.BackendStandIn.s;
import static br.com.brivomex.backend.BackendStandIn.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class CarRoutes {
    static final String[] PHOTO_SIZES = {"80x80", "120x120", "150x150", "200x200", "300x200", "600x400", "750x500"};
    private static final List<String> STEPS = List.of("CAR_INFORMATION", "FEATURES", "PRICE", "PICTURES", "DESCRIPTION", "LOCATION");
    static final Map<String, JsonObject> CARS = new LinkedHashMap<>();
    private static final Map<String, List<JsonObject>> FIPE = new LinkedHashMap<>();
    private static final Map<String, JsonObject> CEPS = new LinkedHashMap<>();
    private static final List<JsonObject> COLLECTIONS = new ArrayList<>();
    private static final List<Predicate<JsonObject>> COLLECTION_RULES = new ArrayList<>();
    private static final List<JsonObject> INSURANCE = catalog("company", "1", "Seguradora Aurora", "2", "Seguradora Horizonte",
            "3", "Protege Seguros", "4", "Rota Segura", "5", "Outra seguradora");
    private static final List<JsonObject> FUELS = catalog("fuel", "FLEX", "Flex", "GASOLINE", "Gasolina", "ETHANOL", "Etanol",
            "DIESEL", "Diesel", "ELECTRIC", "Elétrico");
    private static final List<JsonObject> COLORS = catalog("color", "WHITE", "Branco", "BLACK", "Preto", "SILVER", "Prata",
            "GRAY", "Cinza", "RED", "Vermelho", "BLUE", "Azul");
    private static final List<JsonObject> TYPES = catalog("carType", "HATCH", "Hatch", "SEDAN", "Sedã", "SUV", "SUV",
            "TRANSPORTATION", "Utilitário");
    private static final List<JsonObject> TRANSMISSIONS = catalog("transmission", "AUTOMATIC", "Automático", "MANUAL", "Manual");
    private static final List<JsonObject> FEATURES = features("SIMPLE", "AIR_CONDITIONING", "Ar-condicionado",
            "POWER_STEERING", "Direção hidráulica", "ELECTRIC_WINDOWS", "Vidros elétricos", "BLUETOOTH", "Bluetooth",
            "GPS", "GPS", "REVERSE_CAMERA", "Câmera de ré");
    private static final List<JsonObject> SPECIAL = features("SPECIAL", "PETS_ALLOWED", "Aceita pets", "BIKE_ADAPTER",
            "Suporte para bicicleta", "CHILD_SEAT", "Cadeirinha infantil", "ROOF_RACK", "Rack de teto");

    private CarRoutes() {
    }

    private static List<JsonObject> catalog(String label, String... pairs) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) list.add(o("id", pairs[i], label, pairs[i + 1]));
        return list;
    }

    private static List<JsonObject> features(String type, String... pairs) {
        List<JsonObject> list = catalog("feature", pairs);
        for (JsonObject f : list) f.addProperty("type", type);
        return list;
    }

    static void install() {
        CARS.clear();
        FIPE.clear();
        CEPS.clear();
        COLLECTIONS.clear();
        COLLECTION_RULES.clear();
        seed();
        String car = "vnd.car.", match = "vnd.match.";

        route("GET", "/cars/insurance", car, false, r -> INSURANCE);
        route("GET", "/cars/fuelType", car, false, r -> FUELS);
        route("GET", "/cars/color", car, false, r -> COLORS);
        route("GET", "/cars/type", car, false, r -> TYPES);
        route("GET", "/cars/features", car, false, r -> FEATURES);
        route("GET", "/cars/specialFeatures", car, false, r -> SPECIAL);
        route("GET", "/cars/inactiveReasons", car, false, r -> o("reasons", a(List.of(
                reason("Vou usar o carro", "PERSONAL_USE", true),
                o("label", "Carro em manutenção", "type", "MAINTENANCE", "active", true, "subReasons", a(List.of(
                        reason("Mecânica", "MECHANICAL", true), reason("Funilaria", "BODYWORK", true)))),
                reason("Vendi o carro", "SOLD", true), reason("Carro roubado", "STOLEN", false)))));
        route("GET", "/cars/partner/{}", car, true, r -> {
            r.self(r.p(0));
            List<JsonObject> cars = new ArrayList<>();
            for (JsonObject c : CARS.values()) {
                if (!r.p(0).equals(s(c, "partnerID"))) continue;
                JsonObject v = view(c);
                if ("true".equals(r.q("masked")) && s(v, "carPlate") != null)
                    v.addProperty("carPlate", s(v, "carPlate").substring(0, 3) + "***" + s(v, "carPlate").substring(6));
                cars.add(v);
            }
            if (cars.isEmpty()) throw fail(404, "Nenhum carro cadastrado.");
            return o("cars", a(cars));
        });
        // FIPE (plain JSON Accept) and search (match Accept) share /cars/... with car-query.
        route("GET", "/cars/brand", "!vnd.", false, r -> {
            List<JsonObject> brands = new ArrayList<>();
            for (String brand : FIPE.keySet()) brands.add(o("marca", brand));
            return brands;
        });
        route("GET", "/cars/brand/{}", "!vnd.", false, r -> {
            List<JsonObject> models = FIPE.get(r.p(0));
            if (models == null) throw fail(404, "Marca não encontrada.");
            return models;
        });
        route("GET", "/cars/{}", match, false, r -> details(find(r.p(0))));
        route("GET", "/cars/{}", car, true, r -> o("car", view(find(r.p(0)))));
        route("GET", "/cars-filter", match, false, r -> {
            double lat = Double.parseDouble(r.q("latitude")), lng = Double.parseDouble(r.q("longitude"));
            double radius = Double.parseDouble(r.q("distance")) / 1000; // metres, as the map tab measures it
            boolean monthly = "true".equals(r.q("bookingPackage"));
            Long from = r.q("startDate") == null ? null : time(r.q("startDate"));
            Long to = r.q("endDate") == null ? null : time(r.q("endDate")) + 86_399_000;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : CARS.values()) {
                if (!bookable(c)) continue;
                double km = km(c, lat, lng);
                JsonObject pack = obj(c, "bookingPackage");
                double price = monthly ? (pack == null ? Double.MAX_VALUE : d(pack, "price")) : d(c, "price");
                if (km > radius || (r.q("maxPrice") != null && price > Double.parseDouble(r.q("maxPrice")))) continue;
                if (r.q("minSeats") != null && d(c, "seats") < Double.parseDouble(r.q("minSeats"))) continue;
                if (r.q("maxSeats") != null && d(c, "seats") > Double.parseDouble(r.q("maxSeats"))) continue;
                if (!r.qs("carType").isEmpty() && !r.qs("carType").contains(s(obj(c, "carType"), "id"))) continue;
                if (!r.qs("carTransmission").isEmpty() && !r.qs("carTransmission").contains(s(obj(c, "carTransmission"), "id"))) continue;
                if (monthly && pack == null) continue;
                if (from != null && BookingRoutes.busy(s(c, "carID"), from, to == null ? from + 86_399_000 : to)) continue;
                found.add(match(c, km));
            }
            found.sort(Comparator.comparingDouble(m -> d(m, "distance")));
            return found;
        });
        route("GET", "/collections", match, false, r -> {
            double lat = Double.parseDouble(r.q("latitude")), lng = Double.parseDouble(r.q("longitude"));
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < COLLECTIONS.size(); i++) {
                JsonObject c = collection(i, lat, lng);
                if (c.getAsJsonArray("carCollection").size() > 0) list.add(c);
            }
            return list;
        });
        route("GET", "/collections/{}", match, false, r -> {
            for (int i = 0; i < COLLECTIONS.size(); i++) {
                if (r.p(0).equals(s(COLLECTIONS.get(i), "id")))
                    return collection(i, Double.parseDouble(r.q("latitude")), Double.parseDouble(r.q("longitude")));
            }
            throw fail(404, "Coleção não encontrada.");
        });
        route("POST", "/", match, false, r -> {
            JsonObject c = r.body();
            double value = 0;
            for (List<JsonObject> models : FIPE.values()) for (JsonObject m : models) {
                if (String.valueOf(s(c, "fipeCode")).equals(s(m, "codigo_fipe")) && String.valueOf((int) d(c, "carYear")).equals(s(m, "ano")))
                    value = d(m, "_valor");
            }
            int age = Calendar.getInstance().get(Calendar.YEAR) - (int) d(c, "carYear");
            float daily = value > 0 ? Math.round(value * 0.0018f) : Math.max(60, 140 - 6 * age);
            return o("price", daily, "hourPrice", Math.round(daily / 6f * 2) / 2f, "weekPrice", daily * 6);
        });
        // An unknown CEP is a plain answer with no address in it.
        route("GET", "/cep/{}", null, false, r -> CEPS.getOrDefault(digits(r.p(0)), o("erro", true)));

        route("POST", "/cars/preRegister", car, true, r -> {
            r.self(r.q("userID"));
            JsonObject c = r.body();
            String plate = String.valueOf(s(c, "carPlate")).toUpperCase().replaceAll("[^A-Z0-9]", "");
            int year = (int) d(c, "modelYear"), now = Calendar.getInstance().get(Calendar.YEAR);
            if (!plate.matches("[A-Z]{3}[0-9][A-Z0-9][0-9]{2}")) throw fail(400, "Placa inválida.");
            JsonObject insurance = byId(INSURANCE, s(c, "insuranceCompany"));
            if (insurance == null) throw fail(400, "Seguradora inválida.");
            JsonObject errors = new JsonObject();
            if (CARS.values().stream().anyMatch(x -> plate.equals(s(x, "carPlate")))) errors.addProperty("CS_002", "Carro já cadastrado.");
            if (year < now - 12 || year > now + 1) errors.addProperty("CS_001", "Carro fora dos critérios de elegibilidade.");
            if (errors.size() > 0) return new BackendStandIn.Reply(400, o("errorResponse", o("errors", errors)));
            String id = UUID.randomUUID().toString();
            JsonObject created = o("carID", id, "partnerID", r.user, "status", "PENDING", "steps", new JsonArray(),
                    "carPlate", plate, "modelYear", year, "insuranceCompany", insurance, "carRental", false,
                    "dynamicPrice", false, "seats", 5, "price", 0, "deductible", 2500, "thirdPartyDeductible", 1500,
                    "_rideshare", true);
            CARS.put(id, created);
            return o("car", view(created));
        });
        route("PUT", "/cars/v1/{}", car, true, r -> {
            JsonObject c = own(r, r.p(0)), dto = r.body();
            String[] keys = {"fuelType", "carType", "carTransmission", "carColor", "insuranceCompany"};
            List<List<JsonObject>> lists = List.of(FUELS, TYPES, TRANSMISSIONS, COLORS, INSURANCE);
            for (int i = 0; i < keys.length; i++) {
                JsonObject item = byId(lists.get(i), s(dto, keys[i]));
                if (item == null) throw fail(400, "Valor inválido em " + keys[i] + ".");
                c.add(keys[i], item);
            }
            List<JsonObject> models = FIPE.get(String.valueOf(s(dto, "carBrand")));
            if (models == null) throw fail(400, "Marca inválida.");
            if (s(dto, "fipeCode") != null && models.stream().noneMatch(m -> s(dto, "fipeCode").equals(s(m, "codigo_fipe"))))
                throw fail(400, "Código FIPE inválido.");
            if (blank(s(dto, "carModel")) || d(dto, "seats") < 1) throw fail(400, "Modelo e lugares são obrigatórios.");
            for (String key : new String[]{"carBrand", "carModel", "modelYear", "carPlate", "odometer", "fipeCode", "renavam",
                    "chassi", "seats", "mileageLimit"}) {
                if (dto.has(key)) c.add(key, dto.get(key));
            }
            return step(c, "CAR_INFORMATION");
        });
        route("PUT", "/cars/{}/features", car, true, r -> {
            JsonObject c = own(r, r.p(0)), dto = r.body();
            c.add("carFeatures", items(FEATURES, dto, "carFeatures"));
            c.add("carSpecialFeatures", items(SPECIAL, dto, "carSpecialFeatures"));
            return step(c, "FEATURES");
        });
        route("PUT", "/cars/{}/price", car, true, r -> {
            JsonObject c = own(r, r.p(0)), dto = r.body();
            double price = d(dto, "price"), daily = d(dto, "suggestedDailyPrice");
            if (price <= 0) throw fail(400, "Preço inválido.");
            c.addProperty("price", price);
            c.addProperty("_hourly", Math.round(daily > 0 ? price * d(dto, "suggestedHourlyPrice") / daily : price / 6));
            c.addProperty("_weekly", Math.round(daily > 0 ? price * d(dto, "suggestedWeeklyPrice") / daily : price * 6));
            return step(c, "PRICE");
        });
        route("PUT", "/cars/{}/photos", car, true, r -> {
            JsonObject c = own(r, r.p(0)), photos = obj(r.body(), "carPhotos");
            if (photos == null || obj(obj(photos, "MAIN"), "photos") == null) throw fail(400, "A foto principal é obrigatória.");
            c.add("carPhotos", photos);
            return step(c, "PICTURES");
        });
        route("PUT", "/cars/{}/description", car, true, r -> {
            JsonObject c = own(r, r.p(0));
            String text = s(r.body(), "description");
            if (blank(text)) throw fail(400, "Descreva o carro.");
            c.addProperty("description", text.trim());
            return step(c, "DESCRIPTION");
        });
        route("PUT", "/cars/{}/address", car, true, r -> {
            JsonObject c = own(r, r.p(0)), location = obj(r.body(), "carLocation");
            JsonArray position = location == null || !location.has("position") || !location.get("position").isJsonArray()
                    ? null : location.getAsJsonArray("position");
            if (position == null || position.size() != 2) throw fail(400, "Localização inválida.");
            if (digits(s(location, "cep")).length() != 8 || blank(s(location, "city")) || blank(s(location, "state")))
                throw fail(400, "Endereço incompleto.");
            location.addProperty("carID", s(c, "carID"));
            c.add("carLocation", location);
            return step(c, "LOCATION");
        });
        route("PUT", "/cars/{}/mileage-limit", car, true, r -> {
            JsonObject c = own(r, r.p(0));
            JsonElement limit = r.body().get("mileageLimit");
            if (limit != null && !limit.isJsonNull() && limit.getAsInt() < 0) return o("errorMessage", "Limite inválido.");
            if (limit == null || limit.isJsonNull()) c.remove("mileageLimit");
            else c.add("mileageLimit", limit);
            return new JsonObject();
        });
        route("PUT", "/cars/v2/{}/advertise", car, true, r -> {
            JsonObject c = own(r, r.p(0)), dto = r.body();
            String status = s(dto, "status");
            if ("ACTIVE".equals(status) && c.getAsJsonArray("steps").size() < STEPS.size())
                return o("errorMessage", "Complete o cadastro do carro antes de anunciá-lo.");
            if ("INACTIVE".equals(status) && obj(dto, "inactivationReason") == null) return o("errorMessage", "Informe o motivo.");
            if (!"ACTIVE".equals(status) && !"INACTIVE".equals(status)) return o("errorMessage", "Status inválido.");
            c.addProperty("status", status);
            c.add("_inactivationReason", obj(dto, "inactivationReason"));
            return new JsonObject();
        });
    }

    private static JsonObject reason(String label, String type, boolean active) {
        return o("label", label, "type", type, "active", active);
    }

    // ---- cars ----

    /**
     * The coordinates of the known streets that the address names (street, city and UF), at most max of them:
     * the address table the host's geocoder stand-in looks up.
     */
    public static List<double[]> geocode(String address, int max) {
        String text = String.valueOf(address).toLowerCase();
        List<double[]> out = new ArrayList<>();
        synchronized (BackendStandIn.class) {
            // Unlike a real geocoder, which resolves arbitrary addresses, this stub only finds the
            // seeded streets whose street name, city and UF all appear in the text, and it returns
            // bare coordinates.
            for (JsonObject c : CEPS.values()) {
                if (out.size() < max && text.contains(s(c, "logradouro").toLowerCase()) && text.contains(s(c, "localidade").toLowerCase())
                        && text.contains(s(c, "uf").toLowerCase()))
                    out.add(BackendStandIn.GSON.fromJson(c.get("_position"), double[].class));
            }
        }
        return out;
    }

    static JsonObject find(String carId) {
        JsonObject c = CARS.get(carId);
        if (c == null) throw fail(404, "Carro não encontrado.");
        return c;
    }

    static JsonObject own(BackendStandIn.Req r, String carId) {
        JsonObject c = find(carId);
        if (!r.user.equals(s(c, "partnerID"))) throw fail(400, "Este carro não é seu.");
        if (r.q("userID") != null) r.self(r.q("userID"));
        return c;
    }

    /** Marks a registration step done; a car with every step done goes live. */
    private static JsonObject step(JsonObject c, String step) {
        JsonArray steps = c.getAsJsonArray("steps");
        if (!contains(steps, step)) steps.add(step);
        if (steps.size() == STEPS.size() && "PENDING".equals(s(c, "status"))) c.addProperty("status", "ACTIVE");
        return o("car", view(c));
    }

    private static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject item : list) if (s(item, "id").equals(id)) return item;
        return null;
    }

    private static JsonArray items(List<JsonObject> list, JsonObject dto, String key) {
        JsonArray out = new JsonArray();
        if (dto.has(key) && dto.get(key).isJsonArray()) for (JsonElement id : dto.getAsJsonArray(key)) {
            JsonObject item = byId(list, id.getAsString());
            if (item == null) throw fail(400, "Item inválido: " + id.getAsString());
            out.add(item);
        }
        return out;
    }

    static boolean bookable(JsonObject c) {
        return "ACTIVE".equals(s(c, "status")) && obj(c, "carLocation") != null;
    }

    /** Other live cars of the same type within 10 km that are free for the period (the smart-booking alternatives). */
    static int similarFree(JsonObject car, long from, long to) {
        double[] p = position(car);
        int count = 0;
        for (JsonObject c : CARS.values()) {
            if (c != car && bookable(c) && String.valueOf(obj(c, "carType")).equals(String.valueOf(obj(car, "carType")))
                    && km(c, p[0], p[1]) <= 10 && !BookingRoutes.busy(s(c, "carID"), from, to)) count++;
        }
        return count;
    }

    static boolean rideshare(JsonObject c) {
        return BackendStandIn.b(c, "_rideshare");
    }

    static double hourly(JsonObject c) {
        return c.has("_hourly") ? d(c, "_hourly") : Math.round(d(c, "price") / 6);
    }

    static String thumb(JsonObject c) {
        return s(obj(obj(obj(c, "carPhotos"), "MAIN"), "photos"), "300x200");
    }

    /** São Paulo's plate rotation: the last digit of the plate gives the weekday the car may not circulate. */
    private static String prohibitedDay(String plate) {
        int last = plate == null || plate.isEmpty() ? 0 : Character.getNumericValue(plate.charAt(plate.length() - 1));
        return new String[]{"FRIDAY", "MONDAY", "MONDAY", "TUESDAY", "TUESDAY", "WEDNESDAY", "WEDNESDAY", "THURSDAY",
                "THURSDAY", "FRIDAY"}[Math.max(0, last) % 10];
    }

    private static JsonObject view(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("prohibitedDay", prohibitedDay(s(c, "carPlate")));
        return v;
    }

    private static double[] position(JsonObject c) {
        JsonArray p = obj(c, "carLocation").getAsJsonArray("position");
        return new double[]{p.get(0).getAsDouble(), p.get(1).getAsDouble()};
    }

    private static double km(JsonObject c, double lat, double lng) {
        double[] p = position(c);
        double dLat = Math.toRadians(p[0] - lat), dLng = Math.toRadians(p[1] - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
    }

    private static JsonObject match(JsonObject c, double km) {
        double[] p = position(c);
        JsonObject ratings = UserRoutes.summary(s(c, "partnerID"), "PARTNER");
        return o("carID", s(c, "carID"), "carBrand", s(c, "carBrand"), "carModel", s(c, "carModel"),
                "carYearModel", s(c, "modelYear"), "carPlate", s(c, "carPlate"), "carPhotosURL", obj(c, "carPhotos"),
                "carThumbURL", obj(c, "carPhotos"), "dailyFare", d(c, "price"), "distance", km,
                "dynamicPrice", BackendStandIn.b(c, "dynamicPrice"), "isFavorite", false, "latitude", p[0], "longitude", p[1],
                "partnerRatings", ratings, "prohibitedDay", prohibitedDay(s(c, "carPlate")), "rating", d(ratings, "overall"),
                "bookingPackage", obj(c, "bookingPackage"));
    }

    private static JsonObject details(JsonObject c) {
        if (obj(c, "carLocation") == null) throw fail(404, "Carro não encontrado.");
        double[] p = position(c);
        String partner = s(c, "partnerID");
        JsonObject ratings = UserRoutes.summary(partner, "PARTNER");
        return o("carID", s(c, "carID"), "carBrand", s(c, "carBrand"), "carModel", s(c, "carModel"),
                "carYearModel", s(c, "modelYear"), "carPlate", s(c, "carPlate"), "carPhotosURL", obj(c, "carPhotos"),
                "carStatus", s(c, "status"), "carFeatures", c.get("carFeatures"), "carSpecialFeatures", c.get("carSpecialFeatures"),
                "carTransmission", obj(c, "carTransmission"), "carRental", BackendStandIn.b(c, "carRental"),
                "availableToRideshareDriver", rideshare(c), "bookingPackage", obj(c, "bookingPackage"),
                "dailyFare", Math.round(d(c, "price")), "hourlyFare", Math.round(hourly(c)),
                "weeklyFare", Math.round(c.has("_weekly") ? d(c, "_weekly") : d(c, "price") * 6),
                "deductible", d(c, "deductible"), "thirdPartyDeductible", d(c, "thirdPartyDeductible"),
                "description", s(c, "description"), "district", s(obj(c, "carLocation"), "district"),
                "dynamicPrice", BackendStandIn.b(c, "dynamicPrice"), "latitude", p[0], "longitude", p[1],
                "mileageLimit", c.get("mileageLimit"), "partnerRating", Math.round(d(ratings, "overall")),
                "partner", o("partnerID", partner, "name", UserRoutes.name(partner), "thumbURL", UserRoutes.thumb(partner),
                        "membershipSince", s(UserRoutes.USERS.get(partner), "membershipSince"), "rating", Math.round(d(ratings, "overall"))),
                "prohibitedDay", prohibitedDay(s(c, "carPlate")));
    }

    private static JsonObject collection(int index, double lat, double lng) {
        JsonObject out = COLLECTIONS.get(index).deepCopy();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : CARS.values()) {
            if (!bookable(c) || !COLLECTION_RULES.get(index).test(c)) continue;
            double km = km(c, lat, lng);
            if (km > 50) continue;
            double[] p = position(c);
            items.add(o("location", new double[]{p[0], p[1]}, "distance", km, "carID", s(c, "carID"),
                    "carThumb", thumb(c), "dailyPrice", d(c, "price"), "bookingPackage", obj(c, "bookingPackage"),
                    "carBrand", s(c, "carBrand"), "carModel", s(c, "carModel"), "isFavorite", false, "shouldShowFav", true));
        }
        items.sort(Comparator.comparingDouble(x -> d(x, "distance")));
        out.add("carCollection", a(items));
        return out;
    }

    // ---- seed ----

    private static void seed() {
        Object[][] table = {
                {"Chevrolet", "Onix 1.0", 68000, "S10 2.8 Diesel", 210000, "Tracker 1.2 Turbo", 118000},
                {"Fiat", "Argo 1.0", 70000, "Strada 1.3", 95000, "Toro 2.0 Diesel", 160000},
                {"Ford", "Ka 1.0", 52000, "Ranger 3.2 Diesel", 190000},
                {"Honda", "Civic 2.0", 130000, "HR-V 1.5", 120000},
                {"Hyundai", "Creta 1.6", 110000, "HB20 1.0", 65000},
                {"Jeep", "Compass 2.0", 150000, "Renegade 1.8", 100000},
                {"Renault", "Duster 1.6", 85000, "Kwid 1.0", 50000},
                {"Toyota", "Corolla 2.0", 140000, "Hilux 2.8 Diesel", 250000, "Yaris 1.5", 90000},
                {"Volkswagen", "Gol 1.0", 55000, "Polo 1.0 TSI", 80000, "T-Cross 1.0 TSI", 115000}};
        int code = 1, now = Calendar.getInstance().get(Calendar.YEAR);
        for (Object[] brand : table) {
            List<JsonObject> models = new ArrayList<>();
            for (int i = 1; i < brand.length; i += 2, code++) {
                for (int year = now - 8; year <= now; year++) {
                    // Unlike the real FIPE table, which publishes surveyed market values under
                    // fixed codes, this stub makes its codes from a running counter and its values
                    // from the base price shrinking by 7% for each year of age.
                    models.add(o("codigo_fipe", String.format("%06d-%d", 1000 + code * 37, code % 10), "modelo", brand[i],
                            "ano", String.valueOf(year), "_valor", Math.round((int) brand[i + 1] * Math.pow(0.93, now - year))));
                }
            }
            FIPE.put((String) brand[0], models);
        }
        // CEP, street, district, city, UF, and the coordinates of the street.
        String[][] ceps = {{"01310100", "Avenida Paulista", "Bela Vista", "São Paulo", "SP", "-23.5614", "-46.6559"},
                {"05422000", "Rua dos Pinheiros", "Pinheiros", "São Paulo", "SP", "-23.5667", "-46.6923"},
                {"04077000", "Avenida Ibirapuera", "Moema", "São Paulo", "SP", "-23.6005", "-46.6658"},
                {"02012000", "Rua Voluntários da Pátria", "Santana", "São Paulo", "SP", "-23.5015", "-46.6250"},
                {"20040002", "Avenida Rio Branco", "Centro", "Rio de Janeiro", "RJ", "-22.9035", "-43.1780"}};
        // Only these five CEPs are known here; a real CEP lookup resolves any existing Brazilian
        // postal code, while this stub answers every other one with the plain "erro" reply.
        for (String[] c : ceps) CEPS.put(c[0], o("cep", c[0].substring(0, 5) + "-" + c[0].substring(5), "logradouro", c[1],
                "complemento", "", "bairro", c[2], "localidade", c[3], "uf", c[4],
                "_position", new double[]{Double.parseDouble(c[5]), Double.parseDouble(c[6])}));

        car("car-onix", "Chevrolet", "Onix 1.0", now - 3, "FQA1B23", "HATCH", "MANUAL", "WHITE", 5, 120, ceps[0], 0xf2f2f2, "BASIC", 1800);
        car("car-corolla", "Toyota", "Corolla 2.0", now - 2, "GHT4C56", "SEDAN", "AUTOMATIC", "SILVER", 5, 220, ceps[1], 0xb0b0b0, "COMFORT", 2600);
        car("car-compass", "Jeep", "Compass 2.0", now - 4, "EJK7D89", "SUV", "AUTOMATIC", "BLACK", 5, 260, ceps[2], 0x202020, null, 0);
        car("car-strada", "Fiat", "Strada 1.3", now - 5, "DMN2E10", "TRANSPORTATION", "MANUAL", "RED", 2, 150, ceps[3], 0xc02020, null, 0);
        // A car whose registration stopped after the basic data.
        CARS.put("car-hb20", o("carID", "car-hb20", "partnerID", "user-bruno", "status", "PENDING",
                "steps", a(List.of("CAR_INFORMATION")), "carBrand", "Hyundai", "carModel", "HB20 1.0", "modelYear", now - 6,
                "carPlate", "BRA3F45", "carColor", COLORS.get(5), "carType", TYPES.get(0), "fuelType", FUELS.get(0),
                "carTransmission", TRANSMISSIONS.get(1), "insuranceCompany", INSURANCE.get(0), "seats", 5, "price", 0,
                "carRental", false, "dynamicPrice", false, "odometer", "80000", "_rideshare", true));

        String[][] collections = {{"col-suv", "SUVs para a família", "suv", "Espaço para todo mundo"},
                {"col-economicos", "Econômicos", "economicos", "Diárias até R$ 150"},
                {"col-automaticos", "Automáticos", "automaticos", "Dirija sem trocar marcha"}};
        for (String[] c : collections) COLLECTIONS.add(o("id", c[0], "title", c[1], "name", c[2], "subtitle", c[3],
                "pictureUrl", BackendStandIn.seedImage(0x1e6091)));
        COLLECTION_RULES.add(c -> "SUV".equals(s(obj(c, "carType"), "id")));
        COLLECTION_RULES.add(c -> d(c, "price") <= 150);
        COLLECTION_RULES.add(c -> "AUTOMATIC".equals(s(obj(c, "carTransmission"), "id")));
    }

    private static void car(String id, String brand, String model, int year, String plate, String type, String transmission,
                            String color, int seats, double price, String[] cep, int rgb,
                            String category, double monthly) {
        JsonObject photos = new JsonObject();
        for (String side : new String[]{"MAIN", "BACK", "INSIDE"}) {
            String url = BackendStandIn.seedImage(side.equals("INSIDE") ? 0x6b4f3a : rgb);
            JsonObject sizes = new JsonObject();
            for (String size : PHOTO_SIZES) sizes.addProperty(size, url);
            photos.add(side, o("photos", sizes));
        }
        String fipe = null;
        for (JsonObject m : FIPE.get(brand)) if (model.equals(s(m, "modelo"))) fipe = s(m, "codigo_fipe");
        CARS.put(id, o("carID", id, "partnerID", "user-bruno", "status", "ACTIVE", "steps", a(STEPS), "carBrand", brand,
                "carModel", model, "modelYear", year, "carPlate", plate, "carColor", byId(COLORS, color),
                "carType", byId(TYPES, type), "fuelType", FUELS.get(0), "carTransmission", byId(TRANSMISSIONS, transmission),
                "insuranceCompany", INSURANCE.get(0), "carFeatures", a(FEATURES.subList(0, 4)),
                "carSpecialFeatures", a(SPECIAL.subList(0, 1)), "carPhotos", photos,
                "carLocation", o("carID", id, "cep", cep[0], "street", cep[1], "number", "100", "complement", "",
                        "district", cep[2], "city", cep[3], "state", cep[4], "position", CEPS.get(cep[0]).get("_position")),
                "bookingPackage", category == null ? null : o("type", "WEEKLY", "price", monthly, "mileageLimit", 3000, "category", category),
                "carRental", false, "chassi", "9BW" + plate + "0000000", "renavam", "0" + digits(plate) + "1234567",
                "fipeCode", fipe, "odometer", "45000", "seats", seats, "price", price, "dynamicPrice", false, "mileageLimit", 300,
                "deductible", 2500, "thirdPartyDeductible", 1500,
                "description", brand + " " + model + " bem conservado, revisões em dia.", "_rideshare", !"SUV".equals(type)));
    }
}
