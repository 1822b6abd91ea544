/*
 * Lists the competitions held in the current session's access data and, on a tap, opens the
 * registration screen with the tapped competition passed as an intent extra.
 */
package fr.ellarel.android.ellarel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nabocorp.ellarel.android.ellarel.R;

import app.booking.Competition;
import adapter.CompetitionAdapter;

public class CompetitionListActivity extends BaseActivity {

    @BindView(R.id.list)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_list);
        ButterKnife.bind(this);

        setTitle(R.string.competitions);
        // Enables the up arrow in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final CompetitionAdapter adapter = new CompetitionAdapter(this, getSession().getAccess().getCompetitions());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read back from the parent view; the item at the tapped position
                // is the one passed on.
                final CompetitionAdapter adapter = (CompetitionAdapter)parent.getAdapter();
                final Competition competition = adapter.getItem(position);

                final Intent intent = new Intent(CompetitionListActivity.this, CompetitionRegisterActivity.class);
                // The key is the registration screen's own EXTRA_COMPETITION, so sender and reader
                // use the same name.
                intent.putExtra(CompetitionRegisterActivity.EXTRA_COMPETITION, competition);
                startActivity(intent);
            }
        });
    }
}
