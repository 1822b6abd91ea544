/*
 * Robolectric tests of the screens opened directly rather than from the home menu: the weather
 * forecast list, the competition list and registration form, and the image viewer. setUp grants
 * every access flag on the admin server and loads that info into the club before any activity is
 * built. Each test runs against fresh StandIns servers, which tearDown stops.
 */
package fr.ellarel.android.ellarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nabocorp.ellarel.android.ellarel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.BackendApi;
import app.booking.Competition;
import app.ellarel.ui.Prefs;
import fr.ellarel.android.ellarel.helper.EllarelApp;

@RunWith(RobolectricTestRunner.class)
public class InformationScreensTest {
    private StandIns servers;

    @Before
    public void setUp() throws Exception {
        servers = new StandIns(0);
        servers.admin.setPaid("ellarel", StandIns.PAID_ALL);
        // Stores the fetched access info directly on the club, so these screens see full rights
        // without HomeActivity running first.
        EllarelApp.from(RuntimeEnvironment.getApplication()).getClub().setAccess(BackendApi.fetchInfo("ellarel"));
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void theWeatherListShowsEachDayAndTheProvider() {
        WeatherForecastActivity weather = Robolectric.buildActivity(WeatherForecastActivity.class).setup().visible().get();
        // The adapter is set only after the forecast loads.
        StandIns.waitFor(() -> weather.listView.getAdapter() != null);
        // header, four days, logo footer
        assertEquals(6, weather.listView.getAdapter().getCount());
        // Position 2 is the second forecast day. A null convertView makes the adapter build a
        // fresh row to read.
        List<String> day = StandIns.texts(weather.listView.getAdapter().getView(2, null, weather.listView));
        assertTrue(day.containsAll(List.of("Averses", "Min 7°C", "Max 12°C", "Vent 25 km/h", "Pluie 70%")));
        assertEquals("Prévisions météo pour Bretagne", StandIns.texts(weather.listView.getAdapter().getView(0, null, weather.listView)).get(0));
    }

    @Test
    public void aCompetitionRegistrationNeedsEveryField() {
        // Started without a competition extra, the registration screen finishes at once.
        assertTrue(Robolectric.buildActivity(CompetitionRegisterActivity.class).setup().get().isFinishing());
        CompetitionListActivity list = Robolectric.buildActivity(CompetitionListActivity.class).setup().get();
        // The first list item is the only competition in PAID_ALL; tapping it starts the form with
        // that Competition as an extra.
        list.listView.performItemClick(null, 0, 0);
        Intent open = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("Coupe d'hiver", ((Competition) open.getParcelableExtra(CompetitionRegisterActivity.EXTRA_COMPETITION)).getName());

        CompetitionRegisterActivity form = Robolectric.buildActivity(CompetitionRegisterActivity.class, open).setup().get();
        // Index 1 picks "Après-midi", the second of PAID_ALL's two slots, which is then what the
        // server receives.
        form.slot.setSelection(1);
        form.fullName.setText("Jean Dupont");
        form.phone.setText("0601020304");
        form.email.setText("jean@example.org");
        // A licence of only spaces counts as empty, so the "all fields required" dialog shows.
        form.licence.setText("  ");
        form.index.setText("18.4");
        form.onRegister(null);
        assertTrue(StandIns.dialogText().contains("Tous les champs sont obligatoires."));
        StandIns.dialog().dismiss();

        form.licence.setText("123456");
        // The positive button of the confirmation dialog sends the registration, after which the
        // form finishes.
        form.onRegister(null);
        ((MaterialDialog) StandIns.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StandIns.waitFor(form::isFinishing);
        // The first registration the admin server recorded for the club.
        Map<String, String> sent = servers.admin.competitionRegistrations("ellarel").get(0);
        assertEquals("Après-midi", sent.get("slot"));
        assertEquals("123456", sent.get("licence"));
        // The form also saves the entered full name to the preferences.
        assertEquals("Jean Dupont", Prefs.getFullName(form));
    }

    @Test
    public void theImagesViewerLoadsTheClubImages() {
        // Both paths are served from the admin server's files directory.
        ArrayList<String> images = new ArrayList<>(List.of("files/course.png", "files/logo.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                .putExtra(ImageViewerActivity.EXTRA_TITLE, "Plan").putStringArrayListExtra(ImageViewerActivity.EXTRA_IMAGES, images);
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().visible().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Plan", viewer.getTitle().toString());
        // Images load asynchronously, so the wait is for the last pager child to hold a decoded
        // bitmap; its width is then checked.
        StandIns.waitFor(() -> ((ImageView) pager.getChildAt(pager.getChildCount() - 1)).getDrawable() instanceof BitmapDrawable);
        assertEquals(64, ((BitmapDrawable) ((ImageView) pager.getChildAt(pager.getChildCount() - 1)).getDrawable()).getBitmap().getWidth());
    }
}
