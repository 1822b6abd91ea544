/*
 * Binds HomeActivity's four view fields by looking up their ids in the given source view; a
 * missing view or a view of the wrong type makes the lookup fail. unbind only drops the target
 * reference and leaves the bound fields set.
 */
package fr.ellarel.android.ellarel.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nabocorp.ellarel.android.ellarel.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photoView'", ImageView.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menuView'", ListView.class);
    target.announceView = Utils.findRequiredViewAsType(source, R.id.announce, "field 'announceView'", TextView.class);
    target.callClubView = Utils.findRequiredViewAsType(source, R.id.callClub, "field 'callClubView'", ImageButton.class);
  }

  @Override
  public void unbind() {
    target = null;
  }

}
