/*
 * Lists the lesson slots the user can book and opens BookLessonActivity for a tapped slot. A
 * PlanningLoader run through runWithLoading does the loading. A completed booking comes back as
 * RESULT_FIRST_USER on request code 1, and the planning is then reset and reloaded.
 */
package fr.ellarel.android.ellarel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.nabocorp.ellarel.android.ellarel.R;

import app.booking.CourseSession;

public class LessonPlanningActivity extends BasePlanningActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_planning);
		ButterKnife.bind(this);

		setTitle(R.string.book_lesson);

		planningView.setOnItemClickListener(itemClickListener);

		// start loading planning
		loadPlanning();
	}

	protected void loadPlanning() {
		runWithLoading(new PlanningLoader(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_FIRST_USER) {
			// lesson booking done
			resetPlanning();
			loadPlanning();
		}
	}

	private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
			// Only CourseSession items open a booking; any other item in the list is ignored.
			final Object slot = parent.getItemAtPosition(index);
			if (!(slot instanceof CourseSession))
				return;

			Intent intent = new Intent(LessonPlanningActivity.this, BookLessonActivity.class);
			intent.putExtra("slot", (CourseSession) slot);
			startActivityForResult(intent, 1);
		}
	};

}
