/*
 * Carries the trimmed form values from onRegister to the confirmation step. When the user
 * confirms, it saves the five contact values to Prefs and passes a RegistrationTask to the
 * activity's runWithLoading; the task reads these same fields back through this listener.
 */
package fr.ellarel.android.ellarel.activity;

import android.content.DialogInterface;

import app.ellarel.ui.AlertDialogs;
import app.ellarel.ui.Prefs;

class RegisterConfirmListener extends AlertDialogs.DialogListener {

    final CompetitionRegisterActivity activity;
    final String fullName;
    final String phone;
    final String email;
    final String licence;
    final String index;
    /**
     * Empty string when the competition offers no slots.
     */
    final String slot;

    RegisterConfirmListener(CompetitionRegisterActivity activity, String fullName, String phone, String email, String licence, String index, String slot) {
        this.activity = activity;
        this.fullName = fullName;
        this.phone = phone;
        this.email = email;
        this.licence = licence;
        this.index = index;
        this.slot = slot;
    }

    @Override
    public void onConfirmed(DialogInterface dialog) {
        // Values are saved before the request, so they are kept for the next form even if
        // registration then fails.
        Prefs.setFullName(activity, fullName);
        Prefs.setPhone(activity, phone);
        Prefs.setEmail(activity, email);
        Prefs.setLicence(activity, licence);
        Prefs.setIndex(activity, index);

        activity.runWithLoading(new RegistrationTask(this));
    }
}
