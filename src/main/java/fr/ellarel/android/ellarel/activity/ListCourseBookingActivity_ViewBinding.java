/*
 * Finds the view with id list in source and stores it in ListCourseBookingActivity's listView,
 * failing if it is missing or is not a ListView. unbind clears that field and forgets the target,
 * so a second call does nothing.
 */
package fr.ellarel.android.ellarel.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.nabocorp.ellarel.android.ellarel.R;

import butterknife.internal.Utils;

public class ListCourseBookingActivity_ViewBinding implements Unbinder {
  private ListCourseBookingActivity target;

  public ListCourseBookingActivity_ViewBinding(ListCourseBookingActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ListCourseBookingActivity target = this.target;
    this.target = null;
    if (target != null) {
      target.listView = null;
    }
  }

}
