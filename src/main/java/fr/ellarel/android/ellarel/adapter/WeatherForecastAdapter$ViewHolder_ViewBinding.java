/*
 * Binds a WeatherForecastAdapter.ViewHolder to its row view. The constructor looks up each of the
 * seven required child views by id in the given source view and assigns it to the matching holder
 * field. It keeps the holder so that unbind can release it. After unbind, the holder's fields stay
 * set, but this binding no longer refers to the holder.
 */
package fr.ellarel.android.ellarel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nabocorp.ellarel.android.ellarel.R;

import butterknife.internal.Utils;

public class WeatherForecastAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeatherForecastAdapter.ViewHolder target;

  public WeatherForecastAdapter$ViewHolder_ViewBinding(WeatherForecastAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and it
    // names the quoted field in that failure.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", TextView.class);
    target.desc1 = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'desc1'", TextView.class);
    target.desc2 = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'desc2'", TextView.class);
    target.desc3 = Utils.findRequiredViewAsType(source, R.id.desc3, "field 'desc3'", TextView.class);
    target.desc4 = Utils.findRequiredViewAsType(source, R.id.desc4, "field 'desc4'", TextView.class);
  }

  @Override
  public void unbind() {
    // Drops the reference to the bound holder.
    target = null;
  }
}
