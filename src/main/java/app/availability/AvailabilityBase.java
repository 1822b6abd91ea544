/*
 * Inspects the Play services package through the PackageManager. checkAvailability reports whether
 * the package is installed, enabled and recent enough. The other helpers read its installed
 * version or resources, name a result code, or tell which codes the user can act on. Each lookup
 * asks the PackageManager again; nothing is cached.
 */
package app.availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.google.android.gms.common.ConnectionResult;

/**
 * Answers whether Play services can be used, from the package installed on the device: missing
 * (1), too old (2), disabled (3) or fine (0).
 */
public class AvailabilityBase
{
  public static final int baseVersion = 12451000;
  static final String GMS_PACKAGE = "com.google.android.gms";

  /**
   * Checks run in a fixed order: missing first, then disabled, then too old. A package that is
   * both disabled and outdated therefore reports disabled.
   */
  static int checkAvailability(Context context, int minVersion)
  {
    PackageInfo info;
    try
    {
      info = context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return ConnectionResult.SERVICE_MISSING;
    }
    if (info.applicationInfo != null && !info.applicationInfo.enabled)
      return ConnectionResult.SERVICE_DISABLED;
    // The required version is never below baseVersion: a minVersion of 0 is compared against
    // baseVersion, and only a larger minVersion raises the bar.
    if (info.versionCode < Math.max(minVersion, baseVersion))
      return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
    return ConnectionResult.SUCCESS;
  }

  /**
   * 18 is the code of a Play services update in progress.
   */
  static boolean isOutdated(Context context, int errorCode)
  {
    return errorCode == ConnectionResult.SERVICE_UPDATING;
  }

  /**
   * Fails when Play services is not installed, so that its use is not silently skipped.
   */
  static void ensureInitialized(Context context)
  {
    // getInstalledVersion returns -1 for a missing package, so any negative value means not
    // installed.
    if (getInstalledVersion(context) < 0)
      throw new IllegalStateException("Google Play services is not installed");
  }

  static int getVersion(Context context)
  {
    return baseVersion;
  }

  static boolean isRecoverable(int errorCode)
  {
    // SERVICE_UPDATING is not in this list, so an update in progress does not count as something
    // the user can resolve.
    return errorCode == ConnectionResult.SERVICE_MISSING || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
        || errorCode == ConnectionResult.SERVICE_DISABLED || errorCode == ConnectionResult.SERVICE_INVALID;
  }

  static String getErrorName(int errorCode)
  {
    switch (errorCode)
    {
      case ConnectionResult.SUCCESS: return "SUCCESS";
      case ConnectionResult.SERVICE_MISSING: return "SERVICE_MISSING";
      case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED: return "SERVICE_VERSION_UPDATE_REQUIRED";
      case ConnectionResult.SERVICE_DISABLED: return "SERVICE_DISABLED";
      case ConnectionResult.SERVICE_INVALID: return "SERVICE_INVALID";
      case ConnectionResult.SERVICE_UPDATING: return "SERVICE_UPDATING";
      // Unlisted codes still get a readable name that carries the number, such as
      // UNKNOWN_ERROR_CODE(7).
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
      // Null tells the caller that the package is not installed.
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
