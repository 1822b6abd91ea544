/*
 * Feeds a list widget one row per WeatherDay from the list given at construction, which is kept by
 * reference, not copied. getView inflates the forecast row layout only when no recycled view is
 * offered. It stores a ViewHolder in the view's tag and reads it back on reuse. It then fills the
 * date, description, temperatures, wind, rain chance and icon from the day at that position.
 * Picasso loads the icon asynchronously from a URL that BackendApi builds from the day's icon
 * path.
 */
package fr.ellarel.android.ellarel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nabocorp.ellarel.android.ellarel.R;

import com.squareup.picasso.Picasso;

import api.BackendApi;
import app.ellarel.ui.DateUtils;

import app.booking.WeatherDay;

import java.util.List;

public class WeatherForecastAdapter extends BaseAdapter {
    private List<WeatherDay> items;
    private LayoutInflater inflater;
    private Context context;

    public WeatherForecastAdapter(Context ctx, List<WeatherDay> items) {
        context = ctx;
        this.items = items;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public WeatherDay getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than the day itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the root layout parameters from the XML are not resolved against
            // the list.
            convertView = inflater.inflate(R.layout.item_weather_forecast, null);
            holder = new ViewHolder(convertView);
            // The tag carries the holder so a recycled view skips the child lookups in the else
            // branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception while filling is only logged. Fields not yet set keep the values from the
        // view's previous use.
        try {
            WeatherDay item = getItem(position);
            holder.date.setText(DateUtils.formatDate(context, item.getDate(), false));
            holder.condition.setText(item.getDescription());
            // A low of 7 renders as "Min 7°C".
            holder.desc1.setText(String.format("Min %d°C", item.getTempLow()));
            holder.desc2.setText(String.format("Max %d°C", item.getTempHigh()));
            holder.desc3.setText(String.format("Vent %d km/h", item.getWind()));
            // A rain chance of 0 or less clears the text so a reused row shows no old value; 40
            // renders as "Pluie 40%", where %% yields the literal percent sign.
            holder.desc4.setText(item.getPop() > 0 ? String.format("Pluie %d%%", item.getPop()) : "");
            // The same fallback image shows while loading and when the load fails.
            Picasso.with(context)
                    .load(BackendApi.buildUrl(item.getIconPath()))
                    .placeholder(R.drawable.weather_unknown)
                    .error(R.drawable.weather_unknown)
                    .into(holder.icon);
        } catch (Exception e) {
            Log.w("Fairway", DateUtils.stackTraceToString(e));
        }

        return convertView;
    }

    /**
     * The fields are package-visible because the binding class in this package assigns them
     * directly.
     */
    static class ViewHolder {
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.condition)
        TextView condition;
        @BindView(R.id.desc1)
        TextView desc1;
        @BindView(R.id.desc2)
        TextView desc2;
        @BindView(R.id.desc3)
        TextView desc3;
        @BindView(R.id.desc4)
        TextView desc4;

        public ViewHolder(View view) {
            // The view must contain all seven ids, or binding fails.
            ButterKnife.bind(this, view);
        }

    }
}
