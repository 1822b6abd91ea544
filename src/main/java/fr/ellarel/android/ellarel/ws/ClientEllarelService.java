/*
 * Retrofit interface for the club service, covering device registration for push, club info,
 * weather forecast and competition sign-up. Every path carries the club id in a {club} segment
 * filled from the clientId argument. The device token also goes in the path. Other values travel
 * as query parameters, or as form-encoded POST fields for competition registration.
 */
package fr.ellarel.android.ellarel.ws;

import app.booking.AccessRights;
import app.booking.Forecast;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ClientEllarelService {
    @GET("/ws/device/register/{club}/android/{token}")
    Response register(@Path("club") String clientId, @Path("token") String deviceToken, @Query("name") String deviceName, @Query("client_id") String ellarelId, @Query("build") String appBuild);

    @GET("/ws/device/unregister/{club}/android/{token}")
    Response unregister(@Path("club") String clientId, @Path("token") String deviceToken);

    @GET("/ws/info/{club}")
    AccessRights getInfo(@Path("club") String clientId);

    @GET("/ws/weather/forecast/v2/{club}")
    Forecast getWeatherForecast(@Path("club") String clientId);

    @POST("/ws/competition/register/{club}")
    @FormUrlEncoded
    Response registerCompetition(@Path("club") String clientId,
                                 @Field("competition_name") String competitionName,
                                 @Field("competition_date") String competitionDate,
                                 @Field("full_name") String fullName,
                                 @Field("phone") String phone,
                                 @Field("email") String email,
                                 @Field("licence") String licence,
                                 @Field("index") String index,
                                 @Field("slot") String slot);
}
