package fr.ellarel.android.ellarel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.nabocorp.ellarel.android.ellarel.R;

import app.ellarel.ui.DateUtils;
import app.ellarel.ui.ProgressDialogHelper;
import app.ellarel.ui.ProgressDialogHelper.ProgressTask;

import fr.ellarel.android.ellarel.helper.EllarelApp;

import app.booking.Club;
import app.booking.Course;

import notices.Notice;
import notices.NoticeStyle;

/**
 * This is the parent for the main activities.
 * It keeps the logic of the alerts shown on the screen.
 * <p>
 * @see WeatherForecastActivity
 * @see BookCourseActivity
 */
public class BaseActivity extends AppCompatActivity {
	/**
	 * Computed once when the class loads, so every notice shares the same 18 dp margin converted
	 * with the display density known at that time.
	 */
	private static int toastMargin = DateUtils.dpToPx(18);

	/**
	 * Intent extra key under which a Course is passed to any subclass; onCreate reads it back into
	 * course.
	 */
	public static String COURSE_EXTRA = "course";

	/**
	 * This value is kept between different activities
	 * to display a confirmation message when the next activity resumes.
	 */
	protected static String pendingMessage;

	private Course course;

	public Club getSession() {
		return EllarelApp.from(this).getClub();
	}

	public Course getCourse() {
		return course;
	}

	/**
	 * Used to display a List or GridView section header
	 * 
	 * @param text the text to display
	 */
	protected View createSectionHeader(String text) {
		// The theme wrapper applies the sectionHeader style to the view; the explicit padding and
		// size below then override what the style sets for those attributes.
		TextView header = new TextView(new ContextThemeWrapper(this, R.style.sectionHeader), null, 0);
		header.setBackgroundResource(R.color.listview_header_footer_bg);
		header.setPadding(DateUtils.dpToPx(8), DateUtils.dpToPx(48), 0, DateUtils.dpToPx(4));
		header.setTextSize(16);
		header.setText(text);
		return header;
	}

	protected int getPreferenceInt(String key, int defValue) {
		// Activity-level preferences: each subclass gets its own file, so keys written by one
		// activity are not visible to another.
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		return prefs.getInt(key, defValue);
	}

	protected void runWithMessage(int message, ProgressTask task) {
		ProgressDialogHelper.showProgressAndRun(this, message, task);
	}

	protected void runWithLoading(ProgressTask task) {
		runWithMessage(R.string.loading, task);
	}

	/**
	 * Used to store a preference
	 * 
	 * @param key the preference key which is attached to the {@link SharedPreferences}
	 * @param value the value of the preference
	 */
	@SuppressLint("ApplySharedPref")
	protected void putPreferenceInt(String key, int value) {
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		// commit() writes synchronously, so the value is on disk before the call returns, at the
		// cost of blocking the calling thread.
		prefs.edit().putInt(key, value).commit();
	}

	public void setPendingMessage(String pendingMessage) {
		BaseActivity.pendingMessage = pendingMessage;
	}

	public void showConfirm(String message) {
		Notice.show(this, message, new NoticeStyle.Builder().setBackgroundColor(ContextCompat.getColor(this, R.color.confirm_bg)).setMargin(toastMargin).build());
	}

	public void showError(String message) {
		Notice.show(this, message, new NoticeStyle.Builder().setBackgroundColor(0xFFFF4444).setMargin(toastMargin).build());
	}

	public void showWarning(String message) {
		Notice.show(this, message, new NoticeStyle.Builder().setBackgroundColor(ContextCompat.getColor(this, R.color.warning_bg)).setMargin(toastMargin).build());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The course extra is optional; when absent, getCourse() returns null.
		if (intent != null) {
			if (intent.hasExtra(COURSE_EXTRA))
				course = (Course) intent.getParcelableExtra(COURSE_EXTRA);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up button in the action bar behaves like the back button instead of navigating to a
		// parent activity.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared after showing so the same confirmation appears only once, on the first resume
		// after it was set.
		if (pendingMessage != null) {
			showConfirm(pendingMessage);
			pendingMessage = null;
		}
	}
}
