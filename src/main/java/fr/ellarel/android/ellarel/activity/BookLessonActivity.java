/*
 * Shows one lesson slot received in the launching intent and lets the user book it or cancel an
 * existing booking. onCreate reads the slot, fills the bound views, hides empty title and teacher
 * rows, and shows one action button chosen by the slot state. Each button handler asks for
 * confirmation, then hands a progress task to runWithLoading; the task calls the booking client
 * with the stored user id and the slot. On success it stores a pending message, sets
 * RESULT_FIRST_USER and finishes. Both handlers read the slot field that onCreate sets.
 */
package fr.ellarel.android.ellarel.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nabocorp.ellarel.android.ellarel.R;

import app.booking.CourseSession;
import api.BookingClient;
import app.ellarel.ui.AlertDialogs;
import app.ellarel.ui.DateUtils;
import app.ellarel.ui.Prefs;
import app.ellarel.ui.ProgressDialogHelper;

public class BookLessonActivity extends BaseActivity {

    @BindView(R.id.start_time)
    TextView startTimeView;

    @BindView(R.id.end_time)
    TextView endTimeView;

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.teacher)
    TextView teacherView;

    @BindView(R.id.book)
    Button bookButton;

    @BindView(R.id.cancel)
    Button cancelButton;

    /**
     * Set once in onCreate from the "slot" extra; both handlers send it to the booking client.
     */
    private CourseSession slot;

    /**
     * Only onConfirmed starts the request, so dismissing the yes/no dialog titled with the session
     * name leaves everything unchanged.
     */
    public void onBook(final View v) {
        AlertDialogs.showYesNoDialog(this, getSession().getName(), getString(R.string.book_lesson_confirm), AlertDialogs.DialogType.ConfirmCancel, new AlertDialogs.DialogListener() {
            @Override
            public void onConfirmed(final DialogInterface dialog) {
                runWithLoading(new ProgressDialogHelper.ProgressTask() {
                    @Override
                    public ProgressResult getResult() {
                        try {
                            final BookingClient api = new BookingClient(getSession().getBaseUrl());
                            final boolean success = api.bookLesson(Prefs.getUserId(BookLessonActivity.this), slot);
                            // A false from bookLesson becomes a failed result carrying the book_ko
                            // text; a success carries no message.
                            return new ProgressResult(success, success ? null : getString(R.string.book_ko));
                        } catch (Exception e) {
                            // Any exception, network or otherwise, is logged and reported with the
                            // generic access error text instead of the booking-specific one.
                            Log.w("Ellarel", DateUtils.stackTraceToString(e));
                            return new ProgressResult(false, getString(R.string.access_error_text));
                        }
                    }

                    @Override
                    public void handleResult(ProgressResult result) {
                        // Only success is acted on here; on failure the activity stays open.
                        if (result.isSuccess()) {
                            setPendingMessage(getString(R.string.book_ok));
                            // The result code is set before finish so it is the one delivered to
                            // the launching activity.
                            setResult(RESULT_FIRST_USER);
                            finish();
                        }
                    }
                });
            }
        });
    }

    public void onCancel(final View v) {
        AlertDialogs.showYesNoDialog(this, getSession().getName(), getString(R.string.cancel_lesson_confirm), AlertDialogs.DialogType.ConfirmCancel, new AlertDialogs.DialogListener() {
            @Override
            public void onConfirmed(final DialogInterface dialog) {
                runWithLoading(new ProgressDialogHelper.ProgressTask() {
                    @Override
                    public ProgressResult getResult() {
                        try {
                            final BookingClient api = new BookingClient(getSession().getBaseUrl());
                            final boolean success = api.cancelLessonBooking(Prefs.getUserId(BookLessonActivity.this), slot);
                            return new ProgressResult(success, success ? null : getString(R.string.cancel_ko));
                        } catch (Exception e) {
                            Log.w("Ellarel", DateUtils.stackTraceToString(e));
                            return new ProgressResult(false, getString(R.string.access_error_text));
                        }
                    }

                    @Override
                    public void handleResult(ProgressResult result) {
                        if (result.isSuccess()) {
                            // Quantity 1 selects the singular form of the cancel_ok plural.
                            setPendingMessage(getResources().getQuantityString(R.plurals.cancel_ok, 1));
                            setResult(RESULT_FIRST_USER);
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_lesson);
        ButterKnife.bind(this);

        slot = getIntent().getParcelableExtra("slot");
        // Without a slot there is nothing to show or send, so the screen closes before any view is
        // filled.
        if (slot == null) {
            finish();
            return;
        }

        setTitle(R.string.book_lesson);

        startTimeView.setText(DateUtils.formatDateTime(this, slot.getStartDate(), false));
        endTimeView.setText(slot.getEndTime());

        // A null or empty title hides the whole parent row rather than leaving a blank label; the
        // teacher row below follows the same rule.
        if (slot.getLessonTitle() != null && slot.getLessonTitle().length() != 0) {
            titleView.setText(slot.getLessonTitle());
        } else {
            ((View) titleView.getParent()).setVisibility(View.GONE);
        }

        if (slot.getInstructor() != null && slot.getInstructor().length() != 0) {
            teacherView.setText(slot.getInstructor());
        } else {
            ((View) teacherView.getParent()).setVisibility(View.GONE);
        }

        // State 0 shows Book and 1 shows Cancel; any other value leaves both buttons as the layout
        // defines them.
        if (slot.getState() == 0) {
            // Book action
            bookButton.setVisibility(View.VISIBLE);
        } else if (slot.getState() == 1) {
            // Cancel action
            cancelButton.setVisibility(View.VISIBLE);
        }
    }
}
