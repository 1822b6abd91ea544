/*
 * Loads clubs from the ellarel.json asset into a map keyed by uid and looks them up by uid.
 */
package app.ellarel.ui;

import android.content.Context;
import android.util.Log;

import app.booking.Club;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class RouteRepository {
    /**
     * Static, so each new RouteRepository replaces the map that every instance sees.
     */
    static Map<String, Club> routes;

    public RouteRepository(Context context) {
        loadRoutes(context);
    }

    private void loadRoutes(Context context) {
        try {
            // The map is created before reading. On a failed read it stays empty or partly filled,
            // and lookups return null rather than failing on a missing map.
            routes = new HashMap<>();
            InputStream is = context.getAssets().open("ellarel.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");
            JSONArray clubs = new JSONArray(json);
            for (int i = 0; i < clubs.length(); i++) {
                Club club = Club.fromJson(clubs.getJSONObject(i));

                // Entries that fromJson rejects are skipped, and a repeated uid keeps the last
                // club read.
                if (club != null)
                    routes.put(club.getUid(), club);
            }
        } catch (Exception e) {
            Log.w("Ellarel", DateUtils.stackTraceToString(e));
        }
    }

    public Club getDefaultRoute()
    {
        return getRoute("ellarel");
    }

    public Club getRoute(String uid)
    {
        if (routes.containsKey(uid))
            return routes.get(uid);

        return null;
    }
}
