/*
 * Finds the ten views the registration screen uses by id in the source view and assigns them to
 * its package-visible fields. unbind drops the target reference first and then nulls every field,
 * so calling it twice is harmless.
 */
package fr.ellarel.android.ellarel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nabocorp.ellarel.android.ellarel.R;

public class CompetitionRegisterActivity_ViewBinding implements Unbinder {
  private CompetitionRegisterActivity target;

  public CompetitionRegisterActivity_ViewBinding(CompetitionRegisterActivity target, View source) {
    this.target = target;

    target.competitionName = Utils.findRequiredViewAsType(source, R.id.name, "field 'competitionName'", TextView.class);
    target.competitionDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'competitionDate'", TextView.class);
    // The slot header and options are fetched as plain Views with findRequiredView because the
    // activity only toggles their visibility.
    target.slotHeader = Utils.findRequiredView(source, R.id.slotHeader, "field 'slotHeader'");
    target.slotOptions = Utils.findRequiredView(source, R.id.slotOptions, "field 'slotOptions'");
    // The spinner's id is selectSlot while the field is slot; the quoted name in the failure
    // message uses the field name.
    target.slot = Utils.findRequiredViewAsType(source, R.id.selectSlot, "field 'slot'", Spinner.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.fullname, "field 'fullName'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.licence = Utils.findRequiredViewAsType(source, R.id.licence, "field 'licence'", EditText.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", EditText.class);
  }

  @Override
  public void unbind() {
    CompetitionRegisterActivity target = this.target;
    // Clearing target before nulling the fields means a repeated unbind finds null and skips the
    // block.
    this.target = null;
    if (target != null) {
      target.competitionName = null;
      target.competitionDate = null;
      target.slotHeader = null;
      target.slotOptions = null;
      target.slot = null;
      target.fullName = null;
      target.phone = null;
      target.email = null;
      target.licence = null;
      target.index = null;
    }
  }

}
