/*
 * Shows one day's bookable slots for a course, lets the user move between days within the
 * session's booking window, and opens booking for a tapped slot. dayOffset (days from today)
 * drives everything: refresh redraws the day controls and the weather panel, then loadPlanning
 * fetches the slots in a background task. On the result it rebuilds the list adapter and finds the
 * first row of the morning, midday and evening sections, which the period buttons and the scroll
 * listener read. prevDayOffset remembers the last day that returned slots, so an empty day can
 * fall back to it, or close the screen when that day itself is empty. Weather is fetched only for
 * staff sessions, and a guided tour runs on the first resume where its flag is unset.
 */
package fr.ellarel.android.ellarel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nabocorp.ellarel.android.ellarel.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

import app.ellarel.ui.AlertDialogs;
import app.ellarel.ui.DateUtils;
import app.ellarel.ui.Prefs;
import app.ellarel.ui.ProgressDialogHelper;
import app.ellarel.ui.SwipeTouchListener;

import api.BackendApi;
import api.BookingClient;

import app.booking.Course;
import app.booking.Forecast;
import app.booking.Session;
import app.booking.Slot;
import app.booking.WeatherDay;

import adapter.SlotAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CoursePlanningActivity extends BasePlanningActivity {

    /**
     * Shared by the slot booking screen and the current bookings list; a RESULT_FIRST_USER result
     * under this code reloads the planning.
     */
    private static final int REQUEST_CODE_BOOK_COURSE = 1;
    /**
     * Both keys name the stored preferences and also the extras a launching intent may carry.
     */
    private static final String DAY_OFFSET_KEY = "day_offset";
    private static final String PREV_DAY_OFFSET_KEY = "prev_day_offset";

    /**
     * Days after today currently shown, 0 being today; the arrows and the picker keep it within 0
     * to getEffectiveMaxDaysAhead() - 1.
     */
    private int dayOffset = 0;
    /**
     * Offset of the last day whose load returned slots; an empty result for another day reverts
     * dayOffset to it.
     */
    private int prevDayOffset = 0;

    /**
     * First list row of each period, or -1 when the period has no slots; recomputed on every
     * loadPlanning result and read by the scroll listener and the period buttons.
     */
    private int morningPosition = -1;
    private int middayPosition = -1;
    private int eveningPosition = -1;

    /**
     * Null until loadWeather succeeds, which is only attempted for staff sessions; entry i of
     * getDays() is shown for dayOffset i.
     */
    private Forecast weatherForecasts;
    
    @BindView(R.id.day) TextView dayView;
    @BindView(R.id.prev) ImageButton prevButton;
    @BindView(R.id.next) ImageButton nextButton;
    @BindView(R.id.refreshlayout) SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.weatherPanel) View weatherPanel;
    @BindView(R.id.weatherIcon) ImageView weatherIcon;
    @BindView(R.id.weatherCondition) TextView weatherCondition;
    @BindView(R.id.weatherDesc) TextView weatherDescription;

    /**
     * Passes the course and the tapped Slot to the booking screen; its result comes back to
     * onActivityResult under REQUEST_CODE_BOOK_COURSE.
     */
    private final AdapterView.OnItemClickListener slotClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(CoursePlanningActivity.this, BookCourseActivity.class);
            intent.putExtra(COURSE_EXTRA, getCourse());
            intent.putExtra("slot", (Slot) parent.getItemAtPosition(position));
            startActivityForResult(intent, REQUEST_CODE_BOOK_COURSE);
        }

    };

    /**
     * Offers one entry per day of the booking window, labelled relative to today, and uses the
     * chosen index directly as dayOffset.
     */
    private View.OnClickListener dayClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            final CoursePlanningActivity activity = CoursePlanningActivity.this;

            int max = activity.getSession().getEffectiveMaxDaysAhead();
            String[] values = new String[max];

            // With a window of 3 days the entries are for offsets 0, 1 and 2, so the index of an
            // entry equals its offset.
            for (int i = 0; i < max; i++) {
                values[i] = DateUtils.formatRelativeDate(activity, i, true);
            }

            AlertDialogs.createDialogBuilder(activity)
                    .title(R.string.day_picker_title)
                    .cancelable(true)
                    .items(values)
                    .itemsCallback(new MaterialDialog.ListCallback() {

                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            activity.dayOffset = which;
                            activity.refresh(false);
                        }
                    })
                    .show();
        }

    };


    /**
     * Chains three tooltips, over the centre view, the day label and the midday button, that play
     * one after another; the overlay blocks clicks on the screen beneath, and tapping it moves to
     * the next step.
     */
    private void showTour() {
        TourGuide weatherTour = TourGuide.init(this)
                .setToolTip(new ToolTip()
                                .setTitle(getString(R.string.planning_tour_swipe_title))
                                .setDescription(getString(R.string.planning_tour_swipe_text))
                                .setGravity(Gravity.BOTTOM)
                ).playLater(findViewById(R.id.centerView));
        TourGuide calendarTour = TourGuide.init(this)
                .setToolTip(new ToolTip()
                                .setTitle(getString(R.string.planning_tour_calendar_title))
                                .setDescription(getString(R.string.planning_tour_calendar_text))
                                .setGravity(Gravity.TOP)
                ).playLater(findViewById(R.id.day));
        TourGuide navigatorTour = TourGuide.init(this)
                .setToolTip(new ToolTip()
                                .setTitle(getString(R.string.planning_tour_navigator_title))
                                .setDescription(getString(R.string.planning_tour_navigator_text))
                                .setGravity(Gravity.BOTTOM)
                ).playLater(findViewById(R.id.midday));

        Sequence config = new Sequence.SequenceBuilder()
                .add(weatherTour, calendarTour, navigatorTour)
                .setDefaultOverlay(new Overlay()
                                .disableClick(true)
                )
                .setContinueMethod(Sequence.ContinueMethod.Overlay)
                .build();

        TourGuide.init(this).playInSequence(config);
    }

    private void updateWeather() {
        // Falls back to the unknown state when no forecast is loaded or it does not reach the
        // shown day: with 3 forecast days, dayOffset 3 needs a size of 4, so the fallback is
        // shown.
        if (weatherForecasts == null || weatherForecasts.getDays().size() < dayOffset + 1) {
            weatherCondition.setText("Météo indisponible");
            weatherDescription.setText("");
            weatherIcon.setImageDrawable(getResources().getDrawable(R.drawable.weather_unknown, null));
            return;
        }

        WeatherDay d = weatherForecasts.getDays().get(dayOffset);

        weatherCondition.setText(d.getDescription());
        // Each %d needs an integer value, so the temperature and wind getters must return integer
        // types or String.format throws.
        weatherDescription.setText(String.format("Min %d°C / Max %d°C / Vent %d km/h", d.getTempLow(), d.getTempHigh(), d.getWind()));

        // Picasso loads the icon asynchronously, showing the unknown icon while loading and when
        // the load fails.
        Picasso.with(this)
                .load(BackendApi.buildUrl(d.getIconPath()))
                .placeholder(R.drawable.weather_unknown)
                .error(R.drawable.weather_unknown)
                .into(weatherIcon);
    }

    /**
     * Stores the day offsets next to those saved by the base class; called before each reload
     * caused by a booking result or a pull-to-refresh.
     */
    @Override
    protected void saveOffsets() {
        super.saveOffsets();
        putPreferenceInt(DAY_OFFSET_KEY, dayOffset);
        putPreferenceInt(PREV_DAY_OFFSET_KEY, prevDayOffset);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_FIRST_USER means bookings changed, so offsets are saved first and the planning
        // reloads with true, which makes the result handler call restoreOffsets.
        if (requestCode == REQUEST_CODE_BOOK_COURSE && resultCode == RESULT_FIRST_USER) {
            saveOffsets();
            loadPlanning(true);
        }

        if (requestCode == 2 && resultCode == RESULT_FIRST_USER) {
            saveOffsets();
            loadPlanning(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_planning);
        // Binding must follow setContentView because the lookups search the inflated layout; the
        // @BindView fields are null until then.
        ButterKnife.bind(this);

        setTitle(String.format(getString(R.string.course_planning), getCourse().getName()));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0.0F);
        }

        planningView.setOnItemClickListener(slotClickListener);

        swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);

        // A pull-to-refresh saves the offsets and reloads with false, so only today's list jumps
        // to its first slot that is not past.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                saveOffsets();
                loadPlanning(false);
            }
        });

        // Swipe right goes back a day and swipe left forward; both clamp at the ends of the
        // booking window.
        planningView.setOnTouchListener(new SwipeTouchListener(this) {

            @Override
            public void onSwipeRight() {
                onPreviousDay(null);
            }

            @Override
            public void onSwipeLeft() {
                onNextDay(null);
            }
        });

        dayView.setOnClickListener(dayClickListener);
        
        Intent i = getIntent();

        // Offsets carried by the launching intent overwrite the stored ones unless a "clean" extra
        // is present, with a missing previous offset stored as 0; only the preferences change here
        // and dayOffset itself stays 0.
        if (i != null && i.hasExtra(DAY_OFFSET_KEY) && !i.hasExtra("clean")) {
            putPreferenceInt(DAY_OFFSET_KEY, i.getIntExtra(DAY_OFFSET_KEY, 0));
            putPreferenceInt(PREV_DAY_OFFSET_KEY, i.getIntExtra(PREV_DAY_OFFSET_KEY, 0));
        }

        planningView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Checks run from the latest period back, so the period holding the top visible
                // row wins: with morning 0, midday 5, evening 12 and row 7 on top, midday is
                // highlighted.
                if (eveningPosition != -1 && firstVisibleItem >= eveningPosition) {
                    highlightPeriod(R.id.evening);
                    return;
                }

                if (middayPosition != -1 && firstVisibleItem >= middayPosition) {
                    highlightPeriod(R.id.midday);
                    return;
                }

                if (morningPosition != -1 && firstVisibleItem >= morningPosition) {
                    highlightPeriod(R.id.morning);
                    return;
                }
            }
        });

        // Non-staff sessions never fetch weather and have the panel removed from the layout.
        if (getSession().hasStaffAccess()) {
            loadWeather();
        } else {
            weatherPanel.setVisibility(View.GONE);
        }

        // Passes the current forecast and the shown offset to the forecast screen.
        weatherPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoursePlanningActivity.this, WeatherForecastActivity.class);
                intent.putExtra(WeatherForecastActivity.WEATHER_BUNDLE_KEY, weatherForecasts);
                intent.putExtra(WeatherForecastActivity.OFFSET_KEY, dayOffset);
                startActivity(intent);
            }
        });

        // Drawn before the first load so the label and arrows match dayOffset while slots are
        // loading.
        updateDayControls();
        
        loadPlanning(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_course_planning, menu);
        return true;
    }

    /**
     * Scrolls so the period's first row sits at the top of the list; does nothing when the period
     * has no slots.
     */
    public void onEvening(View view) {
        if (eveningPosition != -1) {
            planningView.smoothScrollToPositionFromTop(eveningPosition, 0);
        }
    }

    public void onMidDay(View view) {
        if (middayPosition != -1) {
            planningView.smoothScrollToPositionFromTop(middayPosition, 0);
        }
    }

    public void onMorning(View view) {
        if (morningPosition != -1) {
            planningView.smoothScrollToPositionFromTop(morningPosition, 0);
        }
    }

    public void onNextDay(View view) {
        // Clamps to the last day of the window: with 7 days ahead, offset 6 stays 6.
        dayOffset = Math.min(getSession().getEffectiveMaxDaysAhead() - 1, dayOffset + 1);
        refresh(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_current_bookings) {
            Intent i = new Intent(this, ListCourseBookingActivity.class);
            startActivityForResult(i, REQUEST_CODE_BOOK_COURSE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPreviousDay(View view) {
        // Never goes before today.
        dayOffset = Math.max(0, dayOffset - 1);
        refresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is set before the tour starts, so later resumes skip it.
        if (!Prefs.getFlag(this, "planning_tour")) {
            Prefs.setFlag(this, "planning_tour");
            showTour();
        }
    }

    protected void loadWeather() {
        final CoursePlanningActivity activity = this;

        // On failure handleResult does nothing, so weatherForecasts and the panel keep their
        // previous state.
        runWithMessage(-1, new ProgressDialogHelper.ProgressTask() {

            @Override
            public ProgressDialogHelper.ProgressTask.ProgressResult getResult() {
                try {
                    Forecast forecast = BackendApi.fetchWeatherForecast(activity.getSession().getUid());
                    return new ProgressDialogHelper.ProgressTask.ProgressResult(true, forecast);
                } catch (Exception e) {
                    // The exception is logged and turned into a failed result carrying the access
                    // error text instead of propagating.
                    Log.w("Ellarel", DateUtils.stackTraceToString(e));
                    return new ProgressDialogHelper.ProgressTask.ProgressResult(false, activity.getString(R.string.access_error_text));
                }
            }

            @Override
            public void handleResult(ProgressDialogHelper.ProgressTask.ProgressResult progressResult) {
                if (progressResult.isSuccess()) {
                    weatherForecasts = (Forecast) progressResult.getData();
                    updateWeather();
                }
            }
        });
    }

    protected void updateDayControls() {
        dayView.setText(DateUtils.formatRelativeDate(this, dayOffset, true));
        // INVISIBLE rather than GONE keeps the arrows' space, so the day label does not shift;
        // prev hides on today, next on the last day of the window.
        prevButton.setVisibility(dayOffset > 0 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(dayOffset >= getSession().getEffectiveMaxDaysAhead() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    protected void loadPlanning(boolean scrollToFirstAvailableSlotOfDay) {
        // Stops the pull-to-refresh spinner at once; runWithLoading shows progress for the fetch
        // instead.
        swipeRefreshLayout.setRefreshing(false);
        final CoursePlanningActivity activity = this;

        runWithLoading(new ProgressDialogHelper.ProgressTask() {

            @Override
            public ProgressDialogHelper.ProgressTask.ProgressResult getResult() {
                try {
                    Course course = activity.getCourse();
                    BookingClient client = new BookingClient(activity.getSession().getBaseUrl());
                    // The date is computed from dayOffset as it stands when the task runs.
                    List<Slot> slots = client.getCourseSlots(Prefs.getUserId(activity), course, DateUtils.daysFromToday(dayOffset));
                    return new ProgressDialogHelper.ProgressTask.ProgressResult(true, slots);
                } catch (Exception e) {
                    Log.w("Ellarel", DateUtils.stackTraceToString(e));
                    return new ProgressDialogHelper.ProgressTask.ProgressResult(false, activity.getString(R.string.access_error_text));
                }
            }

            @Override
            public void handleResult(ProgressDialogHelper.ProgressTask.ProgressResult progressResult) {
                // Reset first so a failed or empty load leaves no sections from the previous day.
                morningPosition = -1;
                middayPosition = -1;
                eveningPosition = -1;

                if (!progressResult.isSuccess()) {
                    // An empty adapter clears the list when the fetch failed.
                    SlotAdapter adapter = new SlotAdapter(activity, new ArrayList<>(), SlotAdapter.DisplayMode.TIME_ONLY, 4);
                    planningView.setAdapter(adapter);
                } else {
                    List<Session> slots = (List<Session>) progressResult.getData();
                    // An empty day that is also the last day loaded with slots (the initial 0 and
                    // 0 on a first load) closes the screen with the bookings_closed result; any
                    // other empty day shows an alert, reverts to prevDayOffset and reloads.
                    if (slots.size() == 0) {
                        if (dayOffset == prevDayOffset) {
                            activity.setResult(R.string.bookings_closed);
                            activity.finish();
                        } else {
                            AlertDialogs.showAlertDialog(activity, activity.getSession().getName(), getString(R.string.bookings_closed_for_date));
                            dayOffset = prevDayOffset;
                            activity.refresh(false);
                        }
                    } else {
                        // Morning starts at row 0, midday at the first slot starting at 11:00 or
                        // later (hour > 10), evening at the first from 16:00 (hour > 15); start
                        // hours 9, 10, 11, 14, 16 give morning 0, midday 2, evening 4.
                        morningPosition = 0;
                        middayPosition = -1;
                        eveningPosition = -1;

                        int scrollTo = -1;

                        for (int i = 0; i < slots.size(); i++) {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(slots.get(i).getStartDate());
                            int hour = cal.get(Calendar.HOUR_OF_DAY);
                            if (hour > 10 && middayPosition == -1) middayPosition = i;
                            if (hour > 15 && eveningPosition == -1) eveningPosition = i;
                            // Remembers the first slot not yet past, used to jump there on today's
                            // list.
                            if (!slots.get(i).isPast() && scrollTo == -1) scrollTo = i;
                        }

                        SlotAdapter adapter = new SlotAdapter(activity, slots, SlotAdapter.DisplayMode.TIME_ONLY, 4);
                        planningView.setAdapter(adapter);

                        // After a booking change the saved offsets are restored; otherwise only
                        // today's list jumps to scrollTo.
                        if (scrollToFirstAvailableSlotOfDay) {
                            activity.restoreOffsets();
                        } else if (dayOffset == 0 && scrollTo != -1) {
                            planningView.setSelection(scrollTo);
                        }

                        // Only loads that returned slots move the fall-back day.
                        prevDayOffset = dayOffset;
                    }
                }

                // No morning section when the first slots already belong to a later period.
                if (middayPosition == 0 || eveningPosition == 0) {
                    // With a first slot at 11:00, middayPosition is 0 and the morning button ends
                    // up disabled.
                    morningPosition = -1;
                }

                // Buttons whose period has no slots are disabled, matching the -1 checks in the
                // scroll handlers.
                findViewById(R.id.morning).setEnabled(morningPosition != -1);
                findViewById(R.id.midday).setEnabled(middayPosition != -1);
                findViewById(R.id.evening).setEnabled(eveningPosition != -1);

                // Highlight the first available period.
                if (morningPosition != -1) {
                    highlightPeriod(R.id.morning);
                } else if (middayPosition != -1) {
                    highlightPeriod(R.id.midday);
                } else if (eveningPosition != -1) {
                    highlightPeriod(R.id.evening);
                }
            }
        });
    }

    /**
     * Redraws the controls and the weather for the new dayOffset before starting the background
     * slot load.
     */
    protected void refresh(boolean scrollToFirstAvailableSlotOfDay) {
        updateDayControls();
        updateWeather();
        loadPlanning(scrollToFirstAvailableSlotOfDay);
    }

    /**
     * Returns early when the button is already selected, since the scroll listener calls this on
     * every scroll callback; otherwise the given button becomes the only selected one of the
     * three.
     */
    protected void highlightPeriod(int viewRes) {
        if (findViewById(viewRes).isSelected()) {
            return;
        }

        findViewById(R.id.morning).setSelected(R.id.morning == viewRes);
        findViewById(R.id.midday).setSelected(R.id.midday == viewRes);
        findViewById(R.id.evening).setSelected(R.id.evening == viewRes);
    }

}
