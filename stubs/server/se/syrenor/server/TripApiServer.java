/*
 * Stands in for the trip API server (https://tripapi.example/v2/{country}/): a small HTTP server
 * on 127.0.0.1 at a free port that answers every ApolloService and ApolloServiceSync call from a
 * JSON data file, computing each answer from the request, and serves the files its data names.
 * Point the app at it with System.setProperty("itinerary.api.url", server.getBaseUrl()).
 *
 * Data file (one JSON object; the values are in the shapes of the se.syrenor.dto classes):
 *   destinations    [Destination]   top level, each with its subDestinations
 *   details         {destinationId: Details}
 *   hotels          {destinationId: [Hotel]}
 *   climates        {destinationId: Climate}      weather answers the nearest destination's
 *   bookings        [Trip]           keyed by bookingReference; a passenger's lastName is the password
 *   contact         {"phone", "email", "website"}
 *   messages        [Message]
 *   pointsOfInterest {destinationId: [PointOfInterest]}
 *   excursions      {destinationId: [Excursion]}
 *   hotelActivities {destinationId: HotelActivityList}
 * "{base}" in any string becomes this server's root (http://127.0.0.1:port), so URLs such as
 * "{base}/files/images/x.png" are served from the files directory.
 */
package se.syrenor.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * No executor is set on the server, so the JDK runs every exchange one at a time on the server's
 * own thread; requests only read the parsed data, and excursionsBetween works on copies, so one
 * request never changes what the next one sees.
 */
public final class TripApiServer {
    private final JsonObject data;
    private final File filesDir;
    private final HttpServer server;

    private TripApiServer(JsonObject data, File filesDir) throws IOException {
        this.data = data;
        this.filesDir = filesDir;
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default;
        // binding the loopback address keeps the server off other interfaces.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One context at "/" takes every path, and handle does all routing itself.
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the data file; its files are served from the "files" directory beside it. */
    public static TripApiServer start(File dataFile) throws IOException {
        // The stream is closed once parsing ends; a top level that is not a JSON object makes
        // getAsJsonObject throw before any server is created.
        try (InputStream in = new FileInputStream(dataFile)) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject();
            // The absolute file is taken first so that a bare name such as "data.json" still has a
            // parent directory for "files".
            return new TripApiServer(data, new File(dataFile.getAbsoluteFile().getParentFile(), "files"));
        }
    }

    /** The root to set as the app's "itinerary.api.url", e.g. http://127.0.0.1:40123/v2/ */
    public String getBaseUrl() {
        // Built from the bound port each time, so it is only meaningful while the server runs.
        return root() + "/v2/";
    }

    public void stop() {
        // A delay of 0 stops at once without waiting for exchanges in progress.
        server.stop(0);
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // File requests skip the JSON routing and its 400 handling.
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            // /v2/{country}/{call...}
            String[] p = path.replaceFirst("^/v2/[^/]+/", "").split("/");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String id = p.length > 1 ? p[1] : null;
            if (p[0].equals("bookings") && p.length == 2) {
                booking(exchange, id);
            } else if (p[0].equals("destinations") && p.length == 1) {
                answer(exchange, 200, object("destinations", data.get("destinations")));
            } else if (p[0].equals("destinations") && findDestination(data.getAsJsonArray("destinations"), id) == null) {
                answer(exchange, 404, null);
            } else if (p[0].equals("destinations") && p.length == 2) {
                answer(exchange, 200, object("data", findDestination(data.getAsJsonArray("destinations"), id)));
            } else if (p[0].equals("destinations") && p[2].equals("details")) {
                JsonElement details = get("details", id);
                // Details alone give 404 when absent; hotels, poi and excursions below answer 200
                // with an empty list, because list returns an empty array for a missing key.
                answer(exchange, details == null ? 404 : 200, object("data", details));
            } else if (p[0].equals("destinations") && p[2].equals("hotels")) {
                answer(exchange, 200, object("hotels", list("hotels", id)));
            } else if (p[0].equals("destinations") && p[2].equals("poi")) {
                answer(exchange, 200, object("data", object("pointsOfInterest", list("pointsOfInterest", id))));
            } else if (p[0].equals("destinations") && p[2].equals("excursions")) {
                answer(exchange, 200, object("excursions",
                        excursionsBetween(list("excursions", id), query.get("from"), query.get("to"))));
            } else if (p[0].equals("weather")) {
                // A missing lat or lon gives parseDouble a null and a non-number fails to parse;
                // both throw runtime exceptions, which the catch below turns into 400.
                weather(exchange, Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
            } else if (p[0].equals("contact")) {
                answer(exchange, 200, object("data", data.get("contact")));
            } else if (p[0].equals("messages")) {
                answer(exchange, 200, object("data", data.get("messages")));
            } else if (p[0].equals("hotelactivities") && get("hotelActivities", id) != null) {
                answer(exchange, 200, object("data", get("hotelActivities", id)));
            } else {
                answer(exchange, 404, null);
            }
        } catch (RuntimeException e) {
            // Every runtime failure, from a malformed request or a data file of the wrong shape,
            // ends here as an empty 400.
            answer(exchange, 400, null);
        }
    }

    /** The trip of a booking reference, if the Basic credential ":lastName" names one of its passengers. */
    private void booking(HttpExchange exchange, String reference) throws IOException {
        for (JsonElement element : data.getAsJsonArray("bookings")) {
            JsonObject trip = element.getAsJsonObject();
            // normalize strips whitespace and uppercases, so a request for "ab 12c" finds "AB12C".
            if (!normalize(trip.get("bookingReference").getAsString()).equals(normalize(reference))) {
                continue;
            }
            // Only the first booking whose reference matches is tried; it ends the request with
            // 200 or 401 and later bookings with the same reference are never checked.
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String lastName = null;
            if (auth != null && auth.startsWith("Basic ")) {
                // The six characters of "Basic " are skipped before decoding; text that is not
                // Base64 throws and ends as 400.
                String credential = new String(Base64.getDecoder().decode(auth.substring(6).trim()),
                        StandardCharsets.UTF_8);
                // Takes what follows the first colon, so "anyone:Smith" and ":Smith" both give
                // "Smith"; without a colon indexOf is -1 and the whole credential is used.
                lastName = credential.substring(credential.indexOf(':') + 1).trim();
            }
            for (JsonElement passenger : trip.getAsJsonArray("passengers")) {
                // equalsIgnoreCase(null) is false, so a request with no Basic header gets 401.
                if (passenger.getAsJsonObject().get("lastName").getAsString().equalsIgnoreCase(lastName)) {
                    answer(exchange, 200, object("data", trip));
                    return;
                }
            }
            answer(exchange, 401, null);
            return;
        }
        answer(exchange, 404, null);
    }

    /** The climate of the destination nearest to the position, among those with a climate. */
    private void weather(HttpExchange exchange, double lat, double lon) throws IOException {
        JsonElement nearest = null;
        double best = Double.MAX_VALUE;
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("climates").entrySet()) {
            JsonObject destination = findDestination(data.getAsJsonArray("destinations"), entry.getKey());
            // Climate keys that name no destination are skipped.
            if (destination == null) continue;
            double dLat = destination.get("lat").getAsDouble() - lat;
            // Longitude differences are scaled by the cosine of the request's latitude, so at
            // latitude 60 ten degrees of longitude count like five of latitude.
            double dLon = (destination.get("lon").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            // Strict less-than keeps the first of equally near destinations in the climates
            // object's order.
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = entry.getValue();
            }
        }
        answer(exchange, nearest == null ? 404 : 200, object("data", nearest));
    }

    /**
     * With a range, only the excursions with a date whose day lies from the day of {@code from} to
     * the day of {@code to}, each with only those dates.
     */
    private static JsonArray excursionsBetween(JsonArray excursions, String from, String to) {
        // If either bound is missing, all excursions come back unfiltered.
        if (from == null || to == null) return excursions;
        // Only the first ten characters, the yyyy-MM-dd day, are kept; a shorter value throws and
        // the request gets 400.
        String first = from.substring(0, 10);
        String last = to.substring(0, 10);
        JsonArray kept = new JsonArray();
        for (JsonElement element : excursions) {
            // The copy keeps the replaced date list out of the shared data.
            JsonObject excursion = element.getAsJsonObject().deepCopy();
            JsonArray dates = new JsonArray();
            if (excursion.has("excursionDates")) {
                for (JsonElement date : excursion.getAsJsonArray("excursionDates")) {
                    String day = date.getAsJsonObject().get("startDateTime").getAsString().substring(0, 10);
                    // These fixed-width day strings sort like the days themselves, so string
                    // comparison works here; both ends of the range are included.
                    if (day.compareTo(first) >= 0 && day.compareTo(last) <= 0) dates.add(date);
                }
            }
            // An excursion with no date in range is left out entirely.
            if (dates.size() > 0) {
                excursion.add("excursionDates", dates);
                kept.add(excursion);
            }
        }
        return kept;
    }

    /**
     * Searches depth first, each destination before its sub-destinations, and returns the first
     * match in file order; a missing subDestinations array comes back as null and ends that
     * branch.
     */
    private static JsonObject findDestination(JsonArray destinations, String id) {
        if (destinations == null || id == null) return null;
        for (JsonElement element : destinations) {
            JsonObject destination = element.getAsJsonObject();
            if (destination.get("id").getAsString().equals(id)) return destination;
            JsonObject found = findDestination(destination.getAsJsonArray("subDestinations"), id);
            if (found != null) return found;
        }
        return null;
    }

    private JsonElement get(String section, String key) {
        JsonObject object = data.getAsJsonObject(section);
        // A missing section or a null key gives null; a section that is not a JSON object makes
        // getAsJsonObject throw.
        return object == null || key == null ? null : object.get(key);
    }

    private JsonArray list(String section, String key) {
        JsonElement list = get(section, key);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        // JsonObject.add stores a null value as JsonNull.
        object.add(key, value);
        return object;
    }

    private static String normalize(String reference) {
        return reference == null ? "" : reference.replaceAll("\\s", "").toUpperCase();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 drops pairs with no '=' or an empty name; a repeated name keeps its last
            // value.
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private void answer(HttpExchange exchange, int status, JsonObject body) throws IOException {
        // The "{base}" swap runs on the serialized text, so it reaches every string in the body,
        // however deeply nested.
        byte[] bytes = body == null ? new byte[0]
                : new Gson().toJson(body).replace("{base}", root()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        send(exchange, status, bytes);
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(filesDir, name);
        // Names containing ".." are refused, as are missing files and directories.
        if (name.contains("..") || !file.isFile()) {
            send(exchange, 404, new byte[0]);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        send(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        // HttpExchange takes -1 as "no body" and 0 as a chunked body of unknown length, so an
        // empty answer must send -1; closing the stream then ends the exchange.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
