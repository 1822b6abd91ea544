/*
 * Static helpers that call the club backend through a Retrofit interface. Each request method
 * builds a fresh service with createService, which reads the shared baseUrl at that moment, and
 * then makes one call. fetchInfo and fetchWeatherForecast let exceptions reach the caller.
 * register, registerCompetition and unregister catch every Exception and report failure by
 * returning null or nothing.
 */
package api;

import android.content.Context;
import android.util.Log;

import app.booking.AccessRights;
import app.booking.Forecast;
import app.ellarel.ui.Prefs;

import fr.ellarel.android.ellarel.ws.ClientEllarelService;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.client.Response;

import com.squareup.okhttp.OkHttpClient;

public class BackendApi {

    /**
     * Public and mutable; a new value takes effect for every later createService and buildUrl
     * call, since neither keeps a copy.
     */
    public static String baseUrl = "https://admin.fairway.example/";

    /**
     * Builds a new OkHttp client and adapter on each call, with five-second connect and read
     * timeouts and header-level request logging.
     */
    private static ClientEllarelService createService() {
        OkHttpClient httpConfig = new OkHttpClient();
        httpConfig.setConnectTimeout(5, TimeUnit.SECONDS);
        httpConfig.setReadTimeout(5, TimeUnit.SECONDS);

        return new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setClient(new OkClient(httpConfig))
                .setLogLevel(RestAdapter.LogLevel.HEADERS)
                .build()
                .create(ClientEllarelService.class);
    }

    public static AccessRights fetchInfo(String clubId) {
        return createService().getInfo(clubId);

    }

    /**
     * Plain concatenation with no separator added: since baseUrl ends with a slash, a path like
     * "news" is appended directly, while "/news" would give a double slash.
     */
    public static String buildUrl(String path) {
        return baseUrl + path;
    }

    public static Forecast fetchWeatherForecast(String clubId) {
        return createService().getWeatherForecast(clubId);
    }

    public static Response register(Context context, String clubId, String deviceToken) {
        try {
            // Missing preferences are sent as empty strings below rather than as null.
            String username = Prefs.getUsername(context);
            String userId = Prefs.getUserId(context);
            // Formats the fixed build number as its decimal text.
            String appBuild = String.format("%d", 67);

            ClientEllarelService service = createService();
            return service.register(clubId,
                    deviceToken,
                    username != null ? username : "",
                    userId != null ? userId : "",
                    appBuild);

        } catch (Exception e) {
            // Any failure, including the preference reads, is logged at debug level and the caller
            // receives null instead of a Response.
            Log.d("Fairway", e.toString());
            return null;
        }
    }

    public static Response registerCompetition(String clubId,
                                               String competitionName,
                                               String competitionDate,
                                               String fullName,
                                               String phone,
                                               String email,
                                               String licence,
                                               String index,
                                               String slot) {
        try {

            ClientEllarelService service = createService();
            return service.registerCompetition(clubId,
                    competitionName,
                    competitionDate,
                    fullName,
                    phone,
                    email,
                    licence,
                    index,
                    slot);

        } catch (Exception e) {

            // Failures are swallowed without logging; callers see only a null Response.
            return null;
        }

    }

    public static void unregister(String clubId, String deviceToken) {
        try {
            ClientEllarelService service = createService();
            service.unregister(clubId, deviceToken);

        } catch (Exception e) {
            Log.d("Fairway", e.toString());
        }
    }

}
