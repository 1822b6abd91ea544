package app.ellarel.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.nabocorp.ellarel.android.ellarel.R;

import v0.b_2;
import v0.g_2;

/**
 * Helpers for modal dialogs; none of them can be dismissed by tapping outside.
 */
public class AlertDialogs {
    public enum DialogType {
        YesNo,
        ConfirmCancel
    }

    /**
     * The type picks the button labels only; a null listener makes both buttons just close the
     * dialog.
     */
    public static void showYesNoDialog(Context context, String title, String message, DialogType dialogType, final DialogListener listener) {
       createDialogBuilder(context)
               .s(title)
               .f(message)
               .d(false)
               .o(dialogType == DialogType.YesNo ? R.string.yes : R.string.confirm)
               .k(dialogType == DialogType.YesNo ? R.string.no : R.string.cancel)
               .n(new g_2.l_2() {
                   @Override
                   public void a(g_2 dialog, b_2 v) {
                       if(listener != null)
                           listener.onConfirmed(dialog);
                   }
               })
               .m(new g_2.l_2() {
                   @Override
                   public void a(g_2 dialog, b_2 v) {
                       if(listener != null)
                           listener.onCancelled(dialog);
                   }
               })
       .q();
    }

    public static void showAlertDialog(Context context, String title, String message) {
        showOkDialog(context, title, message, null);
    }

    public static void showOkDialog(Context context, String title, String message, final DialogListener listener) {
        createDialogBuilder(context)
                .s(title)
                .f(message)
                .d(false)
                .o(R.string.ok)
                .n(new g_2.l_2() {
                    @Override
                    public void a(g_2 dialog, b_2 v) {
                        if(listener != null)
                            listener.onConfirmed(dialog);
                    }
                })
                .q();
    }

    /**
     * Shared builder that applies the theme colour and the app name.
     */
    public static g_2.d_2 createDialogBuilder(Context context) {
        return new g_2.d_2(context)
                .u(R.color.theme_color)
                .r(R.string.app_name);
    }

    /**
     * Identity methods are final so that listeners compare by reference.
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
