package fr.ellarel.android.ellarel.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.BackendApi;
import fr.ellarel.android.ellarel.helper.EllarelApp;
import standin.AdminServer;
import standin.ClubServer;

/**
 * Starts the two stand-in servers on this machine and points the app at them; helpers to wait
 * for the app's background work and to read what a screen or dialog shows.
 */
public class StandIns {
    public static final Path DATA = Paths.get(System.getProperty("user.dir"), "stubs", "server", "data");
    public static final String PAID_ALL = "{\"full_access\":true,\"staff_access\":true,\"extended_access\":true,"
            + "\"announce\":\"Compétition dimanche\",\"links\":["
            + "{\"title\":\"Règlement\",\"type\":\"text\",\"content\":\"Tenue correcte exigée\"},"
            + "{\"title\":\"Site\",\"type\":\"url\",\"content\":\"https://club.example/\"},"
            + "{\"title\":\"Plan\",\"type\":\"images\",\"images\":[\"files/course.png\"]}],"
            + "\"competitions\":[{\"name\":\"Coupe d'hiver\",\"date\":\"20 décembre\",\"slots\":[\"Matin\",\"Après-midi\"]}]}";

    public final ClubServer club;
    public final AdminServer admin;

    public StandIns(int clubPort) throws Exception {
        // BookingClient keeps its login and disabled switches in statics, which outlive one test.
        for (String flag : new String[] {"loggedIn", "disabled"}) {
            java.lang.reflect.Field field = api.BookingClient.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
        club = new ClubServer(DATA.resolve("club.json"));
        club.start(clubPort);
        admin = new AdminServer(DATA.resolve("admin.json"), DATA.resolve("files"));
        admin.start(0);
        BackendApi.baseUrl = admin.url();
        EllarelApp.from(RuntimeEnvironment.getApplication()).getClub().setBaseUrl(club.url());
    }

    /** The member 1001 as the app keeps a login. */
    public static void login() {
        app.ellarel.ui.Prefs.setUserId(RuntimeEnvironment.getApplication(), "1001");
        app.ellarel.ui.Prefs.setUsername(RuntimeEnvironment.getApplication(), "dupont");
    }

    /** Puts a Play-services package of the given version on the device. */
    public static void installPlayServices(int versionCode) {
        android.content.pm.PackageInfo gms = new android.content.pm.PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = versionCode;
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    public void stop() {
        club.stop();
        admin.stop();
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending background work and its results finish. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** The dialog shown last among those still showing. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    public static String dialogText() {
        Dialog d = dialog();
        return d == null ? "" : String.join(" | ", texts(d.getWindow().getDecorView()));
    }
}
