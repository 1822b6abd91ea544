/*
 * Hosts a prebuilt Dialog inside a support DialogFragment so that the fragment manager controls
 * its display and lifecycle. newInstance clears the dialog's own cancel and dismiss listeners so
 * that DialogFragment can install its own, and onCancel forwards cancellation to the optional
 * listener.
 */
package app.availability;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.internal.Preconditions;

public class AvailabilityDialogFragment extends DialogFragment
{
  private Dialog dialog = null;
  private DialogInterface.OnCancelListener cancelListener = null;

  public static AvailabilityDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener)
  {
    AvailabilityDialogFragment fragment = new AvailabilityDialogFragment();
    Dialog checkedDialog = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
    checkedDialog.setOnCancelListener(null);
    checkedDialog.setOnDismissListener(null);
    fragment.dialog = checkedDialog;
    if (cancelListener != null)
      fragment.cancelListener = cancelListener;
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // The dialog field is not saved, so after the system recreates the fragment it is null, and
    // setShowsDialog(false) stops DialogFragment from showing a null dialog.
    if (dialog == null)
      setShowsDialog(false);
    return dialog;
  }

  @Override
  public void show(FragmentManager manager, String tag)
  {
    super.show(manager, tag);
  }

  @Override
  public void onCancel(DialogInterface dialogInterface)
  {
    if (cancelListener != null)
      cancelListener.onCancel(dialogInterface);
  }
}
