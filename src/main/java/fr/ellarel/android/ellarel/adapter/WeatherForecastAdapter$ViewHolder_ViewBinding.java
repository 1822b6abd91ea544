package fr.ellarel.android.ellarel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nabocorp.ellarel.android.ellarel.R;

import binding.ViewBinder;

public class WeatherForecastAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeatherForecastAdapter.ViewHolder target;

  public WeatherForecastAdapter$ViewHolder_ViewBinding(WeatherForecastAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.date = ViewBinder.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.icon = ViewBinder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.condition = ViewBinder.findRequiredViewAsType(source, R.id.condition, "field 'condition'", TextView.class);
    target.desc1 = ViewBinder.findRequiredViewAsType(source, R.id.desc1, "field 'desc1'", TextView.class);
    target.desc2 = ViewBinder.findRequiredViewAsType(source, R.id.desc2, "field 'desc2'", TextView.class);
    target.desc3 = ViewBinder.findRequiredViewAsType(source, R.id.desc3, "field 'desc3'", TextView.class);
    target.desc4 = ViewBinder.findRequiredViewAsType(source, R.id.desc4, "field 'desc4'", TextView.class);
  }

  @Override
  public void unbind() {
    // Drops the reference to the bound holder.
    target = null;
  }
}
