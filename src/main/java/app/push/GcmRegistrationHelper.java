package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.PackageInfoCompat;

import com.google.android.gms.common.ConnectionResult;

import java.io.IOException;

import api.BackendApi;
import app.availability.AvailabilityChecker;
import app.availability.AvailabilityCompat;

import fr.ellarel.android.ellarel.activity.BaseActivity;

import messaging.InstanceId;

public class GcmRegistrationHelper {

	private InstanceId instanceId = null;
	private String registrationId;

	/**
	 * Gets the current version of the application.
	 *
	 * @param context the context.
	 * @return the application version.
	 */
	private static long getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return PackageInfoCompat.getLongVersionCode(packageInfo);
		} catch (PackageManager.NameNotFoundException e) {
			// A missing own package is treated as unrecoverable rather than returned as a version.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Obtains the registration ID from the shared preferences. Returns an empty
	 * string if the registration ID does not exist or, when the version is
	 * checked, it was registered for another version of the application.
	 *
	 * @param context the context.
	 * @return the registration ID, or an empty string.
	 */
	private String getRegistrationId (Context context, boolean checkAppVers) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String registrationId = prefs.getString("deviceId", "");
		if (registrationId == null || registrationId.length() == 0) {
			return "";
		}

		// MIN_VALUE as the default cannot match a real version, so a missing stored version forces
		// re-registration.
		if (checkAppVers && prefs.getLong("app_version", Integer.MIN_VALUE) != getAppVersion(context)) {
			return "";
		}
		return registrationId;
	}

	/**
	 * Registers the application with GCM servers asynchronously.
	 * <p>
	 * Stores the registration ID and the app versionCode in the application's
	 * shared preferences.
	 */
	private void registerInBackground(final BaseActivity activity) {
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {

				Object retObj = null;

				try {
					// register sets instanceId first, so this only covers calls that skip it.
					if (instanceId == null) {
						instanceId = InstanceId.getInstance(activity);
					}

					registrationId = instanceId.getToken("YOUR_GCM_SENDER_ID");

					retObj = "Device registered, registration ID=" + registrationId;

					// The version is not checked here, so an ID stored under an older app version
					// is still unregistered.
					String oldRegistrationId = getRegistrationId(activity, false);
					if (oldRegistrationId.length() > 0) {
						// Unregister the old registration ID if it exists.
						BackendApi.unregister(activity.getSession().getUid(), oldRegistrationId);
					}

					// The ID and version are saved only when the server returns a result;
					// otherwise the next run retries.
					Object result = BackendApi.register(activity, activity.getSession().getUid(), registrationId);
					if (null != result) {
						// Persist the registration ID once the server accepted it.
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("deviceId", registrationId);
						editor.putLong("app_version", getAppVersion(activity));
						// commit writes synchronously, which is acceptable because this runs on
						// the background thread.
						editor.commit();
					}

				} catch  (IOException ex) {
					// Report the error as the task's result.
					retObj = "Error :" + ex.getMessage();
				}

				return retObj;
			}
		}.execute(null, null, null);
	}

	public boolean checkPlayServices(AppCompatActivity activity) {
		int resultCode = AvailabilityChecker.getInstance().isGooglePlayServicesAvailable(activity);
		// Zero means Play services are available; any other code blocks registration.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (AvailabilityChecker.getInstance().isUserResolvableError(resultCode)) {
				// 9000 is the request code the error dialog reports back to the activity.
				AvailabilityCompat.getErrorDialog(resultCode, activity, 9000).show();
			} else {
				Log.i("PushClient", "This device is not supported.");
			}
			return false;
		}
		return true;
	}

	public void register(BaseActivity activity) {
		if (checkPlayServices(activity)) {
			instanceId = InstanceId.getInstance(activity);
			registerInBackground(activity);
		}
	}
}
