package fr.ellarel.android.ellarel.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nabocorp.ellarel.android.ellarel.R;

public class CoursePlanningActivity_ViewBinding extends BasePlanningActivity_ViewBinding {

  private CoursePlanningActivity target;

  /**
   * Each bound view is fetched from the source view by id. The description string names the field
   * when a lookup reports a failure.
   */
  public CoursePlanningActivity_ViewBinding(CoursePlanningActivity target, View source) {
    super(target, source);
    // The target is kept so that binding can be undone later.
    this.target = target;
    target.dayView = u0.a_2.c(source, R.id.day, "field 'dayView'", TextView.class);
    target.prevButton = u0.a_2.c(source, R.id.prev, "field 'prevButton'", ImageButton.class);
    target.nextButton = u0.a_2.c(source, R.id.next, "field 'nextButton'", ImageButton.class);
    target.swipeRefreshLayout = u0.a_2.c(source, R.id.refreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The weather panel is bound as a plain View, so no cast type is given.
    target.weatherPanel = u0.a_2.b(source, R.id.weatherPanel, "field 'weatherPanel'");
    target.weatherIcon = u0.a_2.c(source, R.id.weatherIcon, "field 'weatherIcon'", ImageView.class);
    target.weatherCondition = u0.a_2.c(source, R.id.weatherCondition, "field 'weatherCondition'", TextView.class);
    target.weatherDescription = u0.a_2.c(source, R.id.weatherDesc, "field 'weatherDescription'", TextView.class);
  }
}
