/*
 * Binds the activity's list field to the view with id list and clears it on unbind; a second
 * unbind does nothing because the target reference is nulled first.
 */
package fr.ellarel.android.ellarel.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nabocorp.ellarel.android.ellarel.R;

public class CompetitionListActivity_ViewBinding implements Unbinder {
  private CompetitionListActivity target;

  public CompetitionListActivity_ViewBinding(CompetitionListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    CompetitionListActivity target = this.target;
    this.target = null;
    if (target != null) {
      target.listView = null;
    }
  }

}
