/*
 * Sends the competition registration using the values held by the listener and the activity's
 * session and competition, then closes the screen with a pending confirmation or shows an error
 * alert, depending on the HTTP response.
 */
package fr.ellarel.android.ellarel.activity;

import com.nabocorp.ellarel.android.ellarel.R;

import api.BackendApi;
import app.ellarel.ui.AlertDialogs;
import app.ellarel.ui.ProgressDialogHelper;
import retrofit.client.Response;

class RegistrationTask implements ProgressDialogHelper.ProgressTask {

    final RegisterConfirmListener listener;

    RegistrationTask(RegisterConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public ProgressResult getResult() {
        try {
            final CompetitionRegisterActivity activity = listener.activity;
            // Success here only means no exception was thrown; the returned Response is stored as
            // the result's data for handleResult to inspect.
            return new ProgressResult(true,
                    BackendApi.registerCompetition(activity.getSession().getUid(),
                            activity.competition.getName(),
                            activity.competition.getDate(),
                            listener.fullName,
                            listener.phone,
                            listener.email,
                            listener.licence,
                            listener.index,
                            listener.slot));
        } catch (Exception e) {
            // Any exception gives a failed result with no data, which handleResult treats as an
            // error.
            return new ProgressResult(false, null);
        }
    }

    @Override
    public void handleResult(ProgressResult result) {
        final CompetitionRegisterActivity activity = listener.activity;
        // Only a returned response with status 200 counts; a 404 response and a thrown exception
        // both show the registration_error alert and leave the form open.
        final Response response = result.isSuccess() ? (Response) result.getData() : null;
        boolean error = response == null || response.getStatus() != 200;
        if (error) {
            AlertDialogs.showAlertDialog(activity, activity.getSession().getName(), activity.getString(R.string.registration_error));
        } else {
            // The confirmation text is stored as pending before finish so it can be shown after
            // this screen closes.
            activity.setPendingMessage(activity.getString(R.string.registration_confirmed));
            activity.finish();
        }
    }
}
