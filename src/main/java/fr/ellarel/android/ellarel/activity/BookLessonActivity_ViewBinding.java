/*
 * Looks up each view BookLessonActivity binds, by its id in the given source view, and stores it
 * in the matching activity field. unbind clears the target reference and then nulls every bound
 * field so the activity no longer holds the views.
 */
package fr.ellarel.android.ellarel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nabocorp.ellarel.android.ellarel.R;

public class BookLessonActivity_ViewBinding implements Unbinder {
  private BookLessonActivity target;

  public BookLessonActivity_ViewBinding(BookLessonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // quoted field in its message.
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeView'", TextView.class);
    target.endTimeView = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.teacherView = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacherView'", TextView.class);
    target.bookButton = Utils.findRequiredViewAsType(source, R.id.book, "field 'bookButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelButton'", Button.class);
  }

  @Override
  public void unbind() {
    BookLessonActivity target = this.target;
    // Nulling target first makes a second unbind call a no-op.
    this.target = null;
    if (target != null) {
      target.startTimeView = null;
      target.endTimeView = null;
      target.titleView = null;
      target.teacherView = null;
      target.bookButton = null;
      target.cancelButton = null;
    }
  }

}
