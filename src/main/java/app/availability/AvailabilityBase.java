package app.availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Answers whether Play services can be used, from the package installed on the device: missing
 * (1), too old (2), disabled (3) or fine (0).
 */
public class AvailabilityBase
{
  public static final int baseVersion = 12451000;
  static final String GMS_PACKAGE = "com.google.android.gms";

  static int checkAvailability(Context context, int minVersion)
  {
    PackageInfo info;
    try
    {
      info = context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return 1;
    }
    if (info.applicationInfo != null && !info.applicationInfo.enabled)
      return 3;
    if (info.versionCode < Math.max(minVersion, baseVersion))
      return 2;
    return 0;
  }

  /**
   * 18 is the code of a Play services update in progress.
   */
  static boolean isOutdated(Context context, int errorCode)
  {
    return errorCode == 18;
  }

  /**
   * Fails when Play services is not installed, so that its use is not silently skipped.
   */
  static void ensureInitialized(Context context)
  {
    if (getInstalledVersion(context) < 0)
      throw new IllegalStateException("Google Play services is not installed");
  }

  static int getVersion(Context context)
  {
    return baseVersion;
  }

  static boolean isRecoverable(int errorCode)
  {
    return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
  }

  static String getErrorName(int errorCode)
  {
    switch (errorCode)
    {
      case 0: return "SUCCESS";
      case 1: return "SERVICE_MISSING";
      case 2: return "SERVICE_VERSION_UPDATE_REQUIRED";
      case 3: return "SERVICE_DISABLED";
      case 9: return "SERVICE_INVALID";
      case 18: return "SERVICE_UPDATING";
      default: return "UNKNOWN_ERROR_CODE(" + errorCode + ")";
    }
  }

  static Resources getRemoteResources(Context context)
  {
    try
    {
      return context.getPackageManager().getResourcesForApplication(GMS_PACKAGE);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return null;
    }
  }

  static int getInstalledVersion(Context context)
  {
    try
    {
      return context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0).versionCode;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return -1;
    }
  }
}
