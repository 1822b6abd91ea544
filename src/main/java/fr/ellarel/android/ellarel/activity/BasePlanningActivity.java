package fr.ellarel.android.ellarel.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.nabocorp.ellarel.android.ellarel.R;

/**
 * Parent of the planning screens: a list of sessions whose scroll position can be kept in the
 * activity's preferences across a reload.
 */
public class BasePlanningActivity extends BaseActivity {
	private static final String FIRST_POSITION_KEY = "first_position";
	private static final String FIRST_TOP_KEY = "first_top";

	@BindView(R.id.list)
	ListView planningView;

	protected void saveOffsets() {
		View first = planningView.getChildAt(0);
		putPreferenceInt(FIRST_POSITION_KEY, planningView.getFirstVisiblePosition());
		putPreferenceInt(FIRST_TOP_KEY, first == null ? 0 : first.getTop());
	}

	protected void restoreOffsets() {
		planningView.setSelectionFromTop(getPreferenceInt(FIRST_POSITION_KEY, 0), getPreferenceInt(FIRST_TOP_KEY, 0));
	}

	/**
	 * Keeps the scroll position, then empties the list until the next load fills it.
	 */
	protected void resetPlanning() {
		saveOffsets();
		planningView.setAdapter(null);
	}

	/**
	 * Called once a load has filled the list: goes back to the position kept by resetPlanning.
	 */
	public void onPlanningLoaded() {
		restoreOffsets();
	}
}
