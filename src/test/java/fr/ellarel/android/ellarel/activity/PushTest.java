/*
 * Robolectric tests of push messaging. They check that HomeActivity registers the device with the
 * admin server only when a Play-services package is present, and that a fresh instance id replaces
 * the stored device rather than adding one. They also check that a received message posts a
 * notification whose tap reopens home with the message. Each test runs against fresh StandIns
 * servers with a basic paid club.
 */
package fr.ellarel.android.ellarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.ellarel.android.ellarel.gcm.GcmBroadcastReceiver;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StandIns servers;
    private Context app;

    @Before
    public void setUp() throws Exception {
        servers = new StandIns(0);
        servers.admin.setPaid("ellarel", "{}");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void withoutPlayServicesTheDialogShowsAndNothingRegisters() {
        // With no Play-services package installed, home shows the missing-services dialog and
        // registers nothing.
        Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIns.settle();
        assertTrue(StandIns.dialogText().contains("absents de cet appareil"));
        assertTrue(servers.admin.devices("ellarel").isEmpty());

        // A package with version code 1 still leads to no registration.
        StandIns.installPlayServices(1);
        Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIns.settle();
        assertTrue(servers.admin.devices("ellarel").isEmpty());
    }

    @Test
    public void theDeviceTokenIsRegisteredAndANewOneReplacesIt() {
        StandIns.installPlayServices(Integer.MAX_VALUE);
        Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The device id lands in the default preferences once registration completes, and the
        // admin server then holds exactly that id.
        StandIns.waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(app).getString("deviceId", "").isEmpty());
        String first = PreferenceManager.getDefaultSharedPreferences(app).getString("deviceId", "");
        assertEquals(Set.of(first), servers.admin.devices("ellarel"));

        // Clearing the "push_instance_id" preferences makes the next home start register a new id.
        // The server then holds one device, and it is not the first one.
        app.getSharedPreferences("push_instance_id", Context.MODE_PRIVATE).edit().clear().commit();
        Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandIns.waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(app).getString("deviceId", "").equals(first));
        Set<String> devices = servers.admin.devices("ellarel");
        assertEquals(1, devices.size());
        assertFalse(devices.contains(first));
    }

    @Test
    public void aPushedMessageNotifiesAndOpensHomeWithIt() {
        // Sends two broadcasts: a message and a "deleted_messages" notice. Only one notification
        // results, so the notice posts nothing.
        new GcmBroadcastReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Parcours fermé demain"));
        new GcmBroadcastReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages"));
        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        // The notification's tap intent targets HomeActivity.
        Intent tap = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());

        // Play services is installed first, so home starts normally rather than showing the
        // missing-services dialog. Started with the tap intent, it shows the pushed text in a
        // dialog.
        StandIns.installPlayServices(Integer.MAX_VALUE);
        Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        assertTrue(StandIns.dialogText().contains("Parcours fermé demain"));
    }
}
