package fr.ellarel.android.ellarel.activity;

import android.util.Log;

import com.nabocorp.ellarel.android.ellarel.R;

import adapters.BookingListAdapter;

import api.BookingClient;

import app.ellarel.ui.AlertDialogs;
import app.ellarel.ui.DateUtils;
import app.ellarel.ui.Prefs;
import app.ellarel.ui.ProgressDialogHelper.ProgressTask;
import app.ellarel.ui.ProgressDialogHelper.ProgressTask.ProgressResult;

import app.booking.Booking;
import app.booking.Club;

import java.util.List;

/**
 * Loads the user's bookings from the club server in the background and installs a fresh adapter on
 * success.
 */
class ListCourseBookingActivity$LoadBookingsTask implements ProgressTask {

  final ListCourseBookingActivity owner;
	ListCourseBookingActivity activity;

  ListCourseBookingActivity$LoadBookingsTask(ListCourseBookingActivity owner) {
    this.owner = owner;
    activity = this.owner;
  }

  @Override
  public ProgressResult getResult() {
    try {
      Club session = activity.getSession();
      BookingClient ellarelClient = new BookingClient(session.getBaseUrl());
        // The whole booking list is returned as the result data and cast back in handleResult.
        return new ProgressResult(true, ellarelClient.getCourseBookings(Prefs.getUserId(activity)));
      } catch (Exception e) {
        Log.w("Ellarel", DateUtils.stackTraceToString(e));
        return new ProgressResult(false, activity.getString(R.string.access_error_text));
      }
		}

  @Override
  public void handleResult(ProgressResult result) {
    if (result.isSuccess()) {
      @SuppressWarnings("unchecked")
      List<Booking> bookings = (List<Booking>) result.getData();
      // An empty or null list ends the screen after the user confirms the dialog, since there is
      // nothing to show or cancel.
      if (bookings == null || bookings.isEmpty()) {
        AlertDialogs.showOkDialog(activity, activity.getTitle().toString(), activity.getString(R.string.no_bookings),
          new ListCourseBookingActivity$LoadBookingsTask$FinishListener(this));
			} else {
        // The adapter is stored on the activity too, so the action mode callbacks can toggle its
        // selection state.
        owner.adapter = new BookingListAdapter(activity, bookings);
        activity.listView.setAdapter(owner.adapter);
      }
    }
  }
}
