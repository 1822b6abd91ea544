/*
 * Robolectric tests of the home screen. They check its menu, which follows the club's access flags
 * fetched from the admin server, the screen each entry opens, and the club-links submenu. They
 * also cover the club phone call and three early exits: an unpaid club, a missing club route, and
 * a stored login the server refuses. Each test starts fresh StandIns servers and installs a
 * Play-services package so the app's Play-services check passes.
 */
package fr.ellarel.android.ellarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nabocorp.ellarel.android.ellarel.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.BookingClient;
import app.booking.Course;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StandIns servers;

    @Before
    public void setUp() throws Exception {
        servers = new StandIns(0);
        // The highest version code satisfies any minimum version the app asks for. PushTest shows
        // that version 1 leads to no device registration.
        StandIns.installPlayServices(Integer.MAX_VALUE);
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /**
     * Reads the labels straight from the adapter, so entries that were never laid out are
     * included.
     */
    private static List<String> menu(HomeActivity home) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < home.menuView.getAdapter().getCount(); i++) items.add((String) home.menuView.getAdapter().getItem(i));
        return items;
    }

    /**
     * Taps an entry with no view, lets handlers and background work run, and pops the next started
     * activity. It returns null when the tap only changed the menu or showed a dialog.
     */
    private static Intent click(HomeActivity home, int position) {
        home.menuView.performItemClick(null, position, position);
        StandIns.settle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void menuFollowsAccessRightsAndOpensEachScreen() {
        // PAID_ALL turns on all three access flags and adds an announcement, three links and one
        // competition, which gives the six-entry menu below.
        servers.admin.setPaid("ellarel", StandIns.PAID_ALL);
        StandIns.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // The menu count and the server-confirmed login both arrive asynchronously, so the wait
        // covers both.
        StandIns.waitFor(() -> home.menuView.getAdapter().getCount() == 6 && BookingClient.isLoggedIn());
        assertEquals(List.of("Mes réservations", "Réserver sur Grand parcours", "Réserver sur Pitch and putt",
                "Réserver un cours", "Météo", "Informations"), menu(home));
        assertEquals("Compétition dimanche", home.announceView.getText().toString());
        // first run after login: the home tour's tooltip over the settings button
        assertTrue(StandIns.texts(home.getWindow().getDecorView()).contains("Touchez ici pour modifier vos identifiants."));

        assertEquals(ListCourseBookingActivity.class.getName(), click(home, 0).getComponent().getClassName());
        // Position 2 opens the planning for the second course, passed as a parcelable Course
        // extra.
        Intent planning = click(home, 2);
        assertEquals(CoursePlanningActivity.class.getName(), planning.getComponent().getClassName());
        assertEquals("Pitch and putt", ((Course) planning.getParcelableExtra(BaseActivity.COURSE_EXTRA)).getName());
        assertEquals(LessonPlanningActivity.class.getName(), click(home, 3).getComponent().getClassName());
        assertEquals(WeatherForecastActivity.class.getName(), click(home, 4).getComponent().getClassName());

        // "Informations" swaps in the submenu: "Compétitions", then PAID_ALL's three links in
        // order, then "Retour".
        click(home, 5);
        assertEquals(List.of("Compétitions", "Règlement", "Site", "Plan", "Retour"), menu(home));
        assertEquals(CompetitionListActivity.class.getName(), click(home, 0).getComponent().getClassName());
        // A "text" link shows its content in a dialog and starts no activity.
        click(home, 1);
        assertTrue(StandIns.dialogText().contains("Tenue correcte exigée"));
        // A "url" link starts an intent carrying the URL as its data.
        assertEquals("https://club.example/", click(home, 2).getDataString());
        Intent images = click(home, 3);
        // An "images" link passes its image paths to the viewer.
        assertEquals(List.of("files/course.png"), images.getStringArrayListExtra(ImageViewerActivity.EXTRA_IMAGES));
        // "Retour" restores the six-entry main menu.
        click(home, 4);
        assertEquals(6, menu(home).size());
    }

    @Test
    public void staffEntriesNeedTheirRightsAndBookingNeedsLogin() {
        // With only full_access and no stored login, the menu has four entries, and the lesson
        // booking entry is still fourth.
        servers.admin.setPaid("ellarel", "{\"full_access\":true}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIns.waitFor(() -> home.menuView.getAdapter().getCount() == 4);
        assertEquals("Réserver un cours", menu(home).get(3));
        assertEquals(View.GONE, home.findViewById(R.id.settings).getVisibility());
        // A booking entry tapped while logged out leads to the login screen.
        assertEquals(LoginActivity.class.getName(), click(home, 1).getComponent().getClassName());
    }

    @Test
    public void unpaidClubIsToldAndTheScreenCloses() {
        // With no setPaid call, the app shows the not-activated dialog; confirming it finishes the
        // screen.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        StandIns.waitFor(() -> StandIns.dialogText().contains("Le service de réservation n'est pas activé pour ce club."));
        ((MaterialDialog) StandIns.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(controller.get().isFinishing());
        // After this, a new client on an unreachable local address is expected to return an empty
        // list rather than throw.
        assertTrue(new BookingClient("http://127.0.0.1:1/").getCourseBookings("1001").isEmpty());
    }

    @Test
    public void withoutItsClubTheHomeScreenCloses() throws Exception {
        // The route map is a private static, so the "ellarel" entry is removed through reflection
        // before the home screen is built; the screen then finishes itself.
        java.lang.reflect.Field routes = app.ellarel.ui.RouteRepository.class.getDeclaredField("routes");
        routes.setAccessible(true);
        ((java.util.Map<?, ?>) routes.get(null)).remove("ellarel");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIns.settle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void callClubDialsTheClubPhone() {
        servers.admin.setPaid("ellarel", "{}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Without the CALL_PHONE permission, calling starts nothing. Once the permission is
        // granted, it starts ACTION_CALL on the club's tel: URI.
        home.onCallClub(null);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onCallClub(null);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0102030405", call.getDataString());
    }

    @Test
    public void aStoredLoginTheServerRefusesLeadsToLogin() {
        servers.admin.setPaid("ellarel", "{}");
        // Stores member 1001 under a name the server refuses. Confirming the "Identifiants
        // invalides" dialog leads to the login screen and clears the logged-in state.
        app.ellarel.ui.Prefs.setUserId(RuntimeEnvironment.getApplication(), "1001");
        app.ellarel.ui.Prefs.setUsername(RuntimeEnvironment.getApplication(), "martin");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIns.waitFor(() -> StandIns.dialogText().contains("Identifiants invalides"));
        ((MaterialDialog) StandIns.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(BookingClient.isLoggedIn());
    }
}
