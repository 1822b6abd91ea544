/*
 * Fills the planning screen's view fields on the activity, looking each one up by id in the given
 * root view after the base class has bound its own fields. Each lookup is required, so a missing
 * view or a wrong type makes Utils throw with the field name in the message.
 */
package fr.ellarel.android.ellarel.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.nabocorp.ellarel.android.ellarel.R;

public class CoursePlanningActivity_ViewBinding extends BasePlanningActivity_ViewBinding {

  /**
   * Activity whose fields this binding set.
   */
  private CoursePlanningActivity target;

  public CoursePlanningActivity_ViewBinding(CoursePlanningActivity target, View source) {
    // Base-class bindings run first, before this class sets its own fields.
    super(target, source);
    this.target = target;
    target.dayView = Utils.findRequiredViewAsType(source, R.id.day, "field 'dayView'", TextView.class);
    target.prevButton = Utils.findRequiredViewAsType(source, R.id.prev, "field 'prevButton'", ImageButton.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next, "field 'nextButton'", ImageButton.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The panel is used only as a plain View, so no type check is made.
    target.weatherPanel = Utils.findRequiredView(source, R.id.weatherPanel, "field 'weatherPanel'");
    target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.weatherIcon, "field 'weatherIcon'", ImageView.class);
    target.weatherCondition = Utils.findRequiredViewAsType(source, R.id.weatherCondition, "field 'weatherCondition'", TextView.class);
    target.weatherDescription = Utils.findRequiredViewAsType(source, R.id.weatherDesc, "field 'weatherDescription'", TextView.class);
  }
}
