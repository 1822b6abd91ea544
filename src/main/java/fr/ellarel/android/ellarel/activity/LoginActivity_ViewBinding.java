/*
 * Looks up the intro, contact, user id and user name text views by id in source and stores them in
 * LoginActivity's fields, failing when any is missing or is not a TextView. unbind sets all four
 * fields to null and forgets the target, so calling it again does nothing.
 */
package fr.ellarel.android.ellarel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nabocorp.ellarel.android.ellarel.R;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.introView = Utils.findRequiredViewAsType(source, R.id.intro, "field 'introView'", TextView.class);
    target.contactView = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contactView'", TextView.class);
    target.useridView = Utils.findRequiredViewAsType(source, R.id.userid, "field 'useridView'", TextView.class);
    target.usernameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    this.target = null;
    if (target != null) {
      target.introView = null;
      target.contactView = null;
      target.useridView = null;
      target.usernameView = null;
    }
  }

}
