/*
 * Gives static access to AvailabilityBase. Most methods forward directly, and the dialog methods
 * build an error dialog through DialogProvider.
 */
package app.availability;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.google.android.gms.common.ConnectionResult;

public final class AvailabilityCompat extends AvailabilityBase
{
  @Deprecated
  public static final int clientVersionCompat = AvailabilityBase.baseVersion;

  public static Resources getResources(Context context)
  {
    return AvailabilityBase.getRemoteResources(context);
  }

  @Deprecated
  public static int getApkVersion(Context context)
  {
    return AvailabilityBase.getInstalledVersion(context);
  }

  @Deprecated
  public static boolean isUserRecoverableError(int errorCode)
  {
    return AvailabilityBase.isRecoverable(errorCode);
  }

  @Deprecated
  public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode)
  {
    return getErrorDialogWithListener(errorCode, activity, requestCode, null);
  }

  @Deprecated
  public static Dialog getErrorDialogWithListener(int errorCode, Activity activity, int requestCode, DialogInterface.OnCancelListener cancelListener)
  {
    // As in AvailabilityChecker.getCheckedErrorCode, an outdated code is shown as SERVICE_UPDATING
    // before the dialog is created.
    int shownCode = AvailabilityBase.isOutdated(activity, errorCode) ? ConnectionResult.SERVICE_UPDATING : errorCode;
    return DialogProvider.getProvider().createErrorDialog(activity, shownCode, requestCode, cancelListener);
  }
}
