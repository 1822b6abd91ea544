package fr.ellarel.android.ellarel.activity;

import android.content.DialogInterface;

import app.ellarel.ui.AlertDialogs.DialogListener;

/**
 * Dialog listener that closes the bookings screen once the user acknowledges that there are no
 * bookings.
 */
class ListCourseBookingActivity$LoadBookingsTask$FinishListener extends DialogListener {

  final ListCourseBookingActivity$LoadBookingsTask outer;

  ListCourseBookingActivity$LoadBookingsTask$FinishListener(ListCourseBookingActivity$LoadBookingsTask outer) {
    this.outer = outer;
  }

  @Override
  public void onConfirmed(DialogInterface dialog) {
    outer.activity.finish();
  }
}
