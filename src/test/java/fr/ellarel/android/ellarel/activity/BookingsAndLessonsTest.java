/*
 * Drives the bookings list, the lesson screens and the progress dialog helper against the local
 * club server for logged-in member 1001. Bookings are made directly on the server with
 * servers.club.book. The list screen then shows them, opens them read-only, and cancels several at
 * once through its choice mode. Lesson state is checked through a separate BookingClient after
 * each screen action.
 */
package fr.ellarel.android.ellarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ActionMode;
import android.widget.AbsListView;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nabocorp.ellarel.android.ellarel.R;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import api.BookingClient;
import app.booking.Course;
import app.booking.CourseSession;
import app.booking.Slot;
import app.ellarel.ui.DateUtils;
import app.ellarel.ui.ProgressDialogHelper;
import fr.ellarel.android.ellarel.helper.EllarelApp;

@RunWith(RobolectricTestRunner.class)
public class BookingsAndLessonsTest {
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

    private String slotId(int course, int day, String time) {
        Course c = EllarelApp.from(RuntimeEnvironment.getApplication()).getClub().getCourses().get(course);
        for (Slot slot : client.getCourseSlots("1001", c, DateUtils.daysFromToday(day)))
            if (slot.matchesTime(time)) return slot.getSlotId();
        throw new AssertionError(time);
    }

    /**
     * Unlike the course tests, this does not settle. Each caller waits for the result with
     * StandIns.waitFor instead.
     */
    private static void answer(DialogAction action) {
        ((MaterialDialog) StandIns.dialog()).getActionButton(action).performClick();
    }

    @Test
    public void bookingsOpenReadOnlyAndTwoAreCancelled() {
        servers.club.book("1001", "1001", "1", slotId(0, 1, "08:00"), false);
        servers.club.book("1001", "1001", "3", slotId(1, 2, "10:00"), false);
        servers.club.book("1001", "1001", "2", slotId(0, 4, "16:30"), false);
        // The list shows the three bookings in date order: day 1, day 2 on Pitch and putt, then
        // day 4.
        ListCourseBookingActivity list = Robolectric.buildActivity(ListCourseBookingActivity.class).setup().visible().get();
        StandIns.waitFor(() -> list.listView.getAdapter() != null);
        assertEquals(3, list.listView.getAdapter().getCount());
        View row = list.listView.getAdapter().getView(1, null, list.listView);
        assertTrue(StandIns.texts(row).contains("Pitch and putt"));

        // Grand parcours has a 10:00 tee time that day too: the booking's own course opens
        list.listView.performItemClick(null, 1, 1);
        StandIns.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("read_or_modify", false));
        assertEquals("Pitch and putt", ((Course) open.getParcelableExtra(BaseActivity.COURSE_EXTRA)).getName());
        Slot slot = open.getParcelableExtra("slot");
        assertEquals("10:00", DateUtils.formatTime(list, slot.getDate()));
        assertTrue(slot.isBookedBy("1001"));

        // a long press starts the cancel mode on its row, a tap adds a second one
        ReflectionHelpers.callInstanceMethod(list.listView, "performLongPress", ClassParameter.from(View.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(long.class, 0L));
        // In choice mode a tap toggles row 2 instead of opening it, so two rows are selected and
        // both show the highlight colour.
        list.listView.performItemClick(null, 2, 2);
        assertEquals(2, list.adapter.getSelectedPositions().size());
        int highlight = ContextCompat.getColor(list, R.color.listview_header_footer_bg);
        for (int position : new int[] {0, 2})
            assertEquals(highlight, ((ColorDrawable) list.adapter.getView(position, null, list.listView).getBackground()).getColor());
        // The action mode and the activity's multi-choice listener are read from private fields.
        // This lets the delete action be fired without a toolbar.
        ActionMode mode = ReflectionHelpers.getField(list.listView, "mChoiceActionMode");
        AbsListView.MultiChoiceModeListener actions = ReflectionHelpers.getField(list, "multiChoiceListener");
        actions.onActionItemClicked(mode, new RoboMenuItem(R.id.action_delete));
        assertTrue(StandIns.dialogText().contains("Voulez-vous annuler ces réservations ?"));
        answer(DialogAction.POSITIVE);
        StandIns.waitFor(() -> list.listView.getAdapter().getCount() == 1);
        // Rows 0 and 2 are cancelled, leaving only the Pitch and putt booking at 10:00.
        assertEquals("10:00", client.getCourseBookings("1001").get(0).getTime());

        // the club server can't be reached when a booking is tapped: the error is told
        EllarelApp.from(list).getClub().setBaseUrl("http://127.0.0.1:1/");
        list.listView.performItemClick(null, 0, 0);
        StandIns.waitFor(() -> StandIns.texts(list.getWindow().getDecorView()).contains(list.getString(R.string.access_error_text)));
    }

    @Test
    public void aLessonIsBookedAndCancelled() {
        LessonPlanningActivity planning = Robolectric.buildActivity(LessonPlanningActivity.class).setup().visible().get();
        StandIns.waitFor(() -> planning.planningView.getAdapter() != null);
        // The planning lists two lessons. The second one is opened, and its intent is reused to
        // build the booking screen.
        assertEquals(2, planning.planningView.getAdapter().getCount());
        assertTrue(StandIns.texts(planning.planningView.getAdapter().getView(0, null, planning.planningView)).contains("Initiation au putting"));
        planning.planningView.performItemClick(null, 1, 1);
        Intent open = shadowOf(planning).getNextStartedActivity();

        BookLessonActivity lesson = Robolectric.buildActivity(BookLessonActivity.class, open).setup().get();
        assertEquals("Sophie Roux", lesson.teacherView.getText().toString());
        assertEquals(View.VISIBLE, lesson.bookButton.getVisibility());
        lesson.onBook(null);
        answer(DialogAction.POSITIVE);
        StandIns.waitFor(lesson::isFinishing);
        // State 1 means the lesson is booked by this member once the screen has finished.
        assertEquals(1, client.getLessonSlots("1001").get(1).getState());

        // The screen is reopened with the lesson re-read from the server in its booked state, so
        // it offers the cancel button.
        BookLessonActivity booked = Robolectric.buildActivity(BookLessonActivity.class, new Intent(open)
                .putExtra("slot", client.getLessonSlots("1001").get(1))).setup().get();
        assertEquals(View.VISIBLE, booked.cancelButton.getVisibility());
        booked.onCancel(null);
        answer(DialogAction.POSITIVE);
        StandIns.waitFor(booked::isFinishing);
        CourseSession after = client.getLessonSlots("1001").get(1);
        assertEquals(0, after.getState());
    }

    @Test
    public void theProgressDialogShowsItsMessage() throws Exception {
        // The latch keeps getResult from returning until the dialog text has been read. Without
        // it, the task could end and dismiss the dialog first.
        final CountDownLatch release = new CountDownLatch(1);
        LessonPlanningActivity activity = Robolectric.buildActivity(LessonPlanningActivity.class).setup().get();
        StandIns.settle();
        ProgressDialogHelper.showProgressAndRun(activity, R.string.booking, new ProgressDialogHelper.ProgressTask() {
            @Override
            public ProgressResult getResult() {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return new ProgressResult(true, (Object) null);
            }

            @Override
            public void handleResult(ProgressResult result) {
            }
        });
        // showProgressAndRun has returned while getResult is still blocked on the latch, so the
        // dialog with the booking message is showing at this point.
        assertEquals("Réservation en cours…", StandIns.dialogText());
        release.countDown();
        StandIns.waitFor(() -> StandIns.dialog() == null);
    }
}
