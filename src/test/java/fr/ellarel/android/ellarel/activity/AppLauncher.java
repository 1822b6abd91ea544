/*
 * Runs one launch of the app under Robolectric and prints the screen that results, its menu
 * entries and any dialogs still showing. It asserts nothing.
 */
package fr.ellarel.android.ellarel.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fr.ellarel.android.ellarel.helper.EllarelApp;

/**
 * Not a test (surefire's name patterns skip it): the start that LaunchApp.main runs. It starts the
 * stand-in servers, opens the manifest's launcher activity as a user would on a device with Play
 * services, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        StandIns.installPlayServices(Integer.MAX_VALUE);

        // The servers listen on the port of the club's configured base URL, so no setting in the
        // app needs changing.
        StandIns servers = new StandIns(URI.create(EllarelApp.from(app).getClub().getBaseUrl()).getPort());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
            Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
            // Waits until the launched screen either shows a dialog or finishes, then lets pending
            // work run before reading the views.
            StandIns.waitFor(() -> StandIns.dialog() != null || activity.isFinishing());
            StandIns.settle();

            System.out.println("Screen " + activity.getClass().getSimpleName() + " '" + activity.getTitle() + "': "
                    + StandIns.texts(activity.getWindow().getDecorView()));
            ListView menu = activity.findViewById(com.nabocorp.ellarel.android.ellarel.R.id.menu);
            // Screens without the menu list skip this loop because of the null check.
            for (int i = 0; menu != null && i < menu.getAdapter().getCount(); i++)
                System.out.println("  menu: " + menu.getAdapter().getItem(i));
            // ShadowDialog returns every dialog shown so far, so isShowing filters out the ones
            // already dismissed.
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (dialog.isShowing())
                    System.out.println("Dialog: " + StandIns.texts(dialog.getWindow().getDecorView()));
        } finally {
            // Stopping in finally frees the port even when the launch throws.
            servers.stop();
        }
    }
}
