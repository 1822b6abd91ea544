/*
 * Collects a user id and name, checks them against the club's booking server, and stores them when
 * they are accepted. onCreate fills the fields from Prefs and shows either the club's login text
 * or a contact line built from its phone number. onSave applies the club's user id rules first,
 * then runs checkLogin behind a progress message. On success the id and name are saved, device
 * registration starts on its own thread, and a confirmation is left in pendingMessage before the
 * activity finishes.
 */
package fr.ellarel.android.ellarel.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nabocorp.ellarel.android.ellarel.R;

import api.BackendApi;
import api.BookingClient;

import app.ellarel.ui.AlertDialogs;
import app.ellarel.ui.DateUtils;
import app.ellarel.ui.Prefs;
import app.ellarel.ui.ProgressDialogHelper.ProgressTask;
import app.ellarel.ui.ProgressDialogHelper.ProgressTask.ProgressResult;

import app.booking.UserIdRule;

public class LoginActivity extends BaseActivity {

	@BindView(R.id.intro)
	TextView introView;

	@BindView(R.id.contact)
	TextView contactView;

	@BindView(R.id.userid)
	TextView useridView;

	@BindView(R.id.username)
	TextView usernameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);

		setTitle(getSession().getName());

		useridView.setText(Prefs.getUserId(this));
		usernameView.setText(Prefs.getUsername(this));

		// A login text replaces both the intro and the contact line. Otherwise the contact view's
		// layout text is used as a format with the phone as its argument, and a null or empty
		// phone hides the contact line.
		if (getSession().getLoginText() != null) {
			introView.setVisibility(View.GONE);
			contactView.setText(getSession().getLoginText());
		} else {
			String phone = getSession().getPhone();
			if ((phone == null) || (phone.length() == 0))
				contactView.setVisibility(View.GONE);
			else
				contactView.setText(String.format(contactView.getText().toString(), phone));
		}
	}

	public void onSave(View view) {
		String username, userid;

		username = usernameView.getText().toString();

		userid = useridView.getText().toString();

		// The first rule whose prefix matches decides: ALERT shows its message and stops the save,
		// and TRIM removes the prefix and ends the search. A matching rule with any other mode
		// lets later rules run. For example, prefix "AB" with ignore case and TRIM turns "abc123"
		// into "c123".
		if (getSession().getUserIdRules() != null) {
			for (UserIdRule rule : getSession().getUserIdRules()) {
				String tempUserId = userid, tempPrefix = rule.getPrefix();
				if (rule.isIgnoreCase()) {
					tempUserId = tempUserId.toLowerCase();
					tempPrefix = tempPrefix.toLowerCase();
				}

				if (tempUserId.startsWith(tempPrefix)) {
					if (rule.getMode() == UserIdRule.ProcessingMode.ALERT) {
						AlertDialogs.showAlertDialog(this, getSession().getName(), rule.getMessage());
						return;
					} else if (rule.getMode() == UserIdRule.ProcessingMode.TRIM) {
						// The trim is applied to the id as entered, not to the lowercased copy, so
						// the rest keeps its original case.
						userid = userid.substring(rule.getPrefix().length());

						break;
					}
				}
			}
		}

		final String finalUserId = userid;
		final String finalUserName = username;
		final BaseActivity activity = this;

		runWithMessage(R.string.checking, new ProgressTask() {

			@Override
			public ProgressResult getResult() {
				BookingClient ellarelClient;
				try {
					ellarelClient = new BookingClient(getSession().getBaseUrl());
					// The boolean from checkLogin becomes the success flag, and no data is
					// attached.
					return new ProgressResult(ellarelClient.checkLogin(finalUserId, finalUserName), null);
				} catch (Exception e) {
					Log.w("Ellarel", DateUtils.stackTraceToString(e));
					return new ProgressResult(false, activity.getString(R.string.access_error_text));
				}
			}

			@Override
			public void handleResult(ProgressResult result) {
				if (result.isSuccess()) {
					Prefs.setUserId(activity, finalUserId);
					Prefs.setUsername(activity, finalUserName);

					// run in a background thread
					Thread t = new Thread() {

						@Override
						public void run() {
							// login accepted, register this device with the server
							BackendApi.register(activity, getSession().getUid(), Prefs.getDeviceId(activity));
						}
					};
					t.start();

					// Kept in the static pendingMessage, so the activity that resumes after this
					// one finishes shows it as a confirmation.
					activity.setPendingMessage(LoginActivity.this.getString(R.string.valid_auth_data));
					activity.finish();
				} else {
					// A rejected login and a failed request both end here with the same
					// invalid-data alert.
					AlertDialogs.showAlertDialog(activity, activity.getSession().getName(), activity.getString(R.string.invalid_auth_data));
				}
			}
		});
	}
}
