/*
 * Builds and shows modal dialogs with the MaterialDialogs library and reports button presses to an
 * optional listener. Every dialog starts from createDialogBuilder, which sets the positive button
 * colour and the app name as a default title. The show methods then set their own title and
 * content, replacing that default. The dialogs are not cancelable, so they close only through a
 * button. Each button callback checks the listener for null before calling it, and DialogListener
 * supplies the callbacks.
 */
package app.ellarel.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.nabocorp.ellarel.android.ellarel.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class AlertDialogs {
    /**
     * Chooses the button labels: YesNo gives the yes and no strings, and ConfirmCancel gives
     * confirm and cancel.
     */
    public enum DialogType {
        YesNo,
        ConfirmCancel
    }

    /**
     * A null listener is allowed; both button callbacks then do nothing beyond the dialog's own
     * handling.
     */
    public static void showYesNoDialog(Context context, String title, String message, DialogType dialogType, final DialogListener listener) {
       createDialogBuilder(context)
               .title(title)
               .content(message)
               .cancelable(false)
               .positiveText(dialogType == DialogType.YesNo ? R.string.yes : R.string.confirm)
               .negativeText(dialogType == DialogType.YesNo ? R.string.no : R.string.cancel)
               .onPositive(new MaterialDialog.SingleButtonCallback() {
                   @Override
                   public void onClick(MaterialDialog dialog, DialogAction v) {
                       if(listener != null)
                           listener.onConfirmed(dialog);
                   }
               })
               .onNegative(new MaterialDialog.SingleButtonCallback() {
                   @Override
                   public void onClick(MaterialDialog dialog, DialogAction v) {
                       if(listener != null)
                           listener.onCancelled(dialog);
                   }
               })
       .show();
    }

    /**
     * Same as showOkDialog with no listener, for messages that only need acknowledging.
     */
    public static void showAlertDialog(Context context, String title, String message) {
        showOkDialog(context, title, message, null);
    }

    public static void showOkDialog(Context context, String title, String message, final DialogListener listener) {
        createDialogBuilder(context)
                .title(title)
                .content(message)
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction v) {
                        if(listener != null)
                            listener.onConfirmed(dialog);
                    }
                })
                .show();
    }

    /**
     * Public so callers can start from the same styling and add their own buttons; the app name
     * title is only a fallback that a later title call replaces.
     */
    public static MaterialDialog.Builder createDialogBuilder(Context context) {
        return new MaterialDialog.Builder(context)
                .positiveColorRes(R.color.theme_color)
                .title(R.string.app_name);
    }

    /**
     * onConfirmed is required and onCancelled defaults to doing nothing, so an OK-only dialog
     * needs just one method. The Object methods are final, so subclasses keep identity-based
     * equals and hashCode.
     */
    public static abstract class DialogListener {
        public abstract void onConfirmed(DialogInterface dialog);
        public void onCancelled(DialogInterface dialog) {}

        @Override
        protected final Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public final boolean equals(Object o) {
            return super.equals(o);
        }

        @Override
        protected final void finalize() throws Throwable {
            super.finalize();
        }

        @Override
        public final int hashCode() {
            return super.hashCode();
        }

        @Override
        public final String toString() {
            return super.toString();
        }
    }
}
