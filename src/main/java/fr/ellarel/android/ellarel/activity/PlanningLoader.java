/*
 * Loads the stored user's lesson slots from the club's booking server into the planning list of a
 * LessonPlanningActivity. getResult makes the request and wraps the slot list as result data, or
 * wraps the access error text if anything throws. handleResult reads the list back, installs a
 * date-and-time SlotAdapter and then calls onPlanningLoaded.
 */
package fr.ellarel.android.ellarel.activity;

import android.util.Log;

import com.nabocorp.ellarel.android.ellarel.R;

import app.booking.CourseSession;
import api.BookingClient;
import app.ellarel.ui.AlertDialogs;
import app.ellarel.ui.DateUtils;
import app.ellarel.ui.Prefs;
import app.ellarel.ui.ProgressDialogHelper.ProgressTask;
import app.ellarel.ui.ProgressDialogHelper.ProgressTask.ProgressResult;
import adapter.SlotAdapter;

import java.util.List;

class PlanningLoader implements ProgressTask {
	final LessonPlanningActivity activity;

	PlanningLoader(LessonPlanningActivity activity) {
		this.activity = activity;
	}

	@Override
	public ProgressResult getResult() {
		try {
			BookingClient client = new BookingClient(activity.getSession().getBaseUrl());
			final List<CourseSession> slots = client.getLessonSlots(Prefs.getUserId(activity));
			return new ProgressResult(true, slots);
		} catch (Exception e) {
			Log.w("ClubApp", DateUtils.stackTraceToString(e));
			return new ProgressResult(false, activity.getString(R.string.access_error_text));
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleResult(ProgressResult result) {
		// On failure the method returns at once and leaves the list as it was.
		if (!result.isSuccess())
			return;
		
		List<CourseSession> slots = (List<CourseSession>) result.getData();
		// A null or empty list shows a no-lessons dialog whose confirmation finishes the activity
		// through DismissFinishListener.
		if (slots == null || slots.isEmpty()) {
			AlertDialogs.showOkDialog(activity, activity.getTitle().toString(), activity.getString(R.string.no_lessons),
					new DismissFinishListener(this));
			return;
		}
		
		SlotAdapter adapter = new SlotAdapter(activity, slots, SlotAdapter.DisplayMode.DATE_TIME, SlotAdapter.slotLayout);
		activity.planningView.setAdapter(adapter);

		activity.onPlanningLoaded();
	}
}
