/*
 * Binds the activity's planningView to the list view with id list and fails at bind time if that
 * view is absent or not a ListView. unbind clears the field, and a second unbind does nothing.
 */
package fr.ellarel.android.ellarel.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nabocorp.ellarel.android.ellarel.R;

public class BasePlanningActivity_ViewBinding implements Unbinder {
  private BasePlanningActivity target;

  public BasePlanningActivity_ViewBinding(BasePlanningActivity target, View source) {
    this.target = target;

    target.planningView = Utils.findRequiredViewAsType(source, R.id.list, "field 'planningView'", ListView.class);
  }

  @Override
  public void unbind() {
    BasePlanningActivity target = this.target;
    this.target = null;
    if (target != null) {
      target.planningView = null;
    }
  }

}
