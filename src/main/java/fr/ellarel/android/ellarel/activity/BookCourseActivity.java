/*
 * Shows one course slot and lets the current user book it for themselves and up to three friends,
 * with optional carts and a choice of round. onCreate fills the static views from the slot passed
 * in the intent, then loads the friend list and free cart count through runWithLoading and uses
 * them to show player names and friend rows. The friend rows store their picks in friendSlots, as
 * indexes into the filtered and sorted friends list. The book action then runs confirmBooking,
 * checkLimitsAndBook and sendBooking in that order, each step passing control to the next only
 * when its checks pass.
 */
package fr.ellarel.android.ellarel.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.nabocorp.ellarel.android.ellarel.R;

import app.booking.Booking;
import app.booking.Club;
import app.booking.Course;
import app.booking.Friend;
import app.booking.Slot;
import api.BookingClient;
import app.ellarel.ui.AlertDialogs;
import app.ellarel.ui.DateUtils;
import app.ellarel.ui.Prefs;
import app.ellarel.ui.ProgressDialogHelper;
import app.ellarel.ui.ProgressDialogHelper.ProgressTask;
import app.ellarel.ui.ProgressDialogHelper.ProgressTask.ProgressResult;

import adapter.SlotAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCourseActivity extends BaseActivity {

    @BindView(R.id.club)
    TextView clubView;
    @BindView(R.id.date)
    TextView dateView;
    @BindView(R.id.avail)
    TextView availView;
    @BindView(R.id.player1)
    TextView player1View;
    @BindView(R.id.player2)
    TextView player2View;
    @BindView(R.id.player3)
    TextView player3View;
    @BindView(R.id.player4)
    TextView player4View;
    @BindView(R.id.options)
    View optionsPanel;
    @BindView(R.id.selectRoundOptions)
    View selectRoundPanel;
    @BindView(R.id.selectRound)
    public Spinner selectRoundView;
    @BindView(R.id.altRoundOptions)
    View altRoundPanel;
    @BindView(R.id.altTitle)
    TextView altRoundTitle;
    @BindView(R.id.altRound)
    public Switch altRoundView;
    @BindView(R.id.cart)
    Switch cartView;
    @BindView(R.id.friend1)
    TextView friend1View;
    @BindView(R.id.friend2)
    TextView friend2View;
    @BindView(R.id.friend3)
    TextView friend3View;
    @BindView(R.id.cart1)
    Switch cart1View;
    @BindView(R.id.cart2)
    Switch cart2View;
    @BindView(R.id.cart3)
    Switch cart3View;
    @BindView(R.id.book)
    Button bookButton;

    /**
     * Slot being shown, read from the "slot" intent extra; every later step depends on it.
     */
    private Slot slot;
    /**
     * Friends of the current user, loaded in the background and then cut down to those not already
     * in the slot and sorted by name; friendSlots holds indexes into this list.
     */
    private List<Friend> friends;
    /**
     * One entry per friend row: the index into friends picked for that row, or -1 when the row is
     * empty.
     */
    private int[] friendSlots;
    /**
     * Number of free carts for the slot's date, loaded with friends and checked against countCarts
     * before booking.
     */
    private int availCarts;
    /**
     * Set from the "read_or_modify" extra; here it only picks the title and turns off the warnings
     * about unbookable slots.
     */
    private boolean readOnly;

    /**
     * friendViews and cartViews are parallel: row i's friend label and cart switch share index i,
     * the same index used in friendSlots.
     */
    private List<TextView> friendViews;
    private List<Switch> cartViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_course);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing slot ends the activity at once, since every later line reads it.
        slot = intent.getParcelableExtra("slot");
        if (slot == null) {
            finish();
            return;
        }

        readOnly = intent.getBooleanExtra("read_or_modify", false);
        if (readOnly) {
            setTitle(getString(R.string.show_booking));
        } else {
            String courseName = getCourse().getName();
            setTitle(String.format(getString(R.string.book_course), courseName));
        }

        // Courses without an alternate round hide both round controls, whichever kind the course
        // uses.
        if (!getCourse().hasAltRound()) {
            selectRoundPanel.setVisibility(View.GONE);
            altRoundPanel.setVisibility(View.GONE);
        }

        // list and init friend tag views
        friendViews = new ArrayList<>();
        friendViews.add(friend1View);
        friendViews.add(friend2View);
        friendViews.add(friend3View);

        cartViews = new ArrayList<>();
        cartViews.add(cart1View);
        cartViews.add(cart2View);
        cartViews.add(cart3View);

        // All rows start at -1 so no friend is invited until the user picks one.
        friendSlots = new int[3];
        for (int i=0; i<friendSlots.length; i++)
            friendSlots[i] = -1;

        clubView.setText(getSession().getName());
        dateView.setText(DateUtils.formatDateTime(this, slot.getDate(), true));

        // if slot not bookable, hide option panel and button
        if (!isBookable()) {
            optionsPanel.setVisibility(View.GONE);
            bookButton.setVisibility(View.GONE);
        } else {
            // Courses with a select control offer the round as a two-item spinner (normal at
            // position 0, alternate at 1); the others use the switch, titled with the alternate
            // round's name when there is one.
            if (getCourse().isSelectControl()) {
                altRoundPanel.setVisibility(View.GONE);

                String[] alternateRoundValues = { getCourse().getNormalTitle(), getCourse().getAltTitle() };

                ArrayAdapter<String> alternateRoundAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item_right, alternateRoundValues);
                alternateRoundAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_right);
                selectRoundView.setAdapter(alternateRoundAdapter);
            } else {
                selectRoundPanel.setVisibility(View.GONE);
                if (getCourse().getAltTitle() != null)
                    altRoundTitle.setText(getCourse().getAltTitle());
            }

            for (View friendView : friendViews)
                friendView.setOnClickListener(friendClickListener);

            // already booked: hide the cart option of the current user
            if (isAlreadyBooked())
                setParentVisibility(cartView, View.GONE);
        }

        // runWithLoading runs getResult and gives its ProgressResult to handleResult; handleResult
        // does not check success, so a failed load still sets up the rows with an empty friend
        // list.
        runWithLoading(new ProgressDialogHelper.ProgressTask() {
            @Override
            public ProgressResult getResult() {
                try {
                    BookingClient client = new BookingClient(getSession().getBaseUrl());
                    friends = client.getFriends(Prefs.getUserId(BookCourseActivity.this));
                    availCarts = client.countAvailableCarts(slot.getDate());
                } catch (Exception e) {
                    Log.w("Ellarel", DateUtils.stackTraceToString(e));
                    return new ProgressResult(false, getString(R.string.access_error_text));
                }
                return new ProgressResult(true, "");
            }

            @Override
            public void handleResult(ProgressResult result) {
                final BaseActivity activity = BookCourseActivity.this;

                // player names
                List<TextView> playerViews = new ArrayList<>();
                playerViews.add(player1View);
                playerViews.add(player2View);
                playerViews.add(player3View);
                playerViews.add(player4View);

                // availability text and players slots
                if (slot.getPlayers().size() == 0) {

                    // Any negative availability value is shown as 0.
                    availView.setText(String.format("%d", Math.max(0, slot.getAvailable())));

                    // no players in this slot
                    for (int i = 0; i < playerViews.size(); i++) {
                        setParentVisibility(playerViews.get(i), View.GONE );
                    }
                } else {

                    setParentVisibility(availView, View.GONE);
                    List<Slot.SlotPlayer> players = slot.getPlayers();

                    for (int i = 0; i < playerViews.size(); i++) {
                        TextView playerView = playerViews.get(i);

                        if (players.size() > i) {
                            String displayName = players.get(i).getDisplayName(activity);

                            // check show only bookings of friends
                            if (getSession().isShowFriendsOnly()) {

                                // check if it is the current user
                                boolean friendOrCurrentUser = Prefs.getUserId(activity).equalsIgnoreCase(players.get(i).getUid());

                                // check if it is a friend
                                if (!friendOrCurrentUser && friends != null)
                                    for (Friend friend : friends)
                                        if (friend.getUid().equalsIgnoreCase(players.get(i).getUid()))
                                            friendOrCurrentUser = true;

                                // if not friend or current user, display anonymous
                                if (!friendOrCurrentUser)
                                    displayName = "Anonyme";
                            }

                            playerView.setText(displayName);

                        } else {
                            setParentVisibility(playerView, View.GONE );
                        }
                    }
                }

                // When the user already holds a place, that place is counted back as free because
                // rebooking does not take a new one.
                int avail = slot.getAvailable();

                // if already booked, add one slot
                if (isAlreadyBooked())
                    avail++;

                if (friends == null)
                    friends = new ArrayList<>();

                // The copy lets the loop refill the same list object, so the index meaning of
                // friends stays shared with the click listener.
                List<Friend> oldFriends = new ArrayList<>(friends);

                // remove friends already booked for this slot
                friends.clear();
                for (Friend friend : oldFriends) {
                    if (!slot.isBookedBy(friend.getUid()))
                        friends.add(friend);
                }

                // sort the list alphabetically by display name
                Collections.sort(friends, new Comparator<Friend>() {
                    @Override
                    public int compare(Friend f1, Friend f2) {
                        return f1.getDisplayName(activity).compareToIgnoreCase(f2.getDisplayName(activity));
                    }
                });

                // hide overbooking slots
                for (int i = 0; i< friendViews.size(); i++) {
                    TextView friendView = friendViews.get(i);
                    Switch cartView = cartViews.get(i);

                    // hide unavailable player slot
                    boolean enabled = (avail > i + 1) && friends != null && friends.size() > i;
                    setParentVisibility(friendView, enabled ? View.VISIBLE : View.GONE);
                    setParentVisibility(cartView, enabled ? View.VISIBLE : View.GONE);
                    // Friend cart switches stay disabled until a friend is picked in that row; the
                    // click listener turns them on.
                    cartView.setEnabled(false);
                }

                // if already booked and no friends to invite, disable booking
                if (isAlreadyBooked() && friends.size() == 0) {
                    optionsPanel.setVisibility(View.GONE);
                    bookButton.setVisibility(View.GONE);
                }
            }
        });

        // warn when the slot cannot be booked
        if (!readOnly) {
            String message = null;
            // The checks run in order and only the first match applies, so a past slot is reported
            // as past even if it is also full.
            if (slot.isPast())
                message = "L'horaire de ce créneau est déjà passé";
            else if (slot.isBookedBy(Prefs.getUserId(this)))
                showWarning("Vous avez déjà une réservation sur ce créneau");
            else if (slot.getAvailable() == 0)
                message = "Ce créneau est complet";
            else if (slot.getAvailable() == SlotAdapter.NOT_OPEN)
                message = "Ce créneau n'est pas ouvert à la réservation";
            else if (slot.getAvailable() == SlotAdapter.LIMIT_REACHED)
                message = "Vous avez atteint votre limite de réservation";

            // The warning is shown only when one of the cases above set a message.
            if (message != null)
                showError(message);
        }

        // select the round according to the course settings
        if (isBookable()) {
            if (getCourse().hasAltRound()) {
                // The switch and the spinner are both set so getSelectedRoundId finds the
                // alternate round whichever control the course shows.
                if (getCourse().getDefaultRound() == Course.RoundType.ALTERNATE) {
                    altRoundView.setChecked(true);
                    // spinner position 1 is the alternate round
                    selectRoundView.setSelection(1);
                }

                // ask the user which round to book
                if (getCourse().getDefaultRound() == Course.RoundType.ASK) {
                    // The positive answer selects the alternate round; the negative one keeps the
                    // normal round chosen by default.
                    AlertDialogs.createDialogBuilder(this)
                            .title(getSession().getName())
                            .content("Voulez-vous réserver un aller simple ou un aller-retour ?")
                            .negativeText("Aller simple")
                            .positiveText("Aller-retour")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    altRoundView.setChecked(true);
                                    selectRoundView.setSelection(1);
                                }
                            })
                            .show();
                }
            }
        }
    }

    /**
     * Bookable means not past and with at least one place free; zero and any negative availability
     * value both fail.
     */
    protected boolean isBookable() {
        return !slot.isPast() && slot.getAvailable() > 0;
    }

    protected int countCarts() {
        // Counts the user's own cart switch plus each friend row's switch; inside the loop the
        // name cartView means the row switch, not the field.
        int carts = 0;
        if (cartView.isChecked())
            carts++;
        for (Switch cartView : cartViews)
            if (cartView.isChecked())
                carts++;
        return carts;
    }

    /**
     * Runs the local checks, then asks for confirmation, and calls checkLimitsAndBook only after
     * the user confirms.
     */
    private void confirmBooking() {
        // check the input
        if (countBookedPlayers() == 0) {
            AlertDialogs.showAlertDialog(this, getSession().getName(), getString(R.string.booking_not_modified));
            return;
        }
        // check available carts
        if (countCarts() > 0 && countCarts() > availCarts) {
            String message = "";
            if (availCarts < 1)
                message += getString(R.string.avail_carts_none);
            else
                message += String.format(getString(R.string.avail_carts_reached), availCarts);
            AlertDialogs.showAlertDialog(this, getSession().getName(), message);
            return;
        }

        // sanity checks ok, display confirmation dialog
        String message = String.format(getString(R.string.book_course_confirm_no_cart), countBookedPlayers() );
        if (countCarts() > 0)
            message = String.format(getString(R.string.book_course_confirm_with_cart), countBookedPlayers(), countCarts() );

        AlertDialogs.DialogListener listener = new AlertDialogs.DialogListener() {
            @Override
            public void onConfirmed(DialogInterface dialog) {
                checkLimitsAndBook();
            }
        };

        AlertDialogs.showYesNoDialog(this, getSession().getName(), message, AlertDialogs.DialogType.ConfirmCancel, listener);
    }

    /**
     * When the club checks booking limits, downloads each player's course bookings and refuses the
     * booking if any player is at a limit; otherwise books at once.
     */
    private void checkLimitsAndBook() {

        if (!getSession().isCheckBookingsLimit()) {
            sendBooking();
            return;
        }

        // The slot day as a yyyy-MM-dd string in the default time zone, used to count each
        // player's bookings on that same day.
        final String date = new SimpleDateFormat("yyyy-MM-dd").format(slot.getDate());
        final List<String> playerIds = new ArrayList<>();
        final Map<String, String> friendNames = new HashMap<>();
        final BookingClient client = new BookingClient(getSession().getBaseUrl());
        final BaseActivity activity = this;

        // current user not booked yet, add first player
        if (!isAlreadyBooked())
            playerIds.add(Prefs.getUserId(this));

        // add all friends
        for(int i=0; i<friendSlots.length; i++) {
            if (friendSlots[i] == -1)
                continue;
            // friendNames keeps display names so a limit message can name the friend at fault.
            Friend friend = friends.get(friendSlots[i]);
            playerIds.add(friend.getUid());
            friendNames.put(friend.getUid(), friend.getDisplayName(this));
        }

        runWithLoading(new ProgressTask() {
            @Override
            public ProgressResult getResult() {
                // A failure for any one player stops the whole download and returns an access
                // error.
                Map<String, List<Booking>> playersBookings = new HashMap<>();

                for (String playerUid : playerIds) {
                    // download bookings for each user
                    try {
                        playersBookings.put(playerUid, client.getCourseBookings(playerUid));
                    } catch (Exception e) {
                        Log.w("Ellarel", DateUtils.stackTraceToString(e));
                        return new ProgressResult(false, getString(R.string.access_error_text));
                    }
                }

                return new ProgressResult(true, playersBookings);
            }

            @Override
            public void handleResult(ProgressResult result) {
                if (!result.isSuccess()) {
                    AlertDialogs.showAlertDialog(activity, getSession().getName(), getString(R.string.access_error_text));
                } else {
                    // The cast matches the map placed in the result by getResult.
                    Map<String, List<Booking>> playersBookings = (Map<String, List<Booking>>) result.getData();

                    String error = null;
                    String playerUid;
                    for (Map.Entry<String, List<Booking>> entry : playersBookings.entrySet()) {
                        playerUid = entry.getKey();
                        List<Booking> bookings = entry.getValue();
                        int nbBookingsTotal = 0;
                        int nbBookingsDay = 0;

                        // no bookings list for this player: skip it
                        if (bookings == null)
                            continue;

                        for (Booking b : bookings) {
                            // Bookings made for other users are not counted against this player.
                            if (!b.getUserId().equalsIgnoreCase(playerUid))
                                continue;
                            if (new SimpleDateFormat("yyyy-MM-dd").format(b.getDate()).equals(date))
                                nbBookingsDay++;
                            nbBookingsTotal++;
                        }

                        // Club.noLimit turns the check off. With a total limit of 2, a player who
                        // already has 2 bookings is refused (2 >= 2).
                        if (getSession().getMaxBookingsTotal() != Club.noLimit && nbBookingsTotal >= getSession().getMaxBookingsTotal()) {
                            if (playerUid.equalsIgnoreCase(Prefs.getUserId(activity))) {
                                error = getString(R.string.limit_booking_total_user);
                            } else {
                                String friendName = friendNames.get(playerUid);
                                error = String.format(getString(R.string.limit_booking_total_friend), friendName);
                            }
                        }

                        // Runs after the total check, so when both limits are hit the daily
                        // message is the one shown.
                        if (getSession().getMaxBookingsPerDay() != Club.noLimit && nbBookingsDay >= getSession().getMaxBookingsPerDay()) {
                            if (playerUid.equalsIgnoreCase(Prefs.getUserId(activity))) {
                                error = getString(R.string.limit_booking_day_user);
                            } else {
                                String friendName = friendNames.get(playerUid);
                                error = String.format(getString(R.string.limit_booking_day_friend), friendName);
                            }
                        }

                        // The first player found at a limit stops the booking; the map is a
                        // HashMap, so which player is checked first is not fixed.
                        if (error != null) {
                            AlertDialogs.showAlertDialog(activity, getString(R.string.limit_booking_reached), error);
                            return;
                        }
                    }

                    sendBooking();
                }
            }
        });
    }

    private void sendBooking() {
        final BaseActivity activity = this;
        final String roundId = getSelectedRoundId();
        // roundOptions is used only for the log line; its first three entries are printed.
        final String[] roundOptions = getSession().getRoundOptions(roundId);

        if (roundOptions == null)
            Log.w("Ellarel", "Réservation pour un round_id inconnu !!!");
        else
            Log.d("Ellarel", String.format("%s: réservation en cours sur %s de type %s (round_id = %s)", roundOptions[0], roundOptions[1], roundOptions[2], roundId));

        runWithMessage(R.string.booking, new ProgressTask() {

            @Override
            public ProgressTask.ProgressResult getResult() {

                int bookCount = 0;
                int bookOkCount = 0;
                String serverError = null;
                BookingClient client;
                try {
                    client = new BookingClient(getSession().getBaseUrl());

                    // book the course for current user
                    if (!isAlreadyBooked()) {
                        bookCount++;
                        // The first argument is the user making the booking, the fourth is the
                        // player being booked; here both are the current user.
                        BookingClient.BookingResult result = client.bookCourse(Prefs.getUserId(activity), roundId, slot, Prefs.getUserId(activity), cartView.isChecked());
                        if (result.success)
                            bookOkCount++;
                        else
                            if (result.message != null)
                                serverError = result.message;
                    }

                    // invite all friends
                    for(int i=0; i<friendSlots.length; i++) {
                        if (friendSlots[i] == -1)
                            continue;

                        Friend friend = friends.get(friendSlots[i]);
                        // Row i's cart switch goes with the friend picked in row i.
                        boolean bookCart = cartViews.get(i).isChecked();

                        // book or invite this friend
                        bookCount++;
                        BookingClient.BookingResult result = client.bookCourse(Prefs.getUserId(activity), roundId, slot, friend.getUid(), bookCart);
                        if (result.success)
                            bookOkCount++;
                        else
                            if (result.message != null)
                                serverError = result.message;
                    }

                    // All requests succeeded gives success; none succeeded gives the last server
                    // message or a generic failure; a mix gives the partial-failure text.
                    if (bookCount == bookOkCount)
                        return new ProgressResult(true, "");
                    if (bookOkCount == 0) {
                        if (serverError == null)
                            serverError = getString(R.string.book_ko);
                        return new ProgressResult(false, serverError);
                    }

                    return new ProgressResult(false, getString(R.string.book_ko_partial));

                } catch (Exception e) {
                    Log.w("Ellarel", DateUtils.stackTraceToString(e));

                    return new ProgressResult(false, getString(R.string.access_error_text));
                }
            }

            @Override
            public void handleResult(ProgressTask.ProgressResult result) {
                if (result.isSuccess()) {
                    String message = getSession().getBookCourseConfirmMessage();
                    if (message != null) {
                        AlertDialogs.showOkDialog(BookCourseActivity.this, getSession().getName(), getSession().getBookCourseConfirmMessage(), new AlertDialogs.DialogListener() {
                            @Override
                            public void onConfirmed(DialogInterface dialogInterface) {
                                // RESULT_FIRST_USER tells the calling screen a booking was made.
                                setResult(Activity.RESULT_FIRST_USER);
                                finish();
                            }
                        });
                    } else {
                        // With no club confirmation text, the success text goes to
                        // setPendingMessage and the activity closes without a dialog.
                        setPendingMessage(getString(R.string.book_ok));
                        setResult(Activity.RESULT_FIRST_USER);
                        finish();
                    }
                }
            }
        });
    }


    /**
     * Opens a single-choice list for the clicked friend row and writes the choice into friendSlots
     * and that row's label and cart switch.
     */
    private View.OnClickListener friendClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final BaseActivity activity = BookCourseActivity.this;

            // list friend in a dialog
            final int friendIndex = friendViews.indexOf(v);

            // Item 0 is "no friend", so friend i sits at item i + 1 and the preselected item is
            // friendSlots + 1 (an empty row, -1, preselects item 0).
            String[] items = new String[friends.size() + 1];
            items[0] = activity.getString(R.string.no_friend);

            for (int i=0; i<friends.size(); i++)
                items[i+1] = friends.get(i).getDisplayName(activity);

            AlertDialogs.createDialogBuilder(activity)
                    .title(getString(R.string.invite_friend))
                    .items(items)
                    .autoDismiss(false)
                    .alwaysCallSingleChoiceCallback()
                    .itemsCallbackSingleChoice(friendSlots[friendIndex] + 1, new MaterialDialog.ListCallbackSingleChoice() {

                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence charSequence) {

                            // negative value means - 1, so no friend
                            which--;

                            // if friend is already selected, fast check
                            if (friendSlots[friendIndex] == which) {
                                dialog.dismiss();
                                return true;
                            }

                            // check if already selected by other
                            if (which >= 0) {
                                for (int i=0; i<friendSlots.length; i++) {
                                    if (friendIndex == i)
                                        continue; // case where we click on the same slot
                                    // A friend already picked in another row is refused; returning
                                    // false keeps the dialog open since auto-dismiss is off.
                                    if (friendSlots[i] == which) {
                                        // this friend is already selected by another selector, return false and show a message
                                        BaseActivity activity = BookCourseActivity.this;
                                        AlertDialogs.showAlertDialog(activity, activity.getSession().getName(), BookCourseActivity.this.getString(R.string.friend_already_invited));
                                        return false;
                                    }
                                }
                            }

                            // set dynamic values
                            friendSlots[friendIndex] = which;
                            TextView friendView = friendViews.get(friendIndex);
                            Switch cartView = cartViews.get(friendIndex);
                            // Clearing a row also unchecks and disables its cart switch so
                            // countCarts no longer counts it.
                            if (which == -1) {
                                friendView.setText(R.string.select_friend);
                                cartView.setChecked(false);
                                cartView.setEnabled(false);
                            } else {
                                friendView.setText(friends.get(which).getDisplayName(activity));
                                cartView.setEnabled(true);
                            }

                            dialog.dismiss();
                            return true;
                        }
                    })
                    .show();
        }
    };

    /**
     * Takes a View so it can serve as the book button's click handler.
     */
    public void onBook(View v) {
        confirmBooking();
    }

    /* Helper to count selected friends from the selectors array */
    protected int countSelectedFriends() {
        int count = 0;
        for (int friendSlot : friendSlots)
            if (friendSlot != -1)
                count++;
        return count;
    }

    /**
     * For example, a user not yet booked with two friends picked gives 1 + 2 = 3.
     */
    protected int countBookedPlayers() {
        return (isAlreadyBooked() ? 0 : 1) + countSelectedFriends();
    }

    /**
     * Returns the normal round id unless the active control, spinner position 1 or the checked
     * switch, selects the alternate round.
     */
    public String getSelectedRoundId() {
        String roundId = getCourse().getNormalRoundId();

        if (getCourse().isSelectControl()) {
            // round chosen in the spinner
            if (selectRoundView.getSelectedItemPosition() == 1)
                roundId = getCourse().getAltRoundId();
        } else if (getCourse().hasAltRound()) {
            // round chosen with the switch
            if (altRoundView.isChecked())
                roundId = getCourse().getAltRoundId();
        }

        return roundId;
    }

    protected boolean isAlreadyBooked() {
        return hasBookedSlot();
    }

    protected boolean hasBookedSlot() {
        return slot.isBookedBy(Prefs.getUserId(this));
    }

    /**
     * Changes the parent's visibility, so the whole row holding the view is shown or hidden, not
     * just the view.
     */
    protected void setParentVisibility(View view, int visibility) {
        ((View)view.getParent()).setVisibility(visibility);
    }
}
