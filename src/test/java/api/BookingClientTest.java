/*
 * Exercises BookingClient and BackendApi against local HTTP servers that StandIns starts before
 * each test and stops after it. Slot, booking and lesson calls go to the club server at the app
 * club's base URL. Most tests change that server's state through the client and then read it back.
 * The login flag is static, so it is shared by every BookingClient instance, including one that
 * points at a server replying with unparsable bodies. The admin test reaches BackendApi through
 * static calls and checks the results against what servers.admin recorded.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.booking.AccessRights;
import app.booking.Booking;
import app.booking.Club;
import app.booking.CourseSession;
import app.booking.Forecast;
import app.booking.Slot;
import app.ellarel.ui.DateUtils;
import fr.ellarel.android.ellarel.activity.StandIns;
import fr.ellarel.android.ellarel.helper.EllarelApp;
import retrofit.RetrofitError;

@RunWith(RobolectricTestRunner.class)
public class BookingClientTest {
    private StandIns servers;
    private Club club;
    private BookingClient client;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed here, while AppLauncher passes the port of the club's URL.
        servers = new StandIns(0);
        club = EllarelApp.from(RuntimeEnvironment.getApplication()).getClub();
        client = new BookingClient(club.getBaseUrl());
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /**
     * Maps course id "1" to the club's first course and any other id to the second. So both "2"
     * and "3" read course index 1. Slots are listed for member 1001 on the given day offset, and
     * the first slot matching the time is returned.
     */
    private Slot slotAt(String courseId, int day, String time) {
        for (Slot slot : client.getCourseSlots("1001", club.getCourses().get(courseId.equals("1") ? 0 : 1), DateUtils.daysFromToday(day)))
            if (slot.matchesTime(time)) return slot;
        throw new AssertionError("no slot at " + time);
    }

    @Test
    public void loginChecksTheMemberAndItsName() {
        // A correct surname logs in and a wrong one logs out again. The flag is read statically,
        // so the failed attempt must clear the state that the successful one set.
        assertTrue(client.checkLogin("1001", "Dupont"));
        assertTrue(BookingClient.isLoggedIn());
        assertFalse(client.checkLogin("1001", "martin"));
        assertFalse(BookingClient.isLoggedIn());
    }

    @Test
    public void slotsShowPlayersAndPlacesAndBookingChangesThem() {
        // The first course has 23 slots tomorrow, and the first of them still has all 4 places
        // free.
        List<Slot> slots = client.getCourseSlots("1001", club.getCourses().get(0), DateUtils.daysFromToday(1));
        assertEquals(23, slots.size());
        assertEquals(4, slots.get(0).getAvailable());

        // Member 1001 books the 09:00 slot for member 1002 on round "2" with a cart. The slot is
        // fetched again afterwards because the earlier Slot object does not show the change.
        BookingClient.BookingResult ok = client.bookCourse("1001", "2", slotAt("1", 1, "09:00"), "1002", true);
        assertTrue(ok.success);
        Slot booked = slotAt("1", 1, "09:00");
        // One player taken leaves 3 places, and the slot's title now shows the booked player's
        // name. One cart used leaves 1 for that day.
        assertEquals(3, booked.getAvailable());
        assertTrue(booked.isBookedBy("1002"));
        assertEquals("Claire Martin", booked.getTitle());
        assertEquals(1, client.countAvailableCarts(DateUtils.daysFromToday(1)));

        // A second booking of the same player on that slot is refused, and the server's reason is
        // kept in message.
        BookingClient.BookingResult again = client.bookCourse("1001", "2", booked, "1002", false);
        assertFalse(again.success);
        assertEquals("Déjà inscrit sur ce créneau", again.message);
    }

    @Test
    public void slotCodesForClosedPastAndFarDays() {
        // Day 3 yields no slots at all for the first course. A day too far ahead, or one already
        // past, gives slots whose available count is the NOT_OPEN code instead of a place count.
        assertEquals(0, client.getCourseSlots("1001", club.getCourses().get(0), DateUtils.daysFromToday(3)).size());
        List<Slot> far = client.getCourseSlots("1001", club.getCourses().get(1), DateUtils.daysFromToday(6));
        assertEquals(adapter.SlotAdapter.NOT_OPEN, far.get(0).getAvailable());
        List<Slot> yesterday = client.getCourseSlots("1001", club.getCourses().get(1), DateUtils.daysFromToday(-1));
        assertEquals(adapter.SlotAdapter.NOT_OPEN, yesterday.get(0).getAvailable());
    }

    @Test
    public void bookingsAreListedAndCancelled() {
        // Both bookings fall on day 2. The 10:00 one on the first course comes first in the list.
        client.bookCourse("1001", "1", slotAt("1", 2, "10:00"), "1001", false);
        client.bookCourse("1001", "3", slotAt("3", 2, "11:00"), "1001", false);
        List<Booking> bookings = client.getCourseBookings("1001");
        assertEquals(2, bookings.size());
        Booking first = bookings.get(0);
        assertEquals("Grand parcours", first.getCourse());
        // Only the booking's date and hour:minute are compared. The seconds of the booking date
        // are ignored.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(DateUtils.daysFromToday(2)) + " 10:00",
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(first.getDate()));

        assertTrue(client.cancelCourseBooking("1001", first.getId()));
        assertEquals(1, client.getCourseBookings("1001").size());
        // getFriends returns three friends for member 1001 after the cancellation.
        assertEquals(3, client.getFriends("1001").size());
    }

    @Test
    public void lessonsAreBookedAndCancelled() {
        CourseSession lesson = client.getLessonSlots("1001").get(1);
        // The lesson's state is 0 while it is free. After member 1001 books it, 1001 reads 1 and
        // member 1002 reads 2 for the same lesson, and 1002 cannot book it. A second cancellation
        // by 1001 fails because nothing is left to cancel.
        assertEquals(0, lesson.getState());
        assertTrue(client.bookLesson("1001", lesson));
        assertEquals(1, client.getLessonSlots("1001").get(1).getState());
        assertEquals(2, client.getLessonSlots("1002").get(1).getState());
        assertFalse(client.bookLesson("1002", lesson));
        assertTrue(client.cancelLessonBooking("1001", lesson));
        assertFalse(client.cancelLessonBooking("1001", lesson));
    }

    @Test
    public void aParcelledClubKeepsItsExtraDayAfterItsHour() {
        TimeZone zone = TimeZone.getDefault();
        // Chooses a GMT offset that puts the local clock at 20:00. For example, with utcHour 5,
        // (20 - 5 + 36) % 24 - 12 is -9, and 05:00 UTC in GMT-9 is 20:00. Adding 36 keeps the
        // dividend positive for any hour from 0 to 23, so the offset stays within -12 to +11.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // a zone where it is now 20:00, past the club's 18:00
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (20 - utcHour + 36) % 24 - 12)));
        Parcel parcel = Parcel.obtain();
        try {
            // The club is written and read back through a Parcel. The expected 6 is read from the
            // copy after the late-hour time zone is set.
            club.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            assertEquals(6, Club.CREATOR.createFromParcel(parcel).getEffectiveMaxDaysAhead());
        } finally {
            // Recycling the parcel and restoring the default zone in finally keeps a failed
            // assertion from changing the zone for later tests.
            parcel.recycle();
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void unparsedBodiesCountAsFailures() throws Exception {
        // Every path on this loopback server answers 200 with an HTML body, so each client call
        // succeeds at the HTTP level but its body cannot be parsed.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", exchange -> {
            byte[] body = "<html>erreur</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        broken.start();
        try {
            BookingClient bad = new BookingClient("http://127.0.0.1:" + broken.getAddress().getPort() + "/");
            // Whatever state this login on the working server leaves, the failed parse on the
            // other server must leave isLoggedIn false.
            client.checkLogin("1001", "dupont");
            assertFalse(bad.checkLogin("1001", "dupont"));
            assertFalse(BookingClient.isLoggedIn());
            // The slot and lesson are read through the working client, because the other client
            // cannot list them. A parse failure gives no success, a null message, a false lesson
            // booking and 0 carts.
            BookingClient.BookingResult result = bad.bookCourse("1001", "1", slotAt("1", 1, "12:00"), "1001", false);
            assertFalse(result.success);
            assertNull(result.message);
            assertFalse(bad.bookLesson("1001", client.getLessonSlots("1001").get(0)));
            assertEquals(0, bad.countAvailableCarts(new Date()));
        } finally {
            // stop(0) shuts the server without waiting for open exchanges.
            broken.stop(0);
        }
    }

    @Test
    public void adminServiceAnswersInfoForecastAndRegistrations() throws Exception {
        try {
            // Until the club is marked paid, fetchInfo fails with HTTP 402, which RetrofitError
            // carries in its response.
            BackendApi.fetchInfo("ellarel");
            throw new AssertionError("an unpaid club has no info");
        } catch (RetrofitError e) {
            assertEquals(402, e.getResponse().getStatus());
        }
        servers.admin.setPaid("ellarel", StandIns.PAID_ALL);
        AccessRights rights = BackendApi.fetchInfo("ellarel");
        assertTrue(rights.hasStaffAccess());
        assertEquals("Coupe d'hiver", rights.getCompetitions().get(0).getName());

        Forecast forecast = BackendApi.fetchWeatherForecast("ellarel");
        assertEquals(4, forecast.getDays().size());
        // The forecast's first day is today, checked with isSameDay so the time of day does not
        // matter.
        assertTrue(DateUtils.isSameDay(new Date(), forecast.getDays().get(0).getDate()));

        assertEquals(200, BackendApi.register(RuntimeEnvironment.getApplication(), "ellarel", "tok1").getStatus());
        // Registering a device for an unknown club returns null instead of a response.
        // Unregistering the known club's token empties its recorded devices.
        assertNull(BackendApi.register(RuntimeEnvironment.getApplication(), "inconnu", "tok1"));
        BackendApi.unregister("ellarel", "tok1");
        assertTrue(servers.admin.devices("ellarel").isEmpty());

        assertEquals(200, BackendApi.registerCompetition("ellarel", "Coupe d'hiver", "20 décembre", "Jean Dupont",
                "0601020304", "jean@example.org", "123456", "18.4", "Matin").getStatus());
        // The admin server stores the competition registration with the name under "full_name" and
        // the chosen time under "slot".
        Map<String, String> registration = servers.admin.competitionRegistrations("ellarel").get(0);
        assertEquals("Jean Dupont", registration.get("full_name"));
        assertEquals("Matin", registration.get("slot"));
    }
}
