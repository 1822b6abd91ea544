/*
 * Robolectric tests of the course planning screen. Each test gets fresh club and admin servers
 * from StandIns, stores member 1001's login and sets the "planning_tour" flag; tearDown stops both
 * servers. The tests open a course through open(), which waits for the slot list to load. They
 * then step between days, tap a slot and the day picker, walk into a closed day, and check the
 * weather panel and tour that staff access adds.
 */
package fr.ellarel.android.ellarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nabocorp.ellarel.android.ellarel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.booking.Slot;
import app.ellarel.ui.DateUtils;
import app.ellarel.ui.Prefs;
import fr.ellarel.android.ellarel.helper.EllarelApp;

@RunWith(RobolectricTestRunner.class)
public class CoursePlanningActivityTest {
    /**
     * Kept per test so tearDown can stop the servers that setUp started.
     */
    private StandIns servers;

    @Before
    public void setUp() throws Exception {
        servers = new StandIns(0);
        StandIns.login();
        Prefs.setFlag(RuntimeEnvironment.getApplication(), "planning_tour");
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /**
     * Builds the planning for the club course at that index, with the "clean" extra, and takes it
     * through setup() and visible() so its views are laid out. It then polls the main looper for
     * up to ten seconds until the adapter exists and has at least one slot, because the planning
     * loads in the background. Index 0 is the course titled "Grand parcours".
     */
    private static CoursePlanningActivity open(int course) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePlanningActivity.class);
        intent.putExtra("clean", true);
        intent.putExtra(BaseActivity.COURSE_EXTRA, EllarelApp.from(RuntimeEnvironment.getApplication()).getClub().getCourses().get(course));
        CoursePlanningActivity planning = Robolectric.buildActivity(CoursePlanningActivity.class, intent).setup().visible().get();
        // The adapter is null until the first load completes, so it is null-checked before
        // getCount.
        StandIns.waitFor(() -> planning.planningView.getAdapter() != null && planning.planningView.getAdapter().getCount() > 0);
        return planning;
    }

    @Test
    public void daysPeriodsAndSlotsOfACourse() {
        CoursePlanningActivity planning = open(0);
        assertEquals("Planning Grand parcours", planning.getTitle().toString());
        assertEquals("Aujourd'hui", planning.dayView.getText().toString());
        // This course opened without staff access keeps the weather panel hidden.
        assertEquals(View.GONE, planning.weatherPanel.getVisibility());

        planning.onNextDay(null);
        // Changing day reloads the slots asynchronously, so the wait needs both the new label and
        // the new count. 23 half-hour slots from 07:00 run to 18:00: 07:00 plus 22 × 30 min.
        StandIns.waitFor(() -> planning.dayView.getText().toString().equals("Demain") && planning.planningView.getCount() == 23);
        // 07:00 to 10:30 are the morning, 11:00 to 15:30 midday, 16:00 on the evening
        assertTrue(planning.findViewById(R.id.morning).isSelected());
        assertTrue(planning.findViewById(R.id.evening).isEnabled());
        // Position 18 is 07:00 + 18 × 30 min = 16:00, the first evening slot.
        assertEquals("16:00", DateUtils.formatTime(planning, ((Slot) planning.planningView.getItemAtPosition(18)).getDate()));

        // Position 4 is 07:00 + 4 × 30 min = 09:00. Tapping it starts the booking screen with that
        // Slot as the "slot" extra.
        planning.planningView.performItemClick(null, 4, 4);
        Intent book = shadowOf(planning).getNextStartedActivity();
        assertEquals("09:00", DateUtils.formatTime(planning, ((Slot) book.getParcelableExtra("slot")).getDate()));

        planning.dayView.performClick();
        MaterialDialog picker = (MaterialDialog) StandIns.dialog();
        // The day picker lists one entry per bookable day ahead, as the session reports.
        assertEquals(planning.getSession().getEffectiveMaxDaysAhead(), picker.getItems().size());
        RecyclerView days = picker.getRecyclerView();
        // The dialog's RecyclerView has no children until it is measured and laid out. A 480 ×
        // 2000 box is large enough to hold the third row.
        days.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 480, 2000);
        // Row 2 is the day after tomorrow, which formatRelativeDate(planning, 2, true) names.
        days.getChildAt(2).performClick();
        StandIns.waitFor(() -> planning.dayView.getText().toString().equals(DateUtils.formatRelativeDate(planning, 2, true)));
        // One step back from the picked day lands on tomorrow.
        planning.onPreviousDay(null);
        StandIns.waitFor(() -> planning.dayView.getText().toString().equals("Demain"));
    }

    @Test
    public void aClosedDayGoesBackToTheLastOpenOne() {
        CoursePlanningActivity planning = open(0);
        // Three steps from today reach a closed day. settle() between steps lets each day finish
        // loading before the next step.
        for (int i = 0; i < 3; i++) {
            planning.onNextDay(null);
            StandIns.settle();
        }
        StandIns.waitFor(() -> StandIns.dialogText().contains("Les réservations sont fermées pour cette date."));
        // After the closed-date dialog, the screen falls back to two days ahead, the last open
        // day, and stays open.
        StandIns.waitFor(() -> planning.dayView.getText().toString().equals(DateUtils.formatRelativeDate(planning, 2, true)));
        assertTrue(!planning.isFinishing());
    }

    @Test
    public void staffSeeTheWeatherAndTheFirstRunTour() {
        // Grants staff access on the admin server, then reloads the club's access info so the app
        // sees the new rights without a restart.
        servers.admin.setPaid("ellarel", "{\"staff_access\":true}");
        EllarelApp.from(RuntimeEnvironment.getApplication()).getClub().setAccess(api.BackendApi.fetchInfo("ellarel"));
        // Clears every default preference before logging in again; the tour text is then expected
        // on the screen.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        StandIns.login();
        CoursePlanningActivity planning = open(1);
        // The forecast arrives after the slots, so it is waited for separately.
        StandIns.waitFor(() -> planning.weatherCondition.getText().toString().equals("Ensoleillé"));
        assertEquals("Min 8°C / Max 16°C / Vent 10 km/h", planning.weatherDescription.getText().toString());
        // Looks for the tour's tooltip among the visible texts of the whole window.
        assertTrue(StandIns.texts(planning.getWindow().getDecorView()).contains("Changer de jour"));

        // Tapping the weather panel opens the forecast screen.
        planning.weatherPanel.performClick();
        Intent weather = shadowOf(planning).getNextStartedActivity();
        assertEquals(WeatherForecastActivity.class.getName(), weather.getComponent().getClassName());
    }
}
