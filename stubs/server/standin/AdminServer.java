// Stand-in for the vendor's admin server (ClientEllarelService), which cannot be had: the club's
// access rights (its payment check), the weather forecast from a data file (data/admin.json),
// device and competition registrations, and the files the app loads under its base URL.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdminServer extends HttpStandIn {
    private final JsonObject clubs;
    private final Path files;
    private final Map<String, String> paidAccess = new HashMap<>();
    private final Map<String, Set<String>> devices = new HashMap<>();
    private final Map<String, List<Map<String, String>>> registrations = new HashMap<>();

    public AdminServer(Path dataFile, Path files) throws IOException {
        clubs = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        this.files = files;
        for (String club : clubs.keySet()) {
            devices.put(club, new LinkedHashSet<>());
            registrations.put(club, new ArrayList<>());
        }
    }

    /**
     * Marks the club paid, with the access rights (JSON) /ws/info answers from then on. Unpaid clubs
     * get HTTP 402. Only test code calls this.
     */
    public synchronized void setPaid(String club, String accessRightsJson) {
        paidAccess.put(club, accessRightsJson);
    }

    public synchronized Set<String> devices(String club) {
        return new LinkedHashSet<>(devices.get(club));
    }

    public synchronized List<Map<String, String>> competitionRegistrations(String club) {
        return new ArrayList<>(registrations.get(club));
    }

    @Override
    synchronized void handle(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        String[] part = path.substring(1).split("/");
        if (part[0].equals("files") && part.length == 2 && Files.isRegularFile(files.resolve(part[1]))) {
            send(exchange, 200, "image/png", Files.readAllBytes(files.resolve(part[1])));
            return;
        }
        String club = part.length >= 3 && part[0].equals("ws") ? part[part.length - 1] : null;
        if (part.length == 6 && part[1].equals("device")) club = part[3];
        if (club == null || !clubs.has(club)) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else if (path.startsWith("/ws/info/")) {
            if (paidAccess.containsKey(club)) send(exchange, 200, "application/json", paidAccess.get(club).getBytes("UTF-8"));
            else send(exchange, 402, "text/plain", "Payment required".getBytes());
        } else if (path.startsWith("/ws/weather/forecast/v2/")) {
            json(exchange, 200, forecast(clubs.getAsJsonObject(club).getAsJsonObject("forecast")));
        } else if (path.startsWith("/ws/device/register/")) {
            devices.get(club).add(part[5]);
            send(exchange, 200, "application/json", "{}".getBytes());
        } else if (path.startsWith("/ws/device/unregister/")) {
            devices.get(club).remove(part[5]);
            send(exchange, 200, "application/json", "{}".getBytes());
        } else if (path.startsWith("/ws/competition/register/") && "POST".equals(exchange.getRequestMethod())) {
            registrations.get(club).add(params);
            send(exchange, 200, "application/json", "{}".getBytes());
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** The data file's forecast, its days counted from today turned into dates. */
    private static JsonObject forecast(JsonObject source) {
        JsonObject forecast = new JsonObject();
        forecast.add("location", source.get("location"));
        JsonArray days = new JsonArray();
        for (JsonElement d : source.getAsJsonArray("days")) {
            JsonObject day = d.getAsJsonObject().deepCopy();
            day.addProperty("date", LocalDate.now().plusDays(day.remove("inDays").getAsInt()).toString());
            days.add(day);
        }
        forecast.add("days", days);
        return forecast;
    }
}
