/*
 * Lists the days of a weather forecast for the current club. A forecast passed in the intent under
 * WEATHER_BUNDLE_KEY is shown at once and scrolled to the row given by OFFSET_KEY; without one,
 * the forecast is fetched through BackendApi behind a loading dialog. Either way
 * displayWeatherInfo adds a header naming the region and a footer logo loaded by Picasso from a
 * URL built from the country, but only when the location, its region and its country are all
 * present.
 */
package fr.ellarel.android.ellarel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nabocorp.ellarel.android.ellarel.R;

import com.squareup.picasso.Picasso;

import api.BackendApi;

import app.ellarel.ui.DateUtils;
import app.ellarel.ui.ProgressDialogHelper.ProgressTask;
import app.ellarel.ui.ProgressDialogHelper.ProgressTask.ProgressResult;

import app.booking.Forecast;
import app.booking.Location;
import app.booking.WeatherDay;

import fr.ellarel.android.ellarel.adapter.WeatherForecastAdapter;

import java.util.List;

public class WeatherForecastActivity extends BaseActivity {

	@BindView(R.id.list)
	ListView listView;

	public static String WEATHER_BUNDLE_KEY = "weather_bundle";
	public static String OFFSET_KEY = "offset";

	protected void displayWeatherInfo(Location location) {
		if ((location != null) && (location.getRegion() != null) && (location.getCountry() != null)) {
			String region = location.getRegion();
			String country = location.getCountry();

			listView.addHeaderView(createSectionHeader(String.format(getString(R.string.weather_provider_notice), region)));

			View footer = getLayoutInflater().inflate(R.layout.weather_logo, null);
			listView.addFooterView(footer);
      // The placeholder image shows until the logo loads and stays if the load does not succeed.
      Picasso.with(this).load(BackendApi.buildUrl(country)).placeholder(R.drawable.weather_unknown).into((ImageView) footer.findViewById(R.id.logo));
		}
	}

	protected void loadWeatherForecast() {
		final WeatherForecastActivity activity = this;

		runWithLoading(new ProgressTask() {
			@Override
			public ProgressResult getResult() {
				try {
					// The forecast is keyed by the club's uid rather than by a user id.
					Forecast forecast = BackendApi.fetchWeatherForecast(getSession().getUid());
					return new ProgressResult(true, forecast);
				} catch (Exception e) {
					Log.w("Ellarel", DateUtils.stackTraceToString(e));
					return new ProgressResult(false, activity.getString(R.string.access_error_text));
				}
			}

			@Override
			public void handleResult(ProgressResult result) {
				if (result.isSuccess()) {
					Forecast forecast = (Forecast) result.getData();
					activity.displayWeatherInfo(forecast.getLocation());
					List<WeatherDay> days = forecast.getDays();
					WeatherForecastAdapter adapter = new WeatherForecastAdapter(activity, days);
					listView.setAdapter(adapter);
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The booking list layout is reused here only for its list view with id list.
		setContentView(R.layout.activity_list_course_booking);
		ButterKnife.bind(this);
		setTitle(R.string.weather_title);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();
		Forecast forecast = intent.getParcelableExtra(WeatherForecastActivity.WEATHER_BUNDLE_KEY);
		// Without an offset the list starts at its first row.
		int offset = intent.getIntExtra(WeatherForecastActivity.OFFSET_KEY, 0);
		if (forecast != null) {
			WeatherForecastAdapter adapter = new WeatherForecastAdapter(this, forecast.getDays());
			listView.setAdapter(adapter);
			listView.setSelection(offset);
			displayWeatherInfo(forecast.getLocation());
		} else {
			loadWeatherForecast();
		}
	}
}
