/*
 * Stores user details and boolean flags as entries in the app's default SharedPreferences. String
 * values go through readPref and writePref. readPref returns an empty string for a missing key,
 * and writePref commits each write synchronously. isLoggedIn is derived from the stored user id
 * and username.
 */
package app.ellarel.ui;

import android.content.Context;
import android.content.SharedPreferences;

import android.preference.PreferenceManager;

public class Prefs {

    public static String getLicence(Context context)
    {
        return readPref(context, "licence");
    }

    /**
     * Both the user id and the username must be non-empty. The length checks need no null guard,
     * because readPref falls back to "" for a missing key.
     */
    public static boolean isLoggedIn(Context context)
    {
        return getUserId(context).length() > 0 && getUsername(context).length() > 0;
    }

    /**
     * Returns false for a flag that was never set.
     */
    public static boolean getFlag(Context context, String pref) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(pref, false);
    }

    /**
     * Always stores true for the given key.
     */
    public static void setFlag(Context context, String pref)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(pref, true);
        // commit writes synchronously and blocks until the value is saved.
        editor.commit();
    }

    public static void setLicence(Context context, String value)
    {
        writePref(context, "licence", value);
    }

    public static String getEmail(Context context)
    {
       return readPref(context, "email");
    }

    public static void setEmail(Context context, String value)
    {
        writePref(context, "email", value);
    }

    public static String getPhone(Context context)
    {
       return readPref(context, "phone");
    }

    public static void setPhone(Context context, String value)
    {
        writePref(context, "phone", value);
    }


    public static String getDeviceId(Context context)
    {
        return readPref(context, "deviceId");
    }

    /**
     * The empty-string default means callers get "" rather than null for a key that was never
     * written.
     */
    private static String readPref(Context context, String pref) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(pref, "");
    }

    public static String getUserId(Context context) {
        return readPref(context, "userid");
    }

    public static String getFullName(Context context)
    {
        return readPref(context, "fullname");
    }

    public static void setFullName(Context context, String value)
    {
        writePref(context, "fullname", value);
    }

    public static void setIndex(Context context, String value)
    {
        writePref(context, "index", value);
    }

    public static String getIndex(Context context)
    {
        return readPref(context, "index");
    }

    public static void setUserId(Context context, String userId)
    {
        writePref(context, "userid", userId);
    }

    public static String getUsername(Context context)
    {
        return readPref(context, "username");
    }

    public static void setUsername(Context context, String value)
    {
        writePref(context, "username", value);
    }

    /**
     * Each call opens its own editor and commits at once, so setting several values makes several
     * separate writes.
     */
    private static void writePref(Context context, String pref, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(pref, value);
        editor.commit();
    }
}
