/*
 * Runs the club's home screen: a menu whose entries depend on the session club's courses and
 * access rights, an announce banner, a call button and a settings button. onCreate binds the
 * views, registers for push, checks a stored login and draws the menu. Each onResume refetches
 * access rights from the backend, updates the announce text and rebuilds the menu. Menu positions
 * are mapped back to actions through index fields that rebuildMenu recomputes, so onItemClick
 * works only with the layout from the latest rebuild. A boolean switches between the main menu and
 * a submenu of competitions and club links.
 */
package fr.ellarel.android.ellarel.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nabocorp.ellarel.android.ellarel.R;

import app.booking.AccessRights;
import app.booking.Club;
import model.ClubLink;
import app.booking.Course;
import api.BackendApi;
import api.BookingClient;
import app.ellarel.ui.AlertDialogs;
import app.ellarel.ui.DateUtils;
import app.ellarel.ui.Prefs;
import app.ellarel.ui.ProgressDialogHelper;
import app.push.GcmRegistrationHelper;
import tourguide.tourguide.Overlay;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@BindView(R.id.photo)
	ImageView photoView;
	@BindView(R.id.menu)
	ListView menuView;
	@BindView(R.id.announce)
	TextView announceView;
	@BindView(R.id.callClub)
	ImageButton callClubView;

	/**
	 * Intent extra holding a push message; a non-blank value is shown in a dialog when the screen
	 * is created.
	 */
	public static String EXTRA_NOTIFICATION_MESSAGE = "notification_message";

	/**
	 * Request codes for startActivityForResult; onActivityResult checks only the course planning
	 * code.
	 */
	public static int REQUEST_COURSE_PLANNING = 1;
	public static int REQUEST_LOGIN = 2;

	/**
	 * Menu positions of optional entries. rebuildMenu sets an entry to -1 when it is absent, so no
	 * list position can match it.
	 */
	private int lessonBookingIndex;
	private int weatherIndex;
	private int informationsIndex;
	private int competitionsIndex;
	private int backIndex;
	/**
	 * True while the competitions and links submenu is shown; it selects which menu rebuildMenu
	 * builds and how onItemClick reads positions.
	 */
	private boolean inCompetitionMenu;
	private GcmRegistrationHelper pushRegistration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Binding must come after setContentView, because the bound fields are looked up in that
		// layout and used below.
		ButterKnife.bind(this);
		ActionBar bar = getSupportActionBar();
		if (bar != null)
			bar.hide();
		// Without a club session the screen closes before anything reads it.
		if (getSession() == null) {
			finish();
			return;
		}

		menuView.setOnItemClickListener(this);

		pushRegistration = new GcmRegistrationHelper();
		pushRegistration.register(this);

		// The stored login is checked against the club server only when the preferences say a user
		// is logged in.
		if (Prefs.isLoggedIn(this)) {
			checkAuthentication();
		}

		String message = getIntent().getStringExtra(EXTRA_NOTIFICATION_MESSAGE);
		if (message != null && message.trim().length() > 0) {
			AlertDialogs.showAlertDialog(this, getSession().getName(), message);
		}

		announceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (announceView.getText().length() > 0) {
					AlertDialogs.showAlertDialog(HomeActivity.this, getSession().getName(), announceView.getText()
							.toString());
				}
			}
		});
		// A null or blank phone hides the call button, so onCallClub is reachable only when there
		// is a number to trim.
		if (getSession().getPhone() == null || getSession().getPhone().trim().length() == 0) {
			callClubView.setVisibility(View.GONE);
		}

		// The club supplies the announce colour as a string parsed by Color.parseColor, which
		// throws on a malformed value; without one the app colour resource is used.
		if (getSession().getAnnounceColor() != null) {
			announceView.setTextColor(Color.parseColor(getSession().getAnnounceColor()));
		} else {
			announceView.setTextColor(ContextCompat.getColor(this, R.color.announce_fg));
		}

		rebuildMenu();
	}

	/**
	 * Rebuilds the menu list and the position fields together. The main menu has current bookings
	 * at 0, one entry per course, then lesson booking, weather and informations as the access
	 * checks allow. Example: two courses with full and staff access but not elevated access give
	 * bookings 0, courses 1 and 2, lessonBookingIndex 3, weatherIndex 4 and informationsIndex -1.
	 */
	private void rebuildMenu() {
		// Resetting every index first stops positions from the other menu from matching.
		lessonBookingIndex = -1;
		weatherIndex = -1;
		informationsIndex = -1;
		competitionsIndex = -1;
		backIndex = -1;

		List<String> menuItems = new ArrayList<String>();
		Club club = getSession();
		// Without a session the activity closes instead of showing an empty menu.
		if (club == null) {
			finish();
			return;
		}
		if (!inCompetitionMenu) {
			menuItems.add(getString(R.string.action_current_bookings));
			for (Course course : club.getCourses()) {
				menuItems.add(String.format(getString(R.string.book_course), course.getName()));
			}
			if (club.hasFullAccess()) {
				lessonBookingIndex = menuItems.size();
				menuItems.add(getString(R.string.book_lesson));
			}
			if (club.hasStaffAccess()) {
				weatherIndex = menuItems.size();
				menuItems.add(getString(R.string.weather_title));
			}
			if (club.hasElevatedAccess()) {
				informationsIndex = menuItems.size();
				menuItems.add(getString(R.string.informations));
			}
		} else {
			// The submenu lists competitions first when allowed, then one entry per club link
			// starting at informationsIndex, then back last. With competitions and two links this
			// gives competitionsIndex 0, links at 1 and 2, and backIndex 3.
			if (club.getAccess().hasCompetitions()) {
				competitionsIndex = menuItems.size();
				menuItems.add(getString(R.string.competitions));
			}
			if (club.getAccess().hasLinks()) {
				informationsIndex = menuItems.size();
				for (ClubLink link : getSession().getAccess().getLinks()) {
					menuItems.add(link.getTitle());
				}
			}
			backIndex = menuItems.size();
			menuItems.add(getString(R.string.back));
		}

		ArrayAdapter<String> menuAdapter = new ArrayAdapter<String>(this, R.layout.item_home_menu, menuItems);
		menuView.setAdapter(menuAdapter);
	}

	/**
	 * Runs a login check under a progress message, against the club's base URL with the stored
	 * user id and username. An exception and a false answer both lead to the invalid-credentials
	 * dialog, whose confirmation opens the login screen.
	 */
	private void checkAuthentication() {
		final HomeActivity activity = this;
		runWithMessage(R.string.checking, new ProgressDialogHelper.ProgressTask() {
			@Override
			public ProgressDialogHelper.ProgressTask.ProgressResult getResult() {
				try {
					Club club = getSession();
					BookingClient api = new BookingClient(club.getBaseUrl());
					boolean success = api.checkLogin(Prefs.getUserId(activity), Prefs.getUsername(activity));
					return new ProgressDialogHelper.ProgressTask.ProgressResult(success, "");
				} catch (Exception e) {
					Log.w("ClubApp", DateUtils.stackTraceToString(e));
					return new ProgressDialogHelper.ProgressTask.ProgressResult(false, activity
							.getString(R.string.access_error_text));
				}
			}

			@Override
			public void handleResult(ProgressDialogHelper.ProgressTask.ProgressResult result) {
				if (!result.isSuccess()) {
					AlertDialogs.showOkDialog(activity, getSession().getName(),
							getString(R.string.invalid_auth_data), new AlertDialogs.DialogListener() {
								@Override
								public void onConfirmed(DialogInterface dialog) {
									openLogin();
								}
							});
				}
			}
		});
	}

	/**
	 * Shows the home tour. With the announce banner hidden it is one tooltip on the settings
	 * button, dismissed by tapping the overlay. Otherwise the settings tooltip and an announce
	 * tooltip play as a sequence that advances on overlay taps.
	 */
	private void showHomeTour() {
		final TourGuide prompt = TourGuide.init(this)
				.setToolTip(
						new ToolTip().setTitle(getString(R.string.valid_auth_data)).setDescription(
								getString(R.string.home_tour_settings_text)).setGravity(Gravity.BOTTOM | Gravity.RIGHT)

				);

		if (announceView.getVisibility() == View.GONE) {
			prompt.setOverlay(new Overlay().disableClick(true).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					prompt.cleanUp();
				}
			}));
			prompt.playOn(findViewById(R.id.settings));
		} else {
			// two steps
			prompt.playLater(findViewById(R.id.settings));

			TourGuide prompt2 = TourGuide.init(this)
					.setToolTip(
							new ToolTip().setTitle(getString(R.string.home_tour_announce_title)).setDescription(
									getString(R.string.home_tour_announce_text)).setGravity(Gravity.BOTTOM)
					).playLater(findViewById(R.id.annouceHotspot));

			Sequence config = new Sequence.SequenceBuilder()
					.add(prompt, prompt2)
					.setDefaultOverlay(new Overlay().disableClick(true)).setContinueMethod(Sequence.ContinueMethod.Overlay).build();
			TourGuide.init(this).playInSequence(config);
		}
	}

	private void openWeatherForecast() {
		startActivity(new Intent(this, WeatherForecastActivity.class));
	}

	/**
	 * Every main-menu entry except informations and weather needs a login, and nothing in the
	 * submenu does. Absent entries hold -1, which no position equals.
	 */
	protected boolean isLoginRequired(int position) {
		return !inCompetitionMenu && position != informationsIndex && position != weatherIndex;
	}

	public void openLessonPlanning() {
		Intent intent = new Intent(this, LessonPlanningActivity.class);
		intent.putExtra("clean", 1);
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == menuView) {
			// Login is checked before any action, so a protected entry opens the login screen
			// instead of its target.
			if (isLoginRequired(position) && !BookingClient.isLoggedIn()) {
				openLogin();
				return;
			}

			if (!inCompetitionMenu) {
				// In the main menu, position 0 is current bookings and positions 1 up to the
				// course count open that course's planning. Later positions are compared with the
				// optional indices.
				if (position == 0) {
					// current bookings
					startActivity(new Intent(this, ListCourseBookingActivity.class));
				} else {
					Club club = getSession();
					// Subtracting one skips the bookings entry. With two courses, positions 1 and
					// 2 give course indices 0 and 1, and position 3 falls through to the optional
					// entries.
					int index = position - 1;
					if (index < club.getCourses().size()) {
						// course planning
						Course course = club.getCourses().get(index);
						Intent intent = new Intent(this, CoursePlanningActivity.class);
						intent.putExtra("clean", true);
						intent.putExtra(COURSE_EXTRA, course);
						startActivityForResult(intent, REQUEST_COURSE_PLANNING);
					} else {
						if (position == lessonBookingIndex) {
							// lesson planning
							openLessonPlanning();
						} else if (position == weatherIndex) {
							// weather forecast
							openWeatherForecast();
						} else if (position == informationsIndex) {
							// show informations
							inCompetitionMenu = true;
							rebuildMenu();
						}
					}
				}
			} else {
				if (position == competitionsIndex) {
					// show competitions
					startActivity(new Intent(this, CompetitionListActivity.class));
				} else if (position == backIndex) {
					// back to home menu
					inCompetitionMenu = false;
					rebuildMenu();
				} else if (informationsIndex != -1) {
					// informations click
					ClubLink link = getSession().getAccess().getLinks().get(position - informationsIndex);
					// Text links open in a dialog, URL links in a view intent and image links in
					// ImageViewerActivity; any other type starts nothing.
					if (link.getType().equals(ClubLink.TYPE_TEXT)) {
						// show text
						AlertDialogs.showAlertDialog(this, link.getTitle(), link.getContent());
					} else {
						Intent intent = null;
						if (link.getType().equals(ClubLink.TYPE_URL)) {
							// open URL in browser
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getContent()));
						} else if (link.getType().equals(ClubLink.TYPE_IMAGES)) {
							// show images
							intent = new Intent(this, ImageViewerActivity.class);
							intent.putExtra(ImageViewerActivity.EXTRA_TITLE, link.getTitle());
							intent.putStringArrayListExtra(ImageViewerActivity.EXTRA_IMAGES, link.getImages());
						}
						if (intent != null)
							startActivity(intent);						
					}
				}
			}
		}
	}

	protected void openLogin() {
		startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A course planning result code above zero is used as a string resource id for the error
		// text shown.
		if (requestCode == REQUEST_COURSE_PLANNING && resultCode > 0) {
			showError(getString(resultCode));
		}
	}

	/**
	 * Calls the club directly when the CALL_PHONE permission is already granted; otherwise the tap
	 * does nothing here.
	 */
	public void onCallClub(View view) {
		if (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + getSession().getPhone().trim()));
			callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(callIntent);
		}
	}

	@Override
	protected void onResume() {
		// The tour is due when a user is logged in and the home_tour flag is not yet set. The flag
		// is set before the tour is shown, so it plays once.
		final boolean tour = Prefs.isLoggedIn(this) && !Prefs.getFlag(this, "home_tour");
		// When the tour is due, pendingMessage is cleared before super.onResume runs.
		if (tour)
			pendingMessage = null;
		
		super.onResume();
		// Settings is shown only to logged-in users.
		findViewById(R.id.settings).setVisibility(Prefs.isLoggedIn(this) ? View.VISIBLE : View.GONE);

		if (tour) {
			// show tour
			Prefs.setFlag(this, "home_tour");
			showHomeTour();
		}
		
		// Refetches the club's access rights by uid on each resume and stores them on the session
		// before the menu is rebuilt.
		runWithMessage(0, new ProgressDialogHelper.ProgressTask() {
			@Override
			public ProgressDialogHelper.ProgressTask.ProgressResult getResult() {
				try {
					AccessRights access = BackendApi.fetchInfo(getSession().getUid());
					getSession().setAccess(access);
					return new ProgressDialogHelper.ProgressTask.ProgressResult(true, null);
				} catch (Exception e) {
					Log.w("ClubApp", DateUtils.stackTraceToString(e));
					// Only an HTTP 402 response yields a message, the app-not-paid text; every
					// other failure returns no message.
					if (e instanceof RetrofitError) {
						RetrofitError retroE = (RetrofitError) e;
						Response response = retroE.getResponse();
						if (retroE.getKind() == RetrofitError.Kind.HTTP && (response != null)
								&& response.getStatus() == 402)
							return new ProgressDialogHelper.ProgressTask.ProgressResult(false,
									getString(R.string.app_not_paid));
					}
					return new ProgressDialogHelper.ProgressTask.ProgressResult(false, null);
				}
			}

			@Override
			public void handleResult(ProgressDialogHelper.ProgressTask.ProgressResult result) {
				if (!result.isSuccess()) {
					// A failure with a message disables BookingClient and shows a dialog whose
					// confirmation closes the screen. Failures without a message change nothing on
					// screen.
					if (result.getMessage() != null) {
						BookingClient.disable();
						AlertDialogs.showOkDialog(HomeActivity.this, getSession().getName(), result.getMessage(),
								new AlertDialogs.DialogListener() {
									@Override
									public void onConfirmed(DialogInterface dialog) {
										finish();
									}
								});
						result.setMessage(null);
					}
				} else {
					// A non-empty announce is written only when it differs from the shown text or
					// the banner is hidden, and the banner is then selected. A null or empty
					// announce hides the banner.
					String announce = getSession().getAccess().getAnnounce();
					if (result.isSuccess() && announce != null && announce.length() > 0) {
						if (!announceView.getText().equals(announce) || announceView.getVisibility() != View.VISIBLE) {
							announceView.setText(announce);
							announceView.setVisibility(View.VISIBLE);
						}
						announceView.setSelected(true);
					} else {
						announceView.setVisibility(View.GONE);
					}

					// rebuild menu
					rebuildMenu();
				}
			}
		});
	}

	public void onSettings(View view) {
		openLogin();
	}

}
