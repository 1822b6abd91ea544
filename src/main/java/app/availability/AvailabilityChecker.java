/*
 * Checks whether the Play services package is usable and maps its error codes to fixes, mostly by
 * delegating to AvailabilityBase. getCheckedErrorCode reports an outdated result as
 * SERVICE_UPDATING, and getErrorPendingIntent wraps the Intent from getErrorResolutionIntent,
 * returning null when no Intent applies.
 */
package app.availability;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.wrappers.Wrappers;

import common.IntentBuilder;
import com.google.android.gms.common.util.DeviceProperties;

public class AvailabilityChecker
{
  public static final int clientVersion = AvailabilityBase.baseVersion;
  /**
   * Shared instance returned by getInstance.
   */
  private static final AvailabilityChecker INSTANCE = new AvailabilityChecker();

  AvailabilityChecker()
  {
  }

  public static AvailabilityChecker getInstance()
  {
    return INSTANCE;
  }

  public static int getCheckedErrorCode(Context context, int minVersion)
  {
    int code = AvailabilityBase.checkAvailability(context, minVersion);
    // An outdated result is reported as SERVICE_UPDATING, and any other code passes through
    // unchanged.
    if (AvailabilityBase.isOutdated(context, code))
      code = ConnectionResult.SERVICE_UPDATING;
    return code;
  }

  public static void initializeGms(Context context)
  {
    AvailabilityBase.ensureInitialized(context);
  }

  public static int getClientVersion(Context context)
  {
    return AvailabilityBase.getVersion(context);
  }

  public static Intent getErrorResolutionIntent(Context context, int errorCode, String appName)
  {
    Intent intent;
    // Missing or update-required codes lead to the wearable default or to a package Intent
    // carrying a log key. A disabled code leads to the package Intent without a key, and every
    // other code yields null.
    switch (errorCode)
    {
      default:
        intent = null;
        break;
      case ConnectionResult.SERVICE_MISSING:
      case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
        // A null Context skips the wearable test and takes the keyed package Intent.
        if ((context != null) && (DeviceProperties.isWearableWithoutPlayStore(context)))
          intent = IntentBuilder.defaultIntent();
        else
          intent = IntentBuilder.packageIntentWithKey(AvailabilityBase.GMS_PACKAGE, buildLogKey(context, appName));
        break;
      case ConnectionResult.SERVICE_DISABLED:
        intent = IntentBuilder.packageIntent(AvailabilityBase.GMS_PACKAGE);
    }
    return intent;
  }

  public int isGooglePlayServicesAvailable(Context context)
  {
    return getCheckedErrorCode(context, -1);
  }

  public boolean isUserResolvableError(int errorCode)
  {
    return AvailabilityBase.isRecoverable(errorCode);
  }

  public static boolean isPlayServicesOutdated(Context context, int errorCode)
  {
    return AvailabilityBase.isOutdated(context, errorCode);
  }

  public String getErrorString(int errorCode)
  {
    return AvailabilityBase.getErrorName(errorCode);
  }

  /**
   * Builds gcore_<clientVersion>-<appName>-<package>-<versionCode> and leaves a segment empty when
   * its input is missing, so a null Context and a null name give gcore_, the version and three
   * dashes.
   */
  private static String buildLogKey(Context context, String appName)
  {
    StringBuilder builder = new StringBuilder();
    builder.append("gcore_");
    builder.append(clientVersion);
    builder.append("-");
    if (!TextUtils.isEmpty(appName))
      builder.append(appName);
    builder.append("-");
    if (context != null)
      builder.append(context.getPackageName());
    builder.append("-");
    if (context != null)
    {
      // If this app's own package is not found, the version segment stays empty.
      try
      {
        builder.append(Wrappers.packageManager(context).getPackageInfo(context.getPackageName(), 0).versionCode);
      }
      catch (PackageManager.NameNotFoundException ignored)
      {
      }
    }
    return builder.toString();
  }

  public PendingIntent getErrorResolutionPendingIntent(Context context, int errorCode, int requestCode)
  {
    return getErrorPendingIntent(context, errorCode, requestCode, null);
  }

  public final PendingIntent getErrorPendingIntent(Context context, int errorCode, int requestCode, String appName)
  {
    Intent localIntent = getErrorResolutionIntent(context, errorCode, appName);
    if (localIntent == null)
      return null;
    // FLAG_CANCEL_CURRENT cancels any matching existing PendingIntent so that the new Intent's
    // extras take effect.
    return PendingIntent.getActivity(context, requestCode, localIntent, PendingIntent.FLAG_CANCEL_CURRENT);
  }

  @Deprecated
  public final Intent getErrorIntent(int errorCode)
  {
    return getErrorResolutionIntent(null, errorCode, null);
  }
}
