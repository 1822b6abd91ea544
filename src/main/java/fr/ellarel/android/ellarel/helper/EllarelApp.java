/*
 * Application subclass that installs MultiDex first, logs the screen size in pixels and in
 * density-independent units at startup, and creates the RouteRepository. getClub returns that
 * repository's default route. from reaches the instance through any context's application context.
 * If the repository constructor throws, the failure is only logged.
 */
package fr.ellarel.android.ellarel.helper;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import app.ellarel.ui.DateUtils;
import app.ellarel.ui.RouteRepository;

import app.booking.Club;

import androidx.multidex.MultiDex;

public class EllarelApp extends Application {
    private RouteRepository repository;

    public static EllarelApp from(Context context) {
        return (EllarelApp) context.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, makes the secondary dex files available before the
        // rest of the app loads classes from them.
        MultiDex.install(this);
    }

    public Club getClub() {
        return repository.getDefaultRoute();
    }

    @Override
    public void onCreate() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float logicalDensity = metrics.density;
        // Dividing by density gives dp: 1080 px at density 3.0 is 360 dp, and the cast drops any
        // fraction.
        int px = (int) (metrics.widthPixels / logicalDensity);
        int py = (int) (metrics.heightPixels / logicalDensity);

        Log.d("Fairway", String.format("Screen size (px): %dx%d", metrics.widthPixels, metrics.heightPixels));
        Log.d("Fairway", String.format("Screen size (dp): %dx%d", px, py));

        super.onCreate();
        try {
            repository = new RouteRepository(this);
        } catch (Exception e) {
            Log.w("Fairway", DateUtils.stackTraceToString(e));
        }
    }
}
