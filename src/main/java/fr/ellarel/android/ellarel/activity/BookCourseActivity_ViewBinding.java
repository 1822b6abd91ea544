/*
 * Connects BookCourseActivity's view fields to the inflated layout: the constructor finds each
 * required view by id in source and assigns it to the matching field of target, and unbind sets
 * those fields back to null.
 */
package fr.ellarel.android.ellarel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nabocorp.ellarel.android.ellarel.R;

public class BookCourseActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; nulling it makes a second unbind do nothing.
   */
  private BookCourseActivity target;

  public BookCourseActivity_ViewBinding(BookCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up in source and casts it to the given class; the quoted
    // field name labels the view in the library's error when it is missing or of another type.
    target.clubView = Utils.findRequiredViewAsType(source, R.id.club, "field 'clubView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
    target.availView = Utils.findRequiredViewAsType(source, R.id.avail, "field 'availView'", TextView.class);
    target.player1View = Utils.findRequiredViewAsType(source, R.id.player1, "field 'player1View'", TextView.class);
    target.player2View = Utils.findRequiredViewAsType(source, R.id.player2, "field 'player2View'", TextView.class);
    target.player3View = Utils.findRequiredViewAsType(source, R.id.player3, "field 'player3View'", TextView.class);
    target.player4View = Utils.findRequiredViewAsType(source, R.id.player4, "field 'player4View'", TextView.class);
    // Fields declared as plain View need no cast, so the untyped lookup is used.
    target.optionsPanel = Utils.findRequiredView(source, R.id.options, "field 'optionsPanel'");
    target.selectRoundPanel = Utils.findRequiredView(source, R.id.selectRoundOptions, "field 'selectRoundPanel'");
    target.selectRoundView = Utils.findRequiredViewAsType(source, R.id.selectRound, "field 'selectRoundView'", Spinner.class);
    target.altRoundPanel = Utils.findRequiredView(source, R.id.altRoundOptions, "field 'altRoundPanel'");
    target.altRoundTitle = Utils.findRequiredViewAsType(source, R.id.altTitle, "field 'altRoundTitle'", TextView.class);
    target.altRoundView = Utils.findRequiredViewAsType(source, R.id.altRound, "field 'altRoundView'", Switch.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cartView'", Switch.class);
    target.friend1View = Utils.findRequiredViewAsType(source, R.id.friend1, "field 'friend1View'", TextView.class);
    target.friend2View = Utils.findRequiredViewAsType(source, R.id.friend2, "field 'friend2View'", TextView.class);
    target.friend3View = Utils.findRequiredViewAsType(source, R.id.friend3, "field 'friend3View'", TextView.class);
    target.cart1View = Utils.findRequiredViewAsType(source, R.id.cart1, "field 'cart1View'", Switch.class);
    target.cart2View = Utils.findRequiredViewAsType(source, R.id.cart2, "field 'cart2View'", Switch.class);
    target.cart3View = Utils.findRequiredViewAsType(source, R.id.cart3, "field 'cart3View'", Switch.class);
    target.bookButton = Utils.findRequiredViewAsType(source, R.id.book, "field 'bookButton'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is read and the field cleared before any view is released, so only the first call
    // clears the activity's references.
    BookCourseActivity target = this.target;
    this.target = null;
    if (target != null) {
      target.clubView = null;
      target.dateView = null;
      target.availView = null;
      target.player1View = null;
      target.player2View = null;
      target.player3View = null;
      target.player4View = null;
      target.optionsPanel = null;
      target.selectRoundPanel = null;
      target.selectRoundView = null;
      target.altRoundPanel = null;
      target.altRoundTitle = null;
      target.altRoundView = null;
      target.cartView = null;
      target.friend1View = null;
      target.friend2View = null;
      target.friend3View = null;
      target.cart1View = null;
      target.cart2View = null;
      target.cart3View = null;
      target.bookButton = null;
    }
  }

}
