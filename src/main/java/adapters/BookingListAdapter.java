/*
 * Lists the member's bookings in a ListView and keeps a set of checked row positions for
 * cancelling. Callers change the set through setItemSelected or clearSelection and read it back
 * with getSelectedPositions. Each change calls notifyDataSetChanged, so getView repaints the rows
 * and highlights those whose position is in the set.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nabocorp.ellarel.android.ellarel.R;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.booking.Booking;
import app.ellarel.ui.DateUtils;

/**
 * Rows of the member's bookings (date, time and course); the selected rows are
 * marked for cancelling.
 */
public class BookingListAdapter extends BaseAdapter {
    /** Row checked when the selection mode starts. */
    public static final int initialSelection = 0;

    private final Context context;
    private final List<Booking> bookings;
    /**
     * Holds the positions of the checked rows, kept sorted by the TreeSet. They are indexes into
     * bookings, not the bookings themselves, so a mark stays with its index if the list changes.
     */
    private final Set<Integer> selected = new TreeSet<>();
    private boolean selectionMode;

    public BookingListAdapter(Context context, List<Booking> bookings) {
        this.context = context;
        this.bookings = bookings;
    }

    @Override
    public int getCount() {
        return bookings.size();
    }

    @Override
    public Booking getItem(int position) {
        return bookings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Set<Integer> getSelectedPositions() {
        // Returns a sorted copy, so callers can iterate or change it without touching the
        // adapter's selection; with rows 4, 1 and 2 checked it yields [1, 2, 4].
        return new TreeSet<>(selected);
    }

    public void setItemSelected(int position, boolean isSelected) {
        // Adding a position that is already present, or removing one that is absent, leaves the
        // set as it was; the rows are redrawn either way.
        if (isSelected)
            selected.add(position);
        else
            selected.remove(position);
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_booking, parent, false);
        Booking booking = getItem(position);
        ((TextView) convertView.findViewById(R.id.date)).setText(DateUtils.formatDateTime(context, booking.getDate(), true));
        ((TextView) convertView.findViewById(R.id.name)).setText(booking.getCourse());
        // The colour is set in both cases because a recycled row keeps the background of the
        // booking it last showed; 0 (transparent) clears an old highlight.
        convertView.setBackgroundColor(selected.contains(position)
                ? ContextCompat.getColor(context, R.color.listview_header_footer_bg) : 0);
        return convertView;
    }
}
