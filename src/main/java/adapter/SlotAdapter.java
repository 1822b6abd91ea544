package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nabocorp.ellarel.android.ellarel.R;

import java.util.List;

import app.booking.Session;
import app.booking.Slot;
import app.ellarel.ui.DateUtils;

/**
 * Rows of a planning: the session's time (or date and time), its title and its status colour; for
 * tee times the places left out of the given number of places.
 */
public class SlotAdapter extends BaseAdapter {
    /** Places left of a tee time that is not open to booking yet. */
    public static final int NOT_OPEN = -1;
    /** Places left of a tee time when the member has reached the booking limit. */
    public static final int LIMIT_REACHED = -2;

    public static final int availableColor = 0xFF43A047;
    public static final int unavailableColor = 0xFF9E9E9E;

    /** Number of places for sessions that show none (lessons). */
    public static final int slotLayout = 0;

    public enum DisplayMode {
        TIME_ONLY,
        DATE_TIME
    }

    private final Context context;
    private final List<? extends Session> sessions;
    private final DisplayMode mode;
    private final int places;

    public SlotAdapter(Context context, List<? extends Session> sessions, DisplayMode mode, int places) {
        this.context = context;
        this.sessions = sessions;
        this.mode = mode;
        this.places = places;
    }

    @Override
    public int getCount() {
        return sessions.size();
    }

    @Override
    public Session getItem(int position) {
        return sessions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_slot, parent, false);
        Session session = getItem(position);

        convertView.findViewById(R.id.status).setBackgroundColor(session.getStatusColor());
        ((TextView) convertView.findViewById(R.id.time)).setText(mode == DisplayMode.TIME_ONLY
                ? DateUtils.formatTime(context, session.getStartDate())
                : DateUtils.formatDateTime(context, session.getStartDate(), false));
        ((TextView) convertView.findViewById(R.id.title)).setText(session.getTitle());

        TextView placesView = convertView.findViewById(R.id.places);
        if (places > 0 && session instanceof Slot && ((Slot) session).getAvailable() >= 0) {
            placesView.setText(((Slot) session).getAvailable() + "/" + places);
            placesView.setVisibility(View.VISIBLE);
        } else {
            placesView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
