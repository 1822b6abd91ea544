/*
 * Runs a ProgressTask on a background thread while an optional progress dialog is shown, then
 * hands the result back on the UI thread. showProgressAndRun creates and shows the dialog, then
 * starts a thread that calls getResult. runAndFinish posts finishProgress to the UI thread.
 * finishProgress passes the result to handleResult, shows any non-empty message as an error, and
 * dismisses the dialog.
 */
package app.ellarel.ui;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nabocorp.ellarel.android.ellarel.R;

import fr.ellarel.android.ellarel.activity.BaseActivity;

public class ProgressDialogHelper {
    /**
     * Runs on the UI thread. Because of this order, handleResult sees the result before the error
     * is shown and the dialog closes. A null result is still passed to handleResult.
     */
    private static void finishProgress(
            ProgressDialogHelper.ProgressTask task,
            ProgressTask.ProgressResult result,
            final BaseActivity context,
            Dialog progressDialog)
    {
        task.handleResult(result);
        if (result != null && result.getMessage() != null && result.getMessage().length() != 0)
            context.showError(result.getMessage());
        if(progressDialog != null)
            progressDialog.dismiss();
    }

    private static void runAndFinish(ProgressTask task, final BaseActivity context, final Dialog progressDialog) {
        // getResult blocks this background thread, not the UI thread.
        final ProgressTask.ProgressResult result = task.getResult();

        context.runOnUiThread(() -> finishProgress(task, result, context, progressDialog));
    }

    public static void showProgressAndRun(final BaseActivity context,
                                          int progressMessageResId,
                                          final ProgressTask task)
    {
        Dialog progressDialog = null;
        // A zero or negative id skips the dialog and only runs the task.
        if (progressMessageResId > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(R.layout.dialog_progress);
            progressDialog = builder.create();

            // The dialog's views exist only once show() has created them, so the lookup comes after.
            progressDialog.show();
            TextView textView = progressDialog.findViewById(R.id.progress_message);
            if (textView != null) {
                textView.setText(progressMessageResId);
            }
        }

        // The lambda needs an effectively final variable, so the possibly null dialog is copied
        // here.
        final Dialog fProgressDialog = progressDialog;
        new Thread(() -> runAndFinish(task, context, fProgressDialog)).start();
    }

    public interface ProgressTask {
        // Called on a background thread; the result is then handled on the UI thread.
        ProgressResult getResult();
        void handleResult(ProgressResult result);

        /**
         * Holds either data or a message, together with a success flag. A String or a null literal
         * as the second argument selects the message constructor, so that value lands in message
         * and finishProgress shows it as an error.
         */
        class ProgressResult {
            private String message;
            private Object data;
            private boolean success;

            public ProgressResult(boolean success, Object data) {
                setSuccess(success);
                setData(data);
            }

            public ProgressResult(boolean success, String message) {
                setSuccess(success);
                setMessage(message);
            }

            public String getMessage() {
                return message;
            }

            public Object getData() {
                return data;
            }

            public boolean isSuccess() {
                return success;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setData(Object data) {
                this.data = data;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }
        }
    }
}
