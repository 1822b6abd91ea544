/*
 * Shows one row per competition in a ListView, in list order. The list view asks getCount for the
 * size and calls getView for each visible row, which fills the name and date text views from
 * getItem. The list belongs to the caller and is held by reference, not copied.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nabocorp.ellarel.android.ellarel.R;

import java.util.List;

import app.booking.Competition;

/**
 * Rows of the competition list: name and date.
 */
public class CompetitionAdapter extends BaseAdapter {
    private final Context context;
    private final List<Competition> competitions;

    public CompetitionAdapter(Context context, List<Competition> competitions) {
        this.context = context;
        this.competitions = competitions;
    }

    @Override
    public int getCount() {
        return competitions.size();
    }

    @Override
    public Competition getItem(int position) {
        return competitions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list view passes one and inflates item_competition only
        // otherwise. attachToRoot is false because the list view adds the row itself.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_competition, parent, false);
        ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).getName());
        ((TextView) convertView.findViewById(R.id.date)).setText(getItem(position).getDate());
        return convertView;
    }
}
