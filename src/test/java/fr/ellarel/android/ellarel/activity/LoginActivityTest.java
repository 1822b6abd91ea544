/*
 * Robolectric tests of the login screen against fresh StandIns servers. setUp builds a new
 * LoginActivity before each test, and save() fills in the member number and name and submits them.
 * One test checks that a prefixed number is trimmed, stored and confirmed; the other checks three
 * refused logins that store nothing.
 */
package fr.ellarel.android.ellarel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ellarel.ui.Prefs;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StandIns servers;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        servers = new StandIns(0);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /**
     * Fills both fields and submits the form as the Save button would.
     */
    private void save(String userId, String name) {
        login.useridView.setText(userId);
        login.usernameView.setText(name);
        login.onSave(null);
    }

    @Test
    public void trimmedPrefixLogsInAndRegistersTheDevice() {
        // The contact text shows the club's phone number.
        assertTrue(login.contactView.getText().toString().contains("0102030405"));
        save("fr-1001", "Dupont");
        StandIns.waitFor(login::isFinishing);
        // "fr-1001" is stored as "1001", so the prefix is stripped before the login is saved.
        assertEquals("1001", Prefs.getUserId(RuntimeEnvironment.getApplication()));
        assertEquals("Dupont", Prefs.getUsername(RuntimeEnvironment.getApplication()));
        // The success message is left in a static for the next screen to show.
        assertEquals("Vous êtes connecté", BaseActivity.pendingMessage);
    }

    @Test
    public void alertPrefixAndWrongNameAreRefused() {
        // An upper-case "X" prefix is refused at once with no server round trip, so no wait is
        // needed. A lower-case "x" goes to the server and comes back invalid.
        save("X1001", "dupont");
        assertTrue(StandIns.dialogText().contains("réservés aux invités"));
        StandIns.dialog().dismiss();
        save("x1001", "dupont");
        StandIns.waitFor(() -> StandIns.dialogText().contains("Identifiants invalides"));
        StandIns.dialog().dismiss();
        // Member 1001 with the name "martin" is refused by the server.
        save("1001", "martin");
        StandIns.waitFor(() -> StandIns.dialogText().contains("Identifiants invalides"));
        assertFalse(login.isFinishing());
        // After the refusals, no member id is stored.
        assertEquals("", Prefs.getUserId(RuntimeEnvironment.getApplication()));
    }
}
