/*
 * Registration form for one competition received in the launching intent. onCreate fills name and
 * date, offers the competition's slots in a spinner or hides the slot section when there are none,
 * and pre-fills the contact fields from Prefs. onRegister trims the inputs, requires all five text
 * fields, then shows a confirmation dialog whose RegisterConfirmListener saves the values and
 * starts the request. RegistrationTask later reads the competition field, so it must be set before
 * onRegister runs.
 */
package fr.ellarel.android.ellarel.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nabocorp.ellarel.android.ellarel.R;

import app.booking.Competition;
import app.ellarel.ui.AlertDialogs;
import app.ellarel.ui.Prefs;

public class CompetitionRegisterActivity extends BaseActivity {

    /**
     * Key under which callers put the Competition parcelable.
     */
    public static String EXTRA_COMPETITION = "competition";

    /**
     * Package-visible so RegistrationTask can read the name and date sent with the registration.
     */
    Competition competition;

    @BindView(R.id.name)
    TextView competitionName;

    @BindView(R.id.date)
    TextView competitionDate;

    @BindView(R.id.slotHeader)
    View slotHeader;

    @BindView(R.id.slotOptions)
    View slotOptions;

    @BindView(R.id.selectSlot)
    Spinner slot;

    @BindView(R.id.fullname)
    EditText fullName;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.licence)
    EditText licence;

    @BindView(R.id.index)
    EditText index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_register);
        ButterKnife.bind(this);

        setTitle(R.string.register);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Keep the keyboard hidden by default
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Without a competition the screen closes and returns before any field is filled.
        competition = getIntent().getParcelableExtra(EXTRA_COMPETITION);
        if (competition == null) {
            finish();
            return;
        }

        competitionName.setText(competition.getName());
        competitionDate.setText(competition.getDate());

        // A null or empty slot list hides both slot header and options; onRegister then sees the
        // options hidden and sends an empty slot.
        if (competition.getSlots() != null && !competition.getSlots().isEmpty()) {
            final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item_right, competition.getSlots());
            spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_right);
            slot.setAdapter(spinnerArrayAdapter);
        } else {
            slotHeader.setVisibility(View.GONE);
            slotOptions.setVisibility(View.GONE);
        }

        // Pre-filled from Prefs, which RegisterConfirmListener updates on each confirmed
        // registration.
        fullName.setText(Prefs.getFullName(this));
        phone.setText(Prefs.getPhone(this));
        email.setText(Prefs.getEmail(this));
        licence.setText(Prefs.getLicence(this));
        index.setText(Prefs.getIndex(this));
    }

    public void onRegister(final View v)
    {
        final String fullNameValue = fullName.getText().toString().trim();
        final String phoneValue = phone.getText().toString().trim();
        final String emailValue = email.getText().toString().trim();
        final String licenceValue = licence.getText().toString().trim();
        final String indexValue = index.getText().toString().trim();

        final String slotValue;
        // Visibility stands for "has slots": a competition with two slots keeps the options
        // visible and sends the selected entry's text.
        if (slotOptions.getVisibility() == View.VISIBLE)
        slotValue = slot.getSelectedItem().toString();
        else
            slotValue = "";

        // The slot is not checked; only the five text fields must be non-empty after trimming, so
        // a field of only spaces counts as empty.
        if (fullNameValue.isEmpty() || phoneValue.isEmpty() || emailValue.isEmpty() || licenceValue.isEmpty() || indexValue.isEmpty()) {
            AlertDialogs.showAlertDialog(this, competition.getName(), getString(R.string.all_fields_required));
        } else {
            AlertDialogs.showYesNoDialog(this,
                    competition.getName(), getString(R.string.register_confirm), AlertDialogs.DialogType.ConfirmCancel,
                    new RegisterConfirmListener(this, fullNameValue, phoneValue, emailValue, licenceValue, indexValue, slotValue));
        }
    }
}
