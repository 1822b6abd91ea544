/*
 * Shows the user's current course bookings, opens one for reading or changing on a tap, and
 * cancels several after a multi-choice selection. Bookings come from BookingClient with the stored
 * user id and go into a BookingListAdapter that is kept both in the adapter field and on the list
 * view. A tap looks up the booking's course slot and opens BookCourseActivity, while the edit menu
 * item or a long press starts an action mode whose delete action cancels the chosen rows after a
 * yes/no dialog. Each server call goes through runWithLoading: getResult makes the request and
 * handleResult acts on its outcome.
 */
package fr.ellarel.android.ellarel.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nabocorp.ellarel.android.ellarel.R;

import adapters.BookingListAdapter;

import api.BookingClient;

import app.ellarel.ui.AlertDialogs;
import app.ellarel.ui.AlertDialogs.DialogListener;
import app.ellarel.ui.AlertDialogs.DialogType;
import app.ellarel.ui.DateUtils;
import app.ellarel.ui.Prefs;
import app.ellarel.ui.ProgressDialogHelper.ProgressTask;
import app.ellarel.ui.ProgressDialogHelper.ProgressTask.ProgressResult;

import app.booking.Booking;
import app.booking.Club;
import app.booking.Course;
import app.booking.Slot;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ListCourseBookingActivity extends BaseActivity {
	@BindView(R.id.list)
	ListView listView;

	/**
	 * Set only by LoadBookingsTask after a non-empty load and null before that, which is why the
	 * action mode code checks it.
	 */
	BookingListAdapter adapter;

  protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
      final ListCourseBookingActivity activity = ListCourseBookingActivity.this;

      // Finds the slot behind a booking by asking the course the booking names for its slots on
      // the booking date and stopping at the slot whose date and time match.
      activity.runWithLoading(new ProgressTask() {

				@Override
				public ProgressResult getResult() {
					try {
					Club session = getSession();
					BookingClient ellarelClient = new BookingClient(session.getBaseUrl());

					Booking booking = ((BookingListAdapter) listView.getAdapter()).getItem(position);

					// Every course whose name equals the booking's course is tried in turn, so
					// when two courses share a name the first one with a matching slot wins.
					for (Course course : getSession().getCourses()) {
						if (!course.getName().equals(booking.getCourse())) continue;
						// One request per matching course, asking only for that course's slots on
						// the booking's date for this user.
						List<Slot> slots = ellarelClient.getCourseSlots(Prefs.getUserId(activity), course, booking.getDate());
						for (Slot slot : slots) {
							// A slot must match both the booking's date and its time; the first
							// one that does is returned with its course as a Pair in the result
							// data.
							if (slot.getDate().compareTo(booking.getDate()) == 0) {
								if (slot.matchesTime(booking.getTime())) {
									 Pair<Course, Slot> pair = new Pair<Course, Slot>(course, slot);
									 return new ProgressResult(true, pair);
								}
							}
						}
					}

					// When no slot matches, the result fails with null data. handleResult shows
					// the same not-found dialog for this case and for the exception case.
					return new ProgressResult(false, null);
					} catch (Exception e) {
						Log.w("Ellarel", DateUtils.stackTraceToString(e));
						return new ProgressResult(false, activity.getString(R.string.access_error_text));
					}
				}

				@Override
				public void handleResult(ProgressResult result) {
					if (result.isSuccess()) {
						@SuppressWarnings("unchecked")
						Pair<Course, Slot> found = (Pair<Course, Slot>) result.getData();
						Intent intent = new Intent(activity, BookCourseActivity.class);
						// COURSE_EXTRA is the key BaseActivity.onCreate reads back into getCourse.
						// Request code 1 is the code onActivityResult checks before reloading.
						intent.putExtra(COURSE_EXTRA, (Parcelable) found.first);
						intent.putExtra("slot", (Parcelable) found.second);
						intent.putExtra("read_or_modify", true);
						startActivityForResult(intent, 1);
					} else {
						AlertDialogs.showOkDialog(activity, activity.getTitle().toString(), activity.getString(R.string.booking_not_found), null);
					}

				}
			});
 		}
	};

	/**
	 * Asks for confirmation and then cancels the selected bookings one request at a time. selected
	 * holds adapter positions, and its size picks the plural form both for the question and for
	 * the success notice, so 3 selected rows use the form for 3. An empty set just closes the
	 * action mode.
	 */
	protected void cancelBookings(final ActionMode mode, final Set<Integer> selected) {
    if (selected.size() == 0) {
			mode.finish();
			return;
		}

		final ListCourseBookingActivity activity = this;

		DialogListener listener = new DialogListener() {
			@Override
			public void onConfirmed(DialogInterface dialog) {
				activity.runWithLoading(new ProgressTask() {
					@Override
					public ProgressResult getResult() {
						try {
							Club session = getSession();
							BookingClient ellarelClient = new BookingClient(session.getBaseUrl());
							boolean success = true;
							// after the first failure, the remaining bookings are not cancelled
							for (Iterator<Integer> it = selected.iterator(); it.hasNext();) {
								int selection = it.next();
								Booking booking = ((BookingListAdapter) listView.getAdapter()).getItem(selection);
								// Once success is false, the loop still runs but skips
								// cancelCourseBooking, so if the second booking tried fails, the
								// third is never sent.
								if (success) {
									success &= ellarelClient.cancelCourseBooking(Prefs.getUserId(activity), booking.getId());
								}
							}
							// On failure the data is the cancel_ko text. handleResult only acts on
							// success, so after a partial cancel the action mode stays open and
							// the list is not reloaded.
							return new ProgressResult(success, ((success) ? null : activity.getString(R.string.cancel_ko)));
						} catch (Exception e) {
							Log.w("Ellarel", DateUtils.stackTraceToString(e));
							return new ProgressResult(false, activity.getString(R.string.access_error_text));
						}
					}

					@Override
					public void handleResult(ProgressResult result) {
						if (result.isSuccess()) {
							activity.showConfirm(activity.getResources().getQuantityString(R.plurals.cancel_ok, selected.size()));
							// RESULT_FIRST_USER is the same code this activity's onActivityResult
							// takes as a signal to reload.
							activity.setResult(RESULT_FIRST_USER);
							mode.finish();
							// The reload runs after the mode is finished, and it replaces the
							// adapter along with its selection.
							activity.reloadBookings();
						}
					}
				});
			}
		};

		String title = getSession().getName();
		String message = getResources().getQuantityString(R.plurals.cancel_confirm, selected.size());

		AlertDialogs.showYesNoDialog(this, title, message, DialogType.YesNo, listener);
	}

	/**
	 * Called from onCreate, after a successful cancel, and when the booking screen returns
	 * RESULT_FIRST_USER. Each call builds a new adapter from fresh data.
	 */
	protected void reloadBookings() {
    runWithLoading(new LoadBookingsTask(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for request code 1, the booking screen opened by a tap, can trigger a
		// reload, and only when they carry RESULT_FIRST_USER.
		if ((requestCode == 1) && (resultCode == RESULT_FIRST_USER)) {
			this.reloadBookings(); 
		}
	}

  /**
   * Mirrors each checked-state change into the adapter's own selection, passes the adapter's
   * selected positions to cancelBookings on delete, and turns selection off and clears it when the
   * mode ends.
   */
  private AbsListView.MultiChoiceModeListener multiChoiceListener = new AbsListView.MultiChoiceModeListener() {

		private void updateTitle(ActionMode mode) {
			mode.setTitle(getString(R.string.bookings_select_cancel));
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			int id = item.getItemId();
			switch (id) {
			case R.id.action_delete:
        BookingListAdapter adp = (BookingListAdapter) listView.getAdapter();
        if (adp != null)
          cancelBookings(mode, adp.getSelectedPositions());
				return true;
			default:
				return false;
			}
		}

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			mode.getMenuInflater().inflate(R.menu.menu_list_course_booking_edit, menu);
			return true;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			if (adapter != null) {
      	adapter.setSelectionMode(false);
      	adapter.clearSelection();
			}
		}

		@Override
		public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
			if (listView.getAdapter() != null) {
				((BookingListAdapter) listView.getAdapter()).setItemSelected(position, checked);
				updateTitle(mode);
			}
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			updateTitle(mode);
			// Returns false because the menu is never changed after creation; only the title is
			// refreshed.
			return false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_course_booking);
		ButterKnife.bind(this);

		setTitle(R.string.action_current_bookings);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The bookings arrive later in handleResult, so the list has no adapter until then. This
		// is why the menu and the action mode check it for null.
		reloadBookings();

		listView.setItemsCanFocus(false);
		// With modal multiple choice, a long press also starts the action mode through
		// multiChoiceListener.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		listView.setMultiChoiceModeListener(multiChoiceListener);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_list_course_booking, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case R.id.action_edit:
			if (listView.getAdapter() != null) {
				// Starting the mode from the menu pre-checks the row at
				// BookingListAdapter.initialSelection. Nothing happens while no bookings are
				// loaded.
				listView.startActionMode(multiChoiceListener);
				listView.setItemChecked(BookingListAdapter.initialSelection, true);
        if (adapter != null)
	        adapter.setSelectionMode(true);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Holds the activity explicitly so it can reach the activity's fields. A non-empty list
	 * becomes the new adapter. A null or empty list shows a dialog whose confirmation closes the
	 * activity. A failed request shows nothing here.
	 */
	static class LoadBookingsTask implements ProgressTask {

		final ListCourseBookingActivity activity;

		LoadBookingsTask(ListCourseBookingActivity activity) {
			this.activity = activity;
		}

		@Override
		public ProgressResult getResult() {
			try {
				Club session = activity.getSession();
				BookingClient ellarelClient = new BookingClient(session.getBaseUrl());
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
				if (bookings == null || bookings.isEmpty()) {
					AlertDialogs.showOkDialog(activity, activity.getTitle().toString(), activity.getString(R.string.no_bookings),
						new FinishListener(this));
				} else {
					activity.adapter = new BookingListAdapter(activity, bookings);
					activity.listView.setAdapter(activity.adapter);
				}
			}
		}

		/**
		 * Closes the activity once the no-bookings dialog is confirmed, reaching the activity
		 * through the task it was built with.
		 */
		static class FinishListener extends DialogListener {

			final LoadBookingsTask outer;

			FinishListener(LoadBookingsTask outer) {
				this.outer = outer;
			}

			@Override
			public void onConfirmed(DialogInterface dialog) {
				outer.activity.finish();
			}
		}
	}
}
