package app.availability;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import common.Checks;

public class AvailabilityDialogFragment extends DialogFragment
{
  private Dialog dialog = null;
  private DialogInterface.OnCancelListener cancelListener = null;

  public static AvailabilityDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener)
  {
    AvailabilityDialogFragment fragment = new AvailabilityDialogFragment();
    Dialog checkedDialog = Checks.checkNotNull(dialog, "Cannot display null dialog");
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
    Dialog shownDialog;
    if (dialog == null)
      O1(false);
    shownDialog = dialog;
    return shownDialog;
  }

  @Override
  public void Q1(FragmentManager manager, String tag)
  {
    super.Q1(manager, tag);
  }

  @Override
  public void onCancel(DialogInterface dialogInterface)
  {
    if (cancelListener != null)
      cancelListener.onCancel(dialogInterface);
  }
}
