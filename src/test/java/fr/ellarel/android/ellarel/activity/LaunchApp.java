/*
 * Runs the AppLauncher test class through JUnitCore from a plain main. It prints each failure's
 * header and trace, reports "app ran" or "app failed", and exits with 0 or 1.
 */
package fr.ellarel.android.ellarel.activity;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric from a plain main(), outside surefire. */
public final class LaunchApp {
    public static void main(String[] args) {
        // Set only when absent, so a value given on the command line wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result r = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "app ran" : "app failed");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
