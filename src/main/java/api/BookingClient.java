/*
 * Wraps the booking web service. Each instance holds a Retrofit service bound to one endpoint with
 * ten-second timeouts, and its methods turn raw responses into booleans, counts, lists or a
 * BookingResult. readBody reads a raw body into a string and parse decodes it, turning any
 * malformed body into null and so into a failure. All instances share two static flags: loggedIn,
 * written only by checkLogin, and disabled. Once disable() sets disabled, the login, course, cart
 * and friend methods return false, zero or empty lists without any network call.
 */
package api;

import android.util.Log;

import app.booking.Booking;
import app.booking.Course;
import app.booking.CourseSession;
import app.booking.Friend;
import app.booking.Slot;

import fr.ellarel.android.ellarel.ws.Client2GTService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.client.Response;

import com.squareup.okhttp.OkHttpClient;

public class BookingClient {

    private final Client2GTService service;

    private static boolean loggedIn;

    private static final List<CourseSession> cachedLessons = new ArrayList<>();

    private static boolean disabled;

    /**
     * Result of bookCourse; message carries the server's reason text only when one was sent, and
     * is null otherwise, including on success.
     */
    public static class BookingResult {
        public boolean success;
        public String message;

        public BookingResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }

    public BookingClient(String endpoint) {
        service = createService(endpoint);
    }

    private Client2GTService createService(String endpoint) {
        OkHttpClient httpConfig = new OkHttpClient();
        httpConfig.setConnectTimeout(10, TimeUnit.SECONDS);
        httpConfig.setReadTimeout(10, TimeUnit.SECONDS);

        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(new OkClient(httpConfig))
                .setLogLevel(RestAdapter.LogLevel.HEADERS)
                .build()
                .create(Client2GTService.class);
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void disable() {
        disabled = true;
    }

    /**
     * Only a JSON object whose "raison" field prints as 1 counts as success; Gson prints a number
     * 1 as "1" but a string "1" with quotes, so only the numeric form matches.
     */
    private boolean isSuccessResponse(Response response) {
        String jsonString = readBody(response);
        JsonObject jsonResponse = parse(jsonString, JsonObject.class);

        if (jsonResponse != null) {
            if (jsonResponse.has("raison")) {
                if (jsonResponse.get("raison").toString().equals("1")) {
                    // Success
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A body that is not JSON of the given type gives null, so callers count it as a failure.
     */
    private static <T> T parse(String body, Class<T> type) {
        try {
            return new Gson().fromJson(body, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Joins lines with no separator, which keeps JSON intact; on an IOException the stack trace is
     * printed and whatever was read so far is returned.
     */
    private String readBody(Response response) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
            String line = null;
            try {
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public boolean checkLogin(String username, String password) {
        if (disabled) return false;

        Response response = service.checkLogin(username, password);
        String body = readBody(response);
        // The body must be a bare integer: "1" logs in, "0" does not, and non-numeric text parses
        // to null and also fails.
        Integer statusResponse = parse(body, Integer.class);
        boolean loggedIn = statusResponse != null && statusResponse == 1;
        // Written on every check that is not short-circuited by disabled, so a failed check clears
        // an earlier successful login for all instances.
        BookingClient.loggedIn = loggedIn;
        return loggedIn;
    }

    public List<Slot> getCourseSlots(String userId, Course course, Date date) {
        if (disabled) return new ArrayList<>();

        // The same yyyyMMdd day string is sent as both start and end, so the query covers exactly
        // that one day in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateString = dateFormat.format(date);

        return service.getCourseSlots(userId, course.getCourseId(), dateString, dateString);
    }

    public int countAvailableCarts(Date date) {
        if (disabled) return 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateString = dateFormat.format(date);
        Response response = service.getAvailableCarts(dateString);
        String body = readBody(response);
        Integer statusResponse = parse(body, Integer.class);
        // An unparsable or null result is reported as zero carts.
        return statusResponse != null ? statusResponse : 0;
    }

    public BookingResult bookCourse(String userId, String courseId, Slot slot, String partnerId, boolean withCart) {
        if (disabled) {
            return new BookingResult(false, null);
        }

        // The cart flag is sent as 1 or 0.
        Response response = service.bookCourse(userId, courseId, slot.getSlotId(), partnerId, withCart ? 1 : 0);
        String jsonString = readBody(response);
        JsonObject jsonResponse = parse(jsonString, JsonObject.class);

        // Checked in this order: a booking_id means success even if a reason is also present, and
        // a reason alone gives a failure carrying that text.
        if (jsonResponse == null) {
            return new BookingResult(false, null);
        } else if (jsonResponse.has("booking_id")) {
            return new BookingResult(true, null);
        } else if (jsonResponse.has("reason")) {
            return new BookingResult(false, jsonResponse.get("reason").getAsString());
        } else {
            Log.i("Fairway", "Booking error. Reason: " + jsonResponse.toString());
            // No reason found => error
            return new BookingResult(false, null);
        }
    }

    public boolean cancelCourseBooking(String userId, String bookingId) {
        if (disabled) return false;

        // The response is ignored, so true means only that the call returned without throwing.
        service.cancelCourseBooking(userId, bookingId);

        return true;
    }

    public List<Booking> getCourseBookings(String userId) {
        if (disabled) return new ArrayList<>();

        return service.getCourseBookings(userId);
    }

    public List<CourseSession> getLessonSlots(String userId) {

        return service.getLessonSlots(userId);
    }

    public List<Friend> getFriends(String userId) {
        if (disabled) return new ArrayList<>();

        return service.getFriends(userId);
    }

    public boolean bookLesson(String userId, CourseSession courseSession) {
        // The session's course id identifies the lesson, and isSuccessResponse decides the result.
        Response response = service.bookLesson(userId, courseSession.getCourseId());

        return isSuccessResponse(response);
    }

    public boolean cancelLessonBooking(String userId, CourseSession courseSession) {
        Response response = service.cancelLessonBooking(userId, courseSession.getCourseId());

        return isSuccessResponse(response);
    }

}
