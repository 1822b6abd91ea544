package fr.ellarel.android.ellarel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nabocorp.ellarel.android.ellarel.R;

public class BookCourseActivity_ViewBinding implements Unbinder {
  private BookCourseActivity target;

  public BookCourseActivity_ViewBinding(BookCourseActivity target, View source) {
    this.target = target;

    target.clubView = u0.a_2.c(source, R.id.club, "field 'clubView'", TextView.class);
    target.dateView = u0.a_2.c(source, R.id.date, "field 'dateView'", TextView.class);
    target.availView = u0.a_2.c(source, R.id.avail, "field 'availView'", TextView.class);
    target.player1View = u0.a_2.c(source, R.id.player1, "field 'player1View'", TextView.class);
    target.player2View = u0.a_2.c(source, R.id.player2, "field 'player2View'", TextView.class);
    target.player3View = u0.a_2.c(source, R.id.player3, "field 'player3View'", TextView.class);
    target.player4View = u0.a_2.c(source, R.id.player4, "field 'player4View'", TextView.class);
    target.optionsPanel = u0.a_2.b(source, R.id.options, "field 'optionsPanel'");
    target.selectRoundPanel = u0.a_2.b(source, R.id.selectRoundOptions, "field 'selectRoundPanel'");
    target.selectRoundView = u0.a_2.c(source, R.id.selectRound, "field 'selectRoundView'", Spinner.class);
    target.altRoundPanel = u0.a_2.b(source, R.id.altRoundOptions, "field 'altRoundPanel'");
    target.altRoundTitle = u0.a_2.c(source, R.id.altTitle, "field 'altRoundTitle'", TextView.class);
    target.altRoundView = u0.a_2.c(source, R.id.altRound, "field 'altRoundView'", Switch.class);
    target.cartView = u0.a_2.c(source, R.id.cart, "field 'cartView'", Switch.class);
    target.friend1View = u0.a_2.c(source, R.id.friend1, "field 'friend1View'", TextView.class);
    target.friend2View = u0.a_2.c(source, R.id.friend2, "field 'friend2View'", TextView.class);
    target.friend3View = u0.a_2.c(source, R.id.friend3, "field 'friend3View'", TextView.class);
    target.cart1View = u0.a_2.c(source, R.id.cart1, "field 'cart1View'", Switch.class);
    target.cart2View = u0.a_2.c(source, R.id.cart2, "field 'cart2View'", Switch.class);
    target.cart3View = u0.a_2.c(source, R.id.cart3, "field 'cart3View'", Switch.class);
    target.bookButton = u0.a_2.c(source, R.id.book, "field 'bookButton'", Button.class);
  }
}
