// Stand-in for the club's booking server (Client2GTService), which cannot be had: the ten
// endpoints the app calls, working on members, courses, tee times, carts, lessons and bookings
// loaded from a data file (data/club.json by default; a run may give another).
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
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClubServer extends HttpStandIn {
    static final int NOT_OPEN = -1;
    static final int LIMIT_REACHED = -2;
    private static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final JsonObject data;
    private final List<Booking> bookings = new ArrayList<>();
    private final Map<String, List<String>> lessonPlayers = new LinkedHashMap<>();
    private int nextBookingId = 1;

    static final class Booking {
        final String id, booker, player, round;
        final LocalDateTime start;
        final boolean cart;

        Booking(String id, String booker, String player, String round, LocalDateTime start, boolean cart) {
            this.id = id;
            this.booker = booker;
            this.player = player;
            this.round = round;
            this.start = start;
            this.cart = cart;
        }
    }

    public ClubServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement lesson : data.getAsJsonArray("lessons"))
            lessonPlayers.put(str(lesson, "id"), new ArrayList<>());
    }

    /** Books a tee time straight into the server's state, as another member's app would. */
    public synchronized String book(String booker, String player, String round, String slotId, boolean cart) {
        Object answer = bookSlot(booker, player, round, slotId, cart);
        return answer instanceof String ? (String) answer : null;
    }

    @Override
    synchronized void handle(HttpExchange exchange, String path, Map<String, String> p) throws IOException {
        switch (path) {
            case "/login.php": {
                JsonObject member = member(p.get("id"));
                send(exchange, 200, "application/json", (member != null && str(member, "name").equalsIgnoreCase(p.get("name")) ? "1" : "0").getBytes());
                break;
            }
            case "/friends.php": {
                JsonArray friends = new JsonArray();
                JsonObject member = member(p.get("id"));
                if (member != null)
                    for (JsonElement uid : member.getAsJsonArray("friends"))
                        friends.add(player(uid.getAsString()));
                json(exchange, 200, friends);
                break;
            }
            case "/slots.php":
                json(exchange, 200, slots(p.get("id_player"), p.get("course_id"), LocalDate.parse(p.get("startdate"), DAY)));
                break;
            case "/buggies.php":
                send(exchange, 200, "application/json", String.valueOf(cartsLeft(LocalDate.parse(p.get("startdate"), DAY))).getBytes());
                break;
            case "/book.php": {
                Object answer = bookSlot(p.get("id_booker"), p.get("user_id"), p.get("course_id"), p.get("start_date"), "1".equals(p.get("buggy")));
                JsonObject body = new JsonObject();
                if (answer instanceof String) body.addProperty("booking_id", (String) answer);
                else body.addProperty("reason", ((StringBuilder) answer).toString());
                json(exchange, 200, body);
                break;
            }
            case "/cancel.php": {
                boolean removed = bookings.removeIf(b -> b.id.equals(p.get("booking_id"))
                        && (b.player.equalsIgnoreCase(p.get("id_client")) || b.booker.equalsIgnoreCase(p.get("id_client"))));
                json(exchange, 200, raison(removed));
                break;
            }
            case "/teetimes.php": {
                JsonArray list = new JsonArray();
                for (Booking b : bookings) {
                    if (!b.player.equalsIgnoreCase(p.get("player_id"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", b.id);
                    o.addProperty("user_id", b.player);
                    o.addProperty("date", b.start.toLocalDate().toString());
                    o.addProperty("time", b.start.toLocalTime().toString());
                    o.addProperty("course", str(courseOfRound(b.round), "name"));
                    list.add(o);
                }
                json(exchange, 200, list);
                break;
            }
            case "/cours-liste.php":
                json(exchange, 200, lessons(p.get("id_utilisateur")));
                break;
            case "/cours-inscription.php": {
                List<String> players = lessonPlayers.get(p.get("id_cours"));
                boolean ok = players != null && member(p.get("id_utilisateur")) != null && !players.contains(p.get("id_utilisateur"))
                        && players.size() < lesson(p.get("id_cours")).get("places").getAsInt();
                if (ok) players.add(p.get("id_utilisateur"));
                json(exchange, 200, raison(ok));
                break;
            }
            case "/cours-desinscription.php": {
                List<String> players = lessonPlayers.get(p.get("id_cours"));
                json(exchange, 200, raison(players != null && players.remove(p.get("id_utilisateur"))));
                break;
            }
            default:
                send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private JsonArray slots(String playerId, String courseId, LocalDate day) {
        JsonArray slots = new JsonArray();
        JsonObject course = course(courseId);
        int offset = (int) (day.toEpochDay() - LocalDate.now().toEpochDay());
        if (course == null || contains(course.getAsJsonArray("closedInDays"), offset)) return slots;
        int places = data.get("places").getAsInt();
        long held = bookings.stream().filter(b -> b.player.equalsIgnoreCase(playerId) && !b.start.isBefore(LocalDateTime.now())).count();
        LocalTime close = LocalTime.parse(str(course, "close"));
        for (LocalTime t = LocalTime.parse(str(course, "open")); !t.isAfter(close); t = t.plusMinutes(course.get("interval").getAsInt())) {
            LocalDateTime start = day.atTime(t);
            JsonArray players = new JsonArray();
            for (Booking b : bookings)
                if (b.start.equals(start) && courseOfRound(b.round) == course) players.add(player(b.player));
            int available = places - players.size();
            boolean mine = false;
            for (JsonElement pl : players) mine |= str(pl, "uid").equalsIgnoreCase(playerId);
            if (start.isBefore(LocalDateTime.now()) || offset > data.get("horizonDays").getAsInt()) available = NOT_OPEN;
            else if (available > 0 && !mine && held >= data.get("maxBookings").getAsInt()) available = LIMIT_REACHED;
            JsonObject slot = new JsonObject();
            slot.addProperty("slot_id", start.format(SLOT));
            slot.addProperty("date", start.format(SLOT));
            slot.addProperty("available", available);
            slot.add("players", players);
            slots.add(slot);
        }
        return slots;
    }

    /** The new booking's id, or the reason it is refused. */
    private Object bookSlot(String booker, String player, String round, String slotId, boolean cart) {
        JsonObject course = courseOfRound(round);
        LocalDateTime start;
        try {
            start = LocalDateTime.parse(slotId, SLOT);
        } catch (RuntimeException e) {
            return new StringBuilder("Créneau inconnu");
        }
        if (course == null || member(player) == null || member(booker) == null) return new StringBuilder("Réservation impossible");
        JsonArray slots = slots(player, str(course, "id"), start.toLocalDate());
        JsonObject slot = null;
        for (JsonElement s : slots) if (str(s, "slot_id").equals(slotId)) slot = s.getAsJsonObject();
        if (slot == null) return new StringBuilder("Créneau inconnu");
        for (JsonElement pl : slot.getAsJsonArray("players"))
            if (str(pl, "uid").equalsIgnoreCase(player)) return new StringBuilder("Déjà inscrit sur ce créneau");
        int available = slot.get("available").getAsInt();
        if (available == NOT_OPEN) return new StringBuilder("Créneau non ouvert à la réservation");
        if (available == LIMIT_REACHED) return new StringBuilder("Limite de réservations atteinte");
        if (available == 0) return new StringBuilder("Créneau complet");
        if (cart && cartsLeft(start.toLocalDate()) <= 0) return new StringBuilder("Plus de voiturette disponible");
        String id = "B" + nextBookingId++;
        bookings.add(new Booking(id, booker, player, round, start, cart));
        return id;
    }

    private int cartsLeft(LocalDate day) {
        return data.get("carts").getAsInt() - (int) bookings.stream().filter(b -> b.cart && b.start.toLocalDate().equals(day)).count();
    }

    private JsonArray lessons(String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement l : data.getAsJsonArray("lessons")) {
            List<String> players = lessonPlayers.get(str(l, "id"));
            JsonObject o = new JsonObject();
            o.addProperty("id_cours", str(l, "id"));
            o.addProperty("date_cours", LocalDate.now().plusDays(l.getAsJsonObject().get("inDays").getAsInt()).toString());
            o.addProperty("heure_debut", str(l, "start"));
            o.addProperty("heure_fin", str(l, "end"));
            o.addProperty("intitule", str(l, "title"));
            o.addProperty("encadrant", str(l, "teacher"));
            o.addProperty("etat", players.contains(userId) ? 1 : players.size() < l.getAsJsonObject().get("places").getAsInt() ? 0 : 2);
            list.add(o);
        }
        return list;
    }

    private JsonObject player(String uid) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        JsonObject member = member(uid);
        o.addProperty("name", member == null ? uid : str(member, "displayName"));
        return o;
    }

    private JsonObject member(String id) {
        return find("members", "id", id);
    }

    private JsonObject course(String id) {
        return find("courses", "id", id);
    }

    private JsonObject lesson(String id) {
        return find("lessons", "id", id);
    }

    private JsonObject courseOfRound(String round) {
        for (JsonElement c : data.getAsJsonArray("courses"))
            for (JsonElement r : c.getAsJsonObject().getAsJsonArray("rounds"))
                if (r.getAsString().equals(round)) return c.getAsJsonObject();
        return null;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list))
            if (str(e, key).equalsIgnoreCase(value)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject raison(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("raison", ok ? 1 : 0);
        return o;
    }

    private static boolean contains(JsonArray array, int value) {
        if (array != null) for (JsonElement e : array) if (e.getAsInt() == value) return true;
        return false;
    }

    private static String str(JsonElement object, String key) {
        JsonElement e = object.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
