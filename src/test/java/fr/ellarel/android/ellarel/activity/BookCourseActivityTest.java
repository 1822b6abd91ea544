/*
 * Drives BookCourseActivity against the local club server for member 1001, who is logged in before
 * each test. Slots are read through a separate BookingClient so that each test can check what the
 * screen booked on the server. Some tests change the server through servers.club.book before or
 * after the screen opens, which lets them check how the screen reacts to the server's reasons.
 * Dialogs are answered by clicking their MaterialDialog buttons and then letting posted work run.
 */
package fr.ellarel.android.ellarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.BookingClient;
import app.booking.Booking;
import app.booking.Course;
import app.booking.Slot;
import app.ellarel.ui.DateUtils;
import fr.ellarel.android.ellarel.helper.EllarelApp;

@RunWith(RobolectricTestRunner.class)
public class BookCourseActivityTest {
    private StandIns servers;
    private BookingClient client;

    @Before
    public void setUp() throws Exception {
        servers = new StandIns(0);
        StandIns.login();
        client = new BookingClient(servers.club.url());
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    private Course course(int index) {
        return EllarelApp.from(RuntimeEnvironment.getApplication()).getClub().getCourses().get(index);
    }

    private Slot slot(Course course, int day, String time) {
        for (Slot slot : client.getCourseSlots("1001", course, DateUtils.daysFromToday(day)))
            if (slot.matchesTime(time)) return slot;
        throw new AssertionError(time);
    }

    /**
     * Waits until no dialog is showing, or the one showing no longer reads "Chargement", so the
     * screen has finished its initial loading before the test reads it.
     */
    private BookCourseActivity open(Course course, Slot slot, boolean readOnly) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCourseActivity.class)
                .putExtra(BaseActivity.COURSE_EXTRA, course).putExtra("slot", slot).putExtra("read_or_modify", readOnly);
        BookCourseActivity book = Robolectric.buildActivity(BookCourseActivity.class, intent).setup().visible().get();
        StandIns.waitFor(() -> StandIns.dialog() == null || !StandIns.dialogText().contains("Chargement"));
        StandIns.settle();
        return book;
    }

    private static void answer(DialogAction action) {
        ((MaterialDialog) StandIns.dialog()).getActionButton(action).performClick();
        StandIns.settle();
    }

    /** Picks an entry of the friend list that the friend view opens (0 is "no friend"). */
    private static void invite(BookCourseActivity book, View friendView, int entry) {
        friendView.performClick();
        RecyclerView list = ((MaterialDialog) StandIns.dialog()).getRecyclerView();
        // Under Robolectric the list has no size until it is measured and laid out, and it has no
        // child views before that. The 480 by 2000 box gives room for the entries that the tests
        // pick.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.getChildAt(entry).performClick();
        StandIns.settle();
    }

    @Test
    public void booksForSelfAndTwoFriendsWithCartsOnTheChosenRound() {
        BookCourseActivity book = open(course(0), slot(course(0), 1, "10:00"), false);
        // The first course asks whether the round is one-way or a return trip. Answering
        // positively selects the alternative round, titled "18 trous".
        assertTrue(StandIns.dialogText().contains("aller simple ou un aller-retour"));
        answer(DialogAction.POSITIVE);
        assertTrue(book.altRoundView.isChecked());
        assertEquals("18 trous", book.altRoundTitle.getText().toString());
        assertEquals("4", book.availView.getText().toString());

        invite(book, book.friend1View, 2);
        invite(book, book.friend2View, 3);
        // Entries 2 and 3 of the friend list are Claire Martin and Luc Bernard.
        assertEquals("Claire Martin", book.friend1View.getText().toString());
        assertEquals("Luc Bernard", book.friend2View.getText().toString());
        book.cartView.setChecked(true);
        book.cart1View.setChecked(true);
        book.onBook(null);
        // Member 1001 and two friends make 3 players. Carts are checked for the member and the
        // first friend, which makes 2.
        assertTrue(StandIns.dialogText().contains("3 joueur(s) avec 2 voiturette(s)"));
        answer(DialogAction.POSITIVE);
        StandIns.waitFor(book::isFinishing);

        // A successful booking ends the screen with RESULT_FIRST_USER.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(book).getResultCode());
        Slot booked = slot(course(0), 1, "10:00");
        // Three players take 3 of the 4 places, leaving 1. The two carts leave none for that day.
        assertEquals(1, booked.getAvailable());
        assertTrue(booked.isBookedBy("1001") && booked.isBookedBy("1002") && booked.isBookedBy("1003"));
        assertEquals(0, client.countAvailableCarts(DateUtils.daysFromToday(1)));
    }

    @Test
    public void cartsAndBookingLimitsRefuseTheBooking() {
        // Member 1004 books member 1002 into a 09:00 slot on the same day. This uses up 1002's
        // bookings for that day before the screen tries to add 1002 again.
        servers.club.book("1004", "1002", "3", slot(course(1), 2, "09:00").getSlotId(), false);
        BookCourseActivity book = open(course(1), slot(course(1), 2, "15:00"), false);
        // the club list names no round for Pitch and putt: its course id is booked
        assertEquals("3", book.getSelectedRoundId());
        invite(book, book.friend1View, 2);
        invite(book, book.friend2View, 3);
        book.cartView.setChecked(true);
        book.cart1View.setChecked(true);
        book.cart2View.setChecked(true);
        book.onBook(null);
        // Three carts are asked for but only 2 remain, so the screen refuses before sending
        // anything.
        assertTrue(StandIns.dialogText().contains("Il ne reste que 2 voiturette(s)"));
        StandIns.dialog().dismiss();

        book.cart2View.setChecked(false);
        book.onBook(null);
        answer(DialogAction.POSITIVE);
        // With two carts, the server refuses because of the friend's daily limit. The screen stays
        // open and records nothing for member 1001.
        StandIns.waitFor(() -> StandIns.dialogText().contains("Claire Martin a atteint son nombre maximal de réservations pour ce jour."));
        assertTrue(client.getCourseBookings("1001").isEmpty());
        assertFalse(book.isFinishing());
    }

    @Test
    public void theServersReasonIsShownWhenTheSlotFilledMeanwhile() throws Exception {
        Course spinner = Course.fromJson(new JSONObject("{\"name\":\"Grand parcours\",\"courseId\":\"1\",\"normalRoundId\":\"1\","
                + "\"altRoundId\":\"2\",\"normalTitle\":\"18 trous\",\"altTitle\":\"9 trous\",\"defaultRound\":2,\"selectControl\":true}"));
        Slot slot = slot(spinner, 1, "12:00");
        BookCourseActivity book = open(spinner, slot, false);
        assertEquals(1, book.selectRoundView.getSelectedItemPosition());
        assertEquals("2", book.getSelectedRoundId());
        // Four other members fill all 4 places after the screen has loaded the slot, so the
        // booking fails on the server and its reason is shown on the screen.
        for (String member : new String[] {"1002", "1003", "1004", "2001"})
            servers.club.book(member, member, "1", slot.getSlotId(), false);
        book.onBook(null);
        answer(DialogAction.POSITIVE);
        StandIns.waitFor(() -> StandIns.texts(book.getWindow().getDecorView()).contains("Créneau complet"));
        assertFalse(book.isFinishing());
    }

    @Test
    public void aHeldBookingOpensReadOnlyWithItsPlayers() {
        Slot free = slot(course(1), 1, "11:00");
        servers.club.book("1001", "1001", "3", free.getSlotId(), false);
        servers.club.book("1001", "2001", "3", free.getSlotId(), false);
        // The slot is fetched again after the two bookings, so the intent carries them. The member
        // and guest 2001 are shown by name.
        BookCourseActivity book = open(course(1), slot(course(1), 1, "11:00"), true);
        assertEquals("Ma réservation", book.getTitle().toString());
        List<String> shown = StandIns.texts(book.getWindow().getDecorView());
        assertTrue(shown.contains("Jean Dupont") && shown.contains("Paul Leroy"));
        // the member is on it: no cart of their own, friends may still be invited
        assertEquals(View.GONE, ((View) book.cartView.getParent()).getVisibility());
        // The book button stays visible in read-only mode, so friends can still be added to the
        // held booking.
        assertEquals(View.VISIBLE, book.bookButton.getVisibility());
        List<Booking> held = client.getCourseBookings("1001");
        assertEquals("11:00", held.get(0).getTime());
    }
}
