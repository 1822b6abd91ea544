/*
 * Retrofit interface for the booking backend's GET endpoints: tee times, slots, buggies, lessons,
 * booking, cancellation, friends and login. Each method maps to a PHP script, with every argument
 * sent as a query parameter. None of the methods takes a callback, so each call runs synchronously
 * on the calling thread and returns its parsed body. Where a method returns the raw Response, the
 * caller reads the body itself.
 */
package fr.ellarel.android.ellarel.ws;

import java.util.List;

import app.booking.Booking;
import app.booking.CourseSession;
import app.booking.Friend;
import app.booking.Slot;

import app.ellarel.api.CancelResult;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

public interface Client2GTService {

    @GET("/teetimes.php")
    List<Booking> getCourseBookings(@Query("player_id") String playerId);

    /**
     * The query name for the player id differs per script (player_id, id_player, id_booker,
     * id_client), so each must match its endpoint.
     */
    @GET("/slots.php")
    List<Slot> getCourseSlots(@Query("id_player") String playerId,
                              @Query("course_id") String courseId,
                              @Query("startdate") String teeTimeStartDate,
                              @Query("enddate") String teeTimeEndDate);

    @GET("/buggies.php")
    Response getAvailableCarts(@Query("startdate") String teeTimeStart);

    @GET("/cours-liste.php")
    List<CourseSession> getLessonSlots(@Query("id_utilisateur") String userId);

    @GET("/cours-inscription.php")
    Response bookLesson(@Query("id_utilisateur") String userId, @Query("id_cours") String lessonId);

    @GET("/cours-desinscription.php")
    Response cancelLessonBooking(@Query("id_utilisateur") String userId, @Query("id_cours") String lessonId);

    /**
     * Booking is a GET as well; withBuggy is passed as a plain int query value.
     */
    @GET("/book.php")
    Response bookCourse(@Query("id_booker") String userId,
                        @Query("course_id") String courseId,
                        @Query("start_date") String teeTimeDate,
                        @Query("user_id") String partnerId,
                        @Query("buggy") int withBuggy);

    @GET("/cancel.php")
    CancelResult cancelCourseBooking(@Query("id_client") String userId, @Query("booking_id") String bookingId);

    @GET("/friends.php")
    List<Friend> getFriends(@Query("id") String login);

    /**
     * The login and password travel as the query parameters "id" and "name".
     */
    @GET("/login.php")
    Response checkLogin(@Query("id") String login, @Query("name") String password);
}
