/*
 * Builds the Play services error dialog from an error code. The code picks the message and button
 * texts, and a resolution intent, when one exists, is attached to the button. getProvider always
 * returns the same instance.
 */
package app.availability;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;

import com.nabocorp.ellarel.android.ellarel.R;

/**
 * Builds the dialog that tells the user what is wrong with Play services and, when the user can
 * act on it, opens the screen that resolves it.
 */
public class DialogProvider
{
  private static final DialogProvider INSTANCE = new DialogProvider();

  public static DialogProvider getProvider()
  {
    return INSTANCE;
  }

  public Dialog createErrorDialog(final Activity activity, final int errorCode, final int requestCode, DialogInterface.OnCancelListener cancelListener)
  {
    // Disabled and missing get their own texts; any other code, unknown ones included, falls back
    // to the update texts.
    int message = errorCode == ConnectionResult.SERVICE_DISABLED ? R.string.gms_disabled : errorCode == ConnectionResult.SERVICE_MISSING ? R.string.gms_missing : R.string.gms_update;
    int button = errorCode == ConnectionResult.SERVICE_DISABLED ? R.string.gms_enable : errorCode == ConnectionResult.SERVICE_MISSING ? R.string.gms_install : R.string.gms_update_button;
    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setOnCancelListener(cancelListener);
    final Intent intent = AvailabilityChecker.getErrorResolutionIntent(activity, errorCode, null);
    // With no resolution intent, no button is added, so the dialog only informs the user and
    // closes through cancel.
    if (intent != null)
    {
      builder.setPositiveButton(button, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          // The request code lets the activity recognise this outcome in onActivityResult.
          activity.startActivityForResult(intent, requestCode);
        }
      });
    }
    return builder.create();
  }
}
